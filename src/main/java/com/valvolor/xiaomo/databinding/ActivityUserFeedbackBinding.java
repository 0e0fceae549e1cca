/*
 * Binds the activity_user_feedback layout to typed fields for its ConstraintLayout root, two text
 * views and a toolbar. inflate loads the layout, adds it to a parent if asked, and passes the root
 * to bind. bind looks up textView, toolbar3 and tv_carryout under that root, and only when all
 * three are found does it build the object. An instance therefore always holds three non-null
 * views; a layout that lacks one fails inside bind with a NullPointerException.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvolor.xiaomo.R;

public final class ActivityUserFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCarryout;

  /**
   * Private, so every instance comes from bind, which passes only views it has already checked for
   * null.
   */
  private ActivityUserFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView,
      @NonNull Toolbar toolbar, @NonNull TextView tvCarryout) {
    this.rootView = rootView;
    this.textView = textView;
    this.toolbar = toolbar;
    this.tvCarryout = tvCarryout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params for the
    // root. The addView below does the attaching, which means a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_user_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserFeedbackBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.textView;
      TextView textView = (TextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.toolbar3;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_carryout;
      TextView tvCarryout = (TextView) rootView.findViewById(id);
      if (tvCarryout == null) {
        break missingId;
      }

      // The cast assumes the root view itself is a ConstraintLayout.
      return new ActivityUserFeedbackBinding((ConstraintLayout) rootView, textView, toolbar,
          tvCarryout);
    }
    // Reached only through a break, with id still holding the failed lookup. For example, a
    // missing toolbar3 gives a message ending in the resource name getResourceName returns for
    // that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
