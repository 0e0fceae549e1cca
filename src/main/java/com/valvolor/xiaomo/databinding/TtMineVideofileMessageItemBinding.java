/*
 * Holds direct references to the views of the tt_mine_videofile_message_item layout, whose root is
 * a VideoFileRenderView, so callers reach them without repeated lookups. Both inflate overloads
 * end in bind, and bind is the only caller of the private constructor. Inflation builds the view
 * tree, and bind then resolves six child IDs in a fixed order. It either returns a binding with
 * every field set or throws, naming the first ID it could not find.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.leo.mhlogin.ui.widget.BackUpVideo_layout;
import com.leo.mhlogin.ui.widget.DownLoadVideo_layout;
import com.leo.mhlogin.ui.widget.IMBaseImageView;
import com.leo.mhlogin.ui.widget.message.VideoFileRenderView;
import com.valvolor.xiaomo.R;

public final class TtMineVideofileMessageItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which already returns it as a
   * VideoFileRenderView, so callers need no cast.
   */
  @NonNull
  private final VideoFileRenderView rootView;

  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final ImageView messageStateFailed;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final IMBaseImageView userPortrait;

  @NonNull
  public final DownLoadVideo_layout videodown;

  @NonNull
  public final BackUpVideo_layout videoup;

  private TtMineVideofileMessageItemBinding(@NonNull VideoFileRenderView rootView,
      @NonNull LinearLayout messageLayout, @NonNull ImageView messageStateFailed,
      @NonNull ProgressBar progressBar, @NonNull IMBaseImageView userPortrait,
      @NonNull DownLoadVideo_layout videodown, @NonNull BackUpVideo_layout videoup) {
    this.rootView = rootView;
    this.messageLayout = messageLayout;
    this.messageStateFailed = messageStateFailed;
    this.progressBar = progressBar;
    this.userPortrait = userPortrait;
    this.videodown = videodown;
    this.videoup = videoup;
  }

  @Override
  @NonNull
  public VideoFileRenderView getRoot() {
    return rootView;
  }

  @NonNull
  public static TtMineVideofileMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TtMineVideofileMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent with attachToRoot false, so the parent can still supply
    // layout params; attaching is done separately below. When attachToParent is true, parent must
    // be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.tt_mine_videofile_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TtMineVideofileMessageItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.message_layout;
      LinearLayout messageLayout = rootView.findViewById(id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.message_state_failed;
      ImageView messageStateFailed = rootView.findViewById(id);
      if (messageStateFailed == null) {
        break missingId;
      }

      // The progressBar field is filled from the ID progressBar1, so renaming either side of that
      // mapping breaks this lookup.
      id = R.id.progressBar1;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.user_portrait;
      IMBaseImageView userPortrait = rootView.findViewById(id);
      if (userPortrait == null) {
        break missingId;
      }

      id = R.id.videodown;
      DownLoadVideo_layout videodown = rootView.findViewById(id);
      if (videodown == null) {
        break missingId;
      }

      id = R.id.videoup;
      BackUpVideo_layout videoup = rootView.findViewById(id);
      if (videoup == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a VideoFileRenderView; binding any other
      // view tree here throws ClassCastException even when all six children exist.
      return new TtMineVideofileMessageItemBinding((VideoFileRenderView) rootView, messageLayout,
          messageStateFailed, progressBar, userPortrait, videodown, videoup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
