/*
 * Caches seven child views of the tt_other_gifimage_message_item layout, rooted at a
 * GifImageRenderView, so a message row can be updated without repeated searches. The constructor
 * is private: the inflate overloads inflate the layout and call bind. bind resolves each ID in
 * order and returns a complete binding, or throws a NullPointerException that names the first ID
 * not found.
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

import com.leo.mhlogin.ui.widget.GifView;
import com.leo.mhlogin.ui.widget.IMBaseImageView;
import com.leo.mhlogin.ui.widget.MGProgressbar;
import com.leo.mhlogin.ui.widget.message.GifImageRenderView;
import com.valvolor.xiaomo.R;

public final class TtOtherGifimageMessageItemBinding implements ViewBinding {
  @NonNull
  private final GifImageRenderView rootView;

  /**
   * The image is a GifView here, while TtOtherImageMessageItemBinding reads the same message_image
   * ID as a BubbleImageView.
   */
  @NonNull
  public final GifView messageImage;

  /**
   * In this layout message_layout is a FrameLayout, but the audio and file bindings read the same
   * ID as a LinearLayout, so the type belongs to each layout, not to the ID.
   */
  @NonNull
  public final FrameLayout messageLayout;

  @NonNull
  public final ImageView messageStateFailed;

  @NonNull
  public final TextView name;

  /**
   * Two progress views are held: progressBar from the ID progressBar1, and ttImageProgress, an
   * MGProgressbar, from tt_image_progress.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MGProgressbar ttImageProgress;

  @NonNull
  public final IMBaseImageView userPortrait;

  private TtOtherGifimageMessageItemBinding(@NonNull GifImageRenderView rootView,
      @NonNull GifView messageImage, @NonNull FrameLayout messageLayout,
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
  public GifImageRenderView getRoot() {
    return rootView;
  }

  @NonNull
  public static TtOtherGifimageMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TtOtherGifimageMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false, so parent only supplies layout params. The
    // optional addView below attaches it and fails with NullPointerException on a null parent.
    View root = inflater.inflate(R.layout.tt_other_gifimage_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TtOtherGifimageMessageItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.message_image;
      GifView messageImage = rootView.findViewById(id);
      if (messageImage == null) {
        break missingId;
      }

      id = R.id.message_layout;
      // The assignment casts findViewById's result to FrameLayout, so a view of another type with
      // this ID throws ClassCastException before the null check is reached.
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

      // The root cast requires a GifImageRenderView; a different root type throws
      // ClassCastException.
      return new TtOtherGifimageMessageItemBinding((GifImageRenderView) rootView, messageImage,
          messageLayout, messageStateFailed, name, progressBar, ttImageProgress, userPortrait);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
