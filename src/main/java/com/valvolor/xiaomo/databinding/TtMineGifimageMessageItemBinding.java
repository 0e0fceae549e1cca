/*
 * Gives typed access to the views of tt_mine_gifimage_message_item, whose root must be a
 * GifImageRenderView. The two inflate overloads create the tree and delegate to bind, which looks
 * up six children in turn: the GIF image, its FrameLayout container, the failed-state icon, two
 * progress views and the portrait. Only when all six are found does it call the private
 * constructor, so every public field is non-null. Otherwise it throws, naming the first absent id.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.leo.mhlogin.ui.widget.GifView;
import com.leo.mhlogin.ui.widget.IMBaseImageView;
import com.leo.mhlogin.ui.widget.MGProgressbar;
import com.leo.mhlogin.ui.widget.message.GifImageRenderView;
import com.valvolor.xiaomo.R;

public final class TtMineGifimageMessageItemBinding implements ViewBinding {
  @NonNull
  private final GifImageRenderView root;

  @NonNull
  public final GifView messageImage;

  @NonNull
  public final FrameLayout messageLayout;

  @NonNull
  public final ImageView messageStateFailed;

  /**
   * Both progressBar, from id progressBar1, and ttImageProgress, from tt_image_progress, are
   * required; the layout must supply both views.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MGProgressbar ttImageProgress;

  @NonNull
  public final IMBaseImageView userPortrait;

  private TtMineGifimageMessageItemBinding(@NonNull GifImageRenderView root,
      @NonNull GifView messageImage, @NonNull FrameLayout messageLayout,
      @NonNull ImageView messageStateFailed, @NonNull ProgressBar progressBar,
      @NonNull MGProgressbar ttImageProgress, @NonNull IMBaseImageView userPortrait) {
    this.root = root;
    this.messageImage = messageImage;
    this.messageLayout = messageLayout;
    this.messageStateFailed = messageStateFailed;
    this.progressBar = progressBar;
    this.ttImageProgress = ttImageProgress;
    this.userPortrait = userPortrait;
  }

  @Override
  @NonNull
  public GifImageRenderView getRoot() {
    return root;
  }

  @NonNull
  public static TtMineGifimageMessageItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.message_image;
      // A view carrying this id but not a GifView throws ClassCastException here, because the
      // generic findViewById result is cast on assignment.
      GifView messageImage = rootView.findViewById(id);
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

      return new TtMineGifimageMessageItemBinding((GifImageRenderView) rootView, messageImage,
          messageLayout, messageStateFailed, progressBar, ttImageProgress, userPortrait);
    }
    // If message_image and tt_image_progress were both absent, only message_image is named, since
    // its lookup runs first and the block is left at that point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TtMineGifimageMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TtMineGifimageMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand instead of inflating with attach true keeps the returned view the layout
    // root, which bind must receive.
    View root = inflater.inflate(R.layout.tt_mine_gifimage_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
