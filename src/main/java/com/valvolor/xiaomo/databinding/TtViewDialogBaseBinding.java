/*
 * Gives typed access to the tt_view_dialog_base layout: a LinearLayout root with two buttons and
 * two text views. Both inflate overloads create the layout and pass its root to bind. bind looks
 * each view up by an im-prefixed id and casts the root. The first view it cannot find ends the
 * lookup with a NullPointerException that names that id.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvolor.xiaomo.R;

public final class TtViewDialogBaseBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind obtains it by casting, so any root type other than LinearLayout
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * Looked up from R.id.imNegativeButton. The next three fields come from imPositiveButton,
   * imSubTitle and imTitle.
   */
  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private TtViewDialogBaseBinding(@NonNull LinearLayout root, @NonNull Button negativeButton,
      @NonNull Button positiveButton, @NonNull TextView subTitle, @NonNull TextView title) {
    this.root = root;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TtViewDialogBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TtViewDialogBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the root itself because attachToRoot is false, while the parent still
    // supplies layout parameters. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.tt_view_dialog_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TtViewDialogBaseBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    // Lookup order is negative button, positive button, subtitle, title. For example, if both
    // imSubTitle and imTitle are missing, only imSubTitle is reported.
    missingId: {
      id = R.id.imNegativeButton;
      Button negativeButton = rootView.findViewById(id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.imPositiveButton;
      Button positiveButton = rootView.findViewById(id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.imSubTitle;
      TextView subTitle = rootView.findViewById(id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.imTitle;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new TtViewDialogBaseBinding((LinearLayout) rootView, negativeButton, positiveButton,
          subTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
