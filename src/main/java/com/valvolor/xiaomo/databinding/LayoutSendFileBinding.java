/*
 * Inflates layout_send_file, or wraps an existing instance of it, and exposes its LinearLayout
 * root with a CircleProgressView, two TextViews and an ImageView as final fields. Both inflate
 * overloads hand the root to bind. bind finds each child by ID in a fixed order and builds the
 * binding only if all four exist. Otherwise it throws a NullPointerException with the first
 * missing ID's resource name.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.leo.mhlogin.ui.widget.CircleProgressView;
import com.valvolor.xiaomo.R;

public final class LayoutSendFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleProgressView circleProgressFillInArc;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final TextView fileSize;

  @NonNull
  public final ImageView image;

  private LayoutSendFileBinding(@NonNull LinearLayout rootView,
      @NonNull CircleProgressView circleProgressFillInArc, @NonNull TextView fileName,
      @NonNull TextView fileSize, @NonNull ImageView image) {
    this.rootView = rootView;
    this.circleProgressFillInArc = circleProgressFillInArc;
    this.fileName = fileName;
    this.fileSize = fileSize;
    this.image = image;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSendFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSendFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument makes inflate return the inflated root, not parent. Attaching happens
    // only when asked, and then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_send_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSendFileBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // id tracks the lookup in progress, so a break leaves it on the missing view. If file_name and
    // file_size are both absent, only file_name is reported because it is checked first.
    missingId: {
      id = R.id.circle_progress_fill_in_arc;
      CircleProgressView circleProgressFillInArc = rootView.findViewById(id);
      if (circleProgressFillInArc == null) {
        break missingId;
      }

      id = R.id.file_name;
      TextView fileName = rootView.findViewById(id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.file_size;
      TextView fileSize = rootView.findViewById(id);
      if (fileSize == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root. Another root type throws ClassCastException only
      // after all four lookups pass.
      return new LayoutSendFileBinding((LinearLayout) rootView, circleProgressFillInArc, fileName,
          fileSize, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
