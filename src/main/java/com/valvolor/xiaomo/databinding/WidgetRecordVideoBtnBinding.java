/*
 * Gives typed access to the widget_record_video_btn layout: a RelativeLayout root holding a
 * RecordVideoProgressBar and a TextView. Both inflate overloads create the layout and pass its
 * root to bind. bind finds both children by id and casts the root. A missing child becomes a
 * NullPointerException that carries the full resource name of its id.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.RecordVideoProgressBar;
import com.valvolor.xiaomo.R;

public final class WidgetRecordVideoBtnBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to RelativeLayout, so a root of another
   * type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout root;

  /**
   * Looked up from R.id.RecordVideoProgressBar, an id spelled like the class name.
   */
  @NonNull
  public final RecordVideoProgressBar recordVideoProgressBar;

  @NonNull
  public final TextView circle;

  private WidgetRecordVideoBtnBinding(@NonNull RelativeLayout root,
      @NonNull RecordVideoProgressBar recordVideoProgressBar, @NonNull TextView circle) {
    this.root = root;
    this.recordVideoProgressBar = recordVideoProgressBar;
    this.circle = circle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static WidgetRecordVideoBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetRecordVideoBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the root is returned. A true attachToParent requires a
    // non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.widget_record_video_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetRecordVideoBtnBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    // The progress bar is checked before circle. If both are missing, the progress bar's id is the
    // one reported.
    missingId: {
      id = R.id.RecordVideoProgressBar;
      RecordVideoProgressBar recordVideoProgressBar = rootView.findViewById(id);
      if (recordVideoProgressBar == null) {
        break missingId;
      }

      id = R.id.circle;
      TextView circle = rootView.findViewById(id);
      if (circle == null) {
        break missingId;
      }

      return new WidgetRecordVideoBtnBinding((RelativeLayout) rootView, recordVideoProgressBar,
          circle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
