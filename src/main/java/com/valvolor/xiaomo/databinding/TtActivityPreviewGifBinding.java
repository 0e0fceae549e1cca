/*
 * Holds the views of the tt_activity_preview_gif layout: a FrameLayout root with a back image, a
 * GifView and a top RelativeLayout. inflate builds the root, attaches it only on request and calls
 * bind. bind fetches the three children in order and throws naming the first id it cannot find.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.leo.mhlogin.ui.widget.GifView;
import com.valvolor.xiaomo.R;

public final class TtActivityPreviewGifBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backBtn;

  /**
   * Bound from R.id.gif; field names and ids also differ for topLayout, which comes from R.id.top.
   */
  @NonNull
  public final GifView gifView;

  @NonNull
  public final RelativeLayout topLayout;

  private TtActivityPreviewGifBinding(@NonNull FrameLayout rootView, @NonNull ImageView backBtn,
      @NonNull GifView gifView, @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.gifView = gifView;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TtActivityPreviewGifBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no parent-generated layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TtActivityPreviewGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tt_activity_preview_gif, parent, false);
    // With attachToParent true, parent must be non-null or addView throws.
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TtActivityPreviewGifBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.gif;
      // The view at R.id.gif must be a GifView or a subclass, or this assignment throws
      // ClassCastException.
      GifView gifView = rootView.findViewById(id);
      if (gifView == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new TtActivityPreviewGifBinding((FrameLayout) rootView, backBtn, gifView, topLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
