/*
 * Wraps the tt_message_title_time layout, whose root is a TimeRenderView, and exposes one TextView
 * inside it. inflate creates the hierarchy and hands it to bind. bind finds the time_title view
 * and returns a binding, or throws a NullPointerException naming that id when it is absent.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.leo.mhlogin.ui.widget.message.TimeRenderView;
import com.valvolor.xiaomo.R;

public final class TtMessageTitleTimeBinding implements ViewBinding {
  @NonNull
  private final TimeRenderView rootView;

  @NonNull
  public final TextView timeTitle;

  private TtMessageTitleTimeBinding(@NonNull TimeRenderView rootView,
      @NonNull TextView timeTitle) {
    this.rootView = rootView;
    this.timeTitle = timeTitle;
  }

  @Override
  @NonNull
  public TimeRenderView getRoot() {
    return rootView;
  }

  @NonNull
  public static TtMessageTitleTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TtMessageTitleTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the TimeRenderView root and not the
    // parent. Attaching is done below.
    View root = inflater.inflate(R.layout.tt_message_title_time, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TtMessageTitleTimeBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.time_title;
      TextView timeTitle = (TextView) rootView.findViewById(id);
      if (timeTitle == null) {
        break missingId;
      }

      // bind accepts any View, but only a TimeRenderView root passes this cast. Other roots throw
      // ClassCastException even when time_title is found.
      return new TtMessageTitleTimeBinding((TimeRenderView) rootView, timeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
