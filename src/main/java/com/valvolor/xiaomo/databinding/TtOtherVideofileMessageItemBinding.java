/*
 * Gives typed access to the views of the tt_other_videofile_message_item layout, including the two
 * video widgets. Both inflate overloads create the layout without attaching it, attach it by hand
 * if asked, and pass the root to bind. bind checks all seven required children, casts the root to
 * VideoFileRenderView and builds the holder. If any child is missing, the lookup stops and a
 * NullPointerException names the resource id of the first one that failed.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.leo.mhlogin.ui.widget.BackUpVideo_layout;
import com.leo.mhlogin.ui.widget.DownLoadVideo_layout;
import com.leo.mhlogin.ui.widget.IMBaseImageView;
import com.leo.mhlogin.ui.widget.message.VideoFileRenderView;
import com.valvolor.xiaomo.R;

public final class TtOtherVideofileMessageItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind obtains it by casting, so a layout whose root is not a
   * VideoFileRenderView fails with ClassCastException before any missing-id report.
   */
  @NonNull
  private final VideoFileRenderView root;

  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final ImageView messageStateFailed;

  @NonNull
  public final TextView name;

  /**
   * Looked up from R.id.progressBar1.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final IMBaseImageView userPortrait;

  /**
   * Looked up from R.id.videodown.
   */
  @NonNull
  public final DownLoadVideo_layout videoDown;

  /**
   * Looked up from R.id.videoup.
   */
  @NonNull
  public final BackUpVideo_layout videoUp;

  private TtOtherVideofileMessageItemBinding(@NonNull VideoFileRenderView root,
      @NonNull LinearLayout messageLayout, @NonNull ImageView messageStateFailed,
      @NonNull TextView name, @NonNull ProgressBar progressBar,
      @NonNull IMBaseImageView userPortrait, @NonNull DownLoadVideo_layout videoDown,
      @NonNull BackUpVideo_layout videoUp) {
    this.root = root;
    this.messageLayout = messageLayout;
    this.messageStateFailed = messageStateFailed;
    this.name = name;
    this.progressBar = progressBar;
    this.userPortrait = userPortrait;
    this.videoDown = videoDown;
    this.videoUp = videoUp;
  }

  @Override
  @NonNull
  public VideoFileRenderView getRoot() {
    return root;
  }

  @NonNull
  public static TtOtherVideofileMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the XML root's layout parameters are not applied against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TtOtherVideofileMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root. Attaching is then done
    // separately, which means attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.tt_other_videofile_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TtOtherVideofileMessageItemBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    // Children are checked in this fixed order, and the first null result breaks to the throw with
    // id still set. For example, if only videoup is absent, all six earlier lookups succeed and
    // R.id.videoup is the id reported.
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

      id = R.id.user_portrait;
      IMBaseImageView userPortrait = rootView.findViewById(id);
      if (userPortrait == null) {
        break missingId;
      }

      id = R.id.videodown;
      DownLoadVideo_layout videoDown = rootView.findViewById(id);
      if (videoDown == null) {
        break missingId;
      }

      id = R.id.videoup;
      BackUpVideo_layout videoUp = rootView.findViewById(id);
      if (videoUp == null) {
        break missingId;
      }

      return new TtOtherVideofileMessageItemBinding((VideoFileRenderView) rootView, messageLayout,
          messageStateFailed, name, progressBar, userPortrait, videoDown, videoUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
