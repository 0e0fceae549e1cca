/*
 * Holds a RelativeLayout root and the one ImageView inside it for the toast_in_talking layout.
 * inflate builds the root, attaches it only on request and calls bind. bind finds the image by id
 * and wraps it, or throws with the id's resource name if that id is missing.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvolor.xiaomo.R;

public final class ToastInTalkingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from the view with id R.id.app_to_121_activity, so the field name and the id differ.
   */
  @NonNull
  public final ImageView toastImage;

  private ToastInTalkingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView toastImage) {
    this.rootView = rootView;
    this.toastImage = toastImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastInTalkingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastInTalkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toast_in_talking, parent, false);
    // With attachToParent true, parent must be non-null or addView throws.
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastInTalkingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_to_121_activity;
      ImageView toastImage = rootView.findViewById(id);
      if (toastImage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other type throws
      // ClassCastException after the lookup succeeded.
      return new ToastInTalkingBinding((RelativeLayout) rootView, toastImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
