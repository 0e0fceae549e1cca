/*
 * Gives typed access to the tt_speeker_layout layout: a LinearLayout root with one text view. Both
 * inflate overloads create the layout, attach it by hand if asked and pass its root to bind. bind
 * looks up the text and casts the root. If the text view is missing, bind throws a
 * NullPointerException that names its id.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvolor.xiaomo.R;

public final class TtSpeekerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Looked up from R.id.top_tip.
   */
  @NonNull
  public final TextView topTip;

  private TtSpeekerLayoutBinding(@NonNull LinearLayout root, @NonNull TextView topTip) {
    this.root = root;
    this.topTip = topTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TtSpeekerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TtSpeekerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout root because attachToRoot is false. Attaching through addView
    // means attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.tt_speeker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TtSpeekerLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    // Only one child is required, so a break here always reports R.id.top_tip.
    missingId: {
      id = R.id.top_tip;
      TextView topTip = rootView.findViewById(id);
      if (topTip == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new TtSpeekerLayoutBinding((LinearLayout) rootView, topTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
