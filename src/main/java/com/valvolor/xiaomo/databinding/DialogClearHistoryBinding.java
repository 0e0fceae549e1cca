/*
 * Binds the dialog_clear_history layout, whose root is a ConstraintLayout, to a Guideline and
 * three text views. inflate creates the tree and optionally attaches it before handing the root to
 * bind. bind looks up guideline6, tv_cancel_clear, tv_clear_history_title and
 * tv_immediately_remove in that order. It returns a binding only when all four are found, and
 * otherwise throws a NullPointerException naming the first missing id.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.valvolor.xiaomo.R;

public final class DialogClearHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from id guideline6; the Guideline is checked and required like the text views, so a
   * layout without it cannot be bound.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView tvCancelClear;

  @NonNull
  public final TextView tvClearHistoryTitle;

  @NonNull
  public final TextView tvImmediatelyRemove;

  /**
   * Private, so every instance comes from bind with four non-null views.
   */
  private DialogClearHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull TextView tvCancelClear,
      @NonNull TextView tvClearHistoryTitle, @NonNull TextView tvImmediatelyRemove) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.tvCancelClear = tvCancelClear;
    this.tvClearHistoryTitle = tvClearHistoryTitle;
    this.tvImmediatelyRemove = tvImmediatelyRemove;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClearHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given parent-based
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClearHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching; the addView below attaches instead and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_clear_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClearHistoryBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.guideline6;
      Guideline guideline = (Guideline) rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.tv_cancel_clear;
      TextView tvCancelClear = (TextView) rootView.findViewById(id);
      if (tvCancelClear == null) {
        break missingId;
      }

      id = R.id.tv_clear_history_title;
      TextView tvClearHistoryTitle = (TextView) rootView.findViewById(id);
      if (tvClearHistoryTitle == null) {
        break missingId;
      }

      id = R.id.tv_immediately_remove;
      TextView tvImmediatelyRemove = (TextView) rootView.findViewById(id);
      if (tvImmediatelyRemove == null) {
        break missingId;
      }

      // The cast requires the bound view itself to be a ConstraintLayout.
      return new DialogClearHistoryBinding((ConstraintLayout) rootView, guideline, tvCancelClear,
          tvClearHistoryTitle, tvImmediatelyRemove);
    }
    // Only the first missing view is reported: if guideline6 is absent, the message names it, even
    // when the text views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
