/*
 * Binds the common_progress_dialog layout, whose root is a FrameLayout, to a ProgressBar and four
 * text views. inflate creates the tree and optionally adds it to a parent before bind resolves the
 * children. bind looks up progress, progress_message, progress_number, progress_percent and
 * tv_cancel in that order, and only returns a binding once all five are found. A missing child
 * ends binding with a NullPointerException naming its id.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvolor.xiaomo.R;

public final class CommonProgressDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound from id progress; the cast in bind expects a ProgressBar there.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView progressMessage;

  @NonNull
  public final TextView progressNumber;

  @NonNull
  public final TextView progressPercent;

  @NonNull
  public final TextView tvCancel;

  /**
   * Private; bind is the only caller and passes each view only after its null check.
   */
  private CommonProgressDialogBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progress,
      @NonNull TextView progressMessage, @NonNull TextView progressNumber,
      @NonNull TextView progressPercent, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.progress = progress;
    this.progressMessage = progressMessage;
    this.progressNumber = progressNumber;
    this.progressPercent = progressPercent;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container here; they come from
    // whichever parent later adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the returned root is the FrameLayout itself; the
    // explicit addView then needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.common_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonProgressDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.progress;
      ProgressBar progress = (ProgressBar) rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_message;
      TextView progressMessage = (TextView) rootView.findViewById(id);
      if (progressMessage == null) {
        break missingId;
      }

      id = R.id.progress_number;
      TextView progressNumber = (TextView) rootView.findViewById(id);
      if (progressNumber == null) {
        break missingId;
      }

      id = R.id.progress_percent;
      TextView progressPercent = (TextView) rootView.findViewById(id);
      if (progressPercent == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // The root cast requires the bound view to be a FrameLayout and throws ClassCastException
      // otherwise.
      return new CommonProgressDialogBinding((FrameLayout) rootView, progress, progressMessage,
          progressNumber, progressPercent, tvCancel);
    }
    // id holds the first failing lookup; if only progress_percent is missing, the three views
    // before it were found and the message names progress_percent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
