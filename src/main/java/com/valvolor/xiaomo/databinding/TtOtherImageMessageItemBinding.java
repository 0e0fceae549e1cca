/*
 * Resolves the seven child views of the tt_other_image_message_item layout, rooted at an
 * ImageRenderView, into final public fields. Both inflate overloads inflate the layout and
 * delegate to bind, which is the only caller of the private constructor. bind walks the IDs in a
 * fixed order and either builds the binding or throws a NullPointerException carrying the resource
 * name of the first missing ID.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.leo.mhlogin.ui.widget.BubbleImageView;
import com.leo.mhlogin.ui.widget.IMBaseImageView;
import com.leo.mhlogin.ui.widget.MGProgressbar;
import com.leo.mhlogin.ui.widget.message.ImageRenderView;
import com.valvolor.xiaomo.R;

public final class TtOtherImageMessageItemBinding implements ViewBinding {
  @NonNull
  private final ImageRenderView rootView;

  /**
   * Bound to message_image as a BubbleImageView; the gif binding reads the same ID as a GifView.
   */
  @NonNull
  public final BubbleImageView messageImage;

  @NonNull
  public final FrameLayout messageLayout;

  @NonNull
  public final ImageView messageStateFailed;

  @NonNull
  public final TextView name;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * ttImageProgress, an MGProgressbar, is held alongside the ProgressBar in progressBar, and both
   * must exist for bind to succeed.
   */
  @NonNull
  public final MGProgressbar ttImageProgress;

  @NonNull
  public final IMBaseImageView userPortrait;

  private TtOtherImageMessageItemBinding(@NonNull ImageRenderView rootView,
      @NonNull BubbleImageView messageImage, @NonNull FrameLayout messageLayout,
      @NonNull ImageView messageStateFailed, @NonNull TextView name,
      @NonNull ProgressBar progressBar, @NonNull MGProgressbar ttImageProgress,
      @NonNull IMBaseImageView userPortrait) {
    this.rootView = rootView;
    this.messageImage = messageImage;
    this.messageLayout = messageLayout;
    this.messageStateFailed = messageStateFailed;
    this.name = name;
    this.progressBar = progressBar;
    this.ttImageProgress = ttImageProgress;
    this.userPortrait = userPortrait;
  }

  @Override
  @NonNull
  public ImageRenderView getRoot() {
    return rootView;
  }

  @NonNull
  public static TtOtherImageMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TtOtherImageMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes the layout params. The addView below does any
    // attaching and throws NullPointerException if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.tt_other_image_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TtOtherImageMessageItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // The order matters for error reporting: when several IDs are absent, only the first in this
    // sequence is named.
    missingId: {
      id = R.id.message_image;
      BubbleImageView messageImage = rootView.findViewById(id);
      if (messageImage == null) {
        break missingId;
      }

      id = R.id.message_layout;
      FrameLayout messageLayout = rootView.findViewById(id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.message_state_failed;
      ImageView messageStateFailed = rootView.findViewById(id);
      if (messageStateFailed == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // The progressBar field is filled from the ID progressBar1.
      id = R.id.progressBar1;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tt_image_progress;
      MGProgressbar ttImageProgress = rootView.findViewById(id);
      if (ttImageProgress == null) {
        break missingId;
      }

      id = R.id.user_portrait;
      IMBaseImageView userPortrait = rootView.findViewById(id);
      if (userPortrait == null) {
        break missingId;
      }

      // The cast assumes an ImageRenderView root; otherwise ClassCastException is thrown after all
      // children were found.
      return new TtOtherImageMessageItemBinding((ImageRenderView) rootView, messageImage,
          messageLayout, messageStateFailed, name, progressBar, ttImageProgress, userPortrait);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
