/*
 * Binds the tt_other_audio_message_item layout, rooted at an AudioRenderView, to eight typed child
 * fields. Callers either inflate through one of the two overloads or pass an existing tree to
 * bind. Both routes end in the same ordered lookup, so a returned binding always has every field
 * set. A broken layout fails at once with a NullPointerException that names the first missing ID.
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

import com.leo.mhlogin.ui.widget.IMBaseImageView;
import com.leo.mhlogin.ui.widget.message.AudioRenderView;
import com.valvolor.xiaomo.R;

public final class TtOtherAudioMessageItemBinding implements ViewBinding {
  @NonNull
  private final AudioRenderView rootView;

  /**
   * This field and audioUnreadNotify are typed only as View, so bind accepts any view class that
   * carries their IDs.
   */
  @NonNull
  public final View audioAnttView;

  @NonNull
  public final TextView audioDuration;

  @NonNull
  public final View audioUnreadNotify;

  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final ImageView messageStateFailed;

  @NonNull
  public final TextView name;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final IMBaseImageView userPortrait;

  private TtOtherAudioMessageItemBinding(@NonNull AudioRenderView rootView,
      @NonNull View audioAnttView, @NonNull TextView audioDuration,
      @NonNull View audioUnreadNotify, @NonNull LinearLayout messageLayout,
      @NonNull ImageView messageStateFailed, @NonNull TextView name, @NonNull ProgressBar progressBar,
      @NonNull IMBaseImageView userPortrait) {
    this.rootView = rootView;
    this.audioAnttView = audioAnttView;
    this.audioDuration = audioDuration;
    this.audioUnreadNotify = audioUnreadNotify;
    this.messageLayout = messageLayout;
    this.messageStateFailed = messageStateFailed;
    this.name = name;
    this.progressBar = progressBar;
    this.userPortrait = userPortrait;
  }

  @Override
  @NonNull
  public AudioRenderView getRoot() {
    return rootView;
  }

  @NonNull
  public static TtOtherAudioMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root comes back detached and without layout params
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TtOtherAudioMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it shape the layout params without adding the
    // view. The addView below adds it only on request and throws NullPointerException if parent is
    // null.
    View root = inflater.inflate(R.layout.tt_other_audio_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TtOtherAudioMessageItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.audio_antt_view;
      View audioAnttView = rootView.findViewById(id);
      if (audioAnttView == null) {
        break missingId;
      }

      id = R.id.audio_duration;
      TextView audioDuration = rootView.findViewById(id);
      if (audioDuration == null) {
        break missingId;
      }

      id = R.id.audio_unread_notify;
      View audioUnreadNotify = rootView.findViewById(id);
      if (audioUnreadNotify == null) {
        break missingId;
      }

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

      // The progressBar field comes from the ID progressBar1; the two names differ, so a search
      // for one will not find the other.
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

      // The root cast requires an AudioRenderView at the top of the tree; any other root type
      // throws ClassCastException even after all eight children were found.
      return new TtOtherAudioMessageItemBinding((AudioRenderView) rootView, audioAnttView,
          audioDuration, audioUnreadNotify, messageLayout, messageStateFailed, name, progressBar,
          userPortrait);
    }
    // Control arrives here only through a break, with id still holding the value of the failed
    // lookup; getResourceName turns that value into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
