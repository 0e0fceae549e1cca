/*
 * Holds typed references to the views of the tt_mine_audio_message_item layout, whose root must be
 * an AudioRenderView. Both inflate overloads build the view tree and pass its root to bind. Bind
 * looks up each required child by id and only then constructs the binding, so every public field
 * is non-null once an instance exists. If any child is absent, bind throws before a binding is
 * made, naming the first missing id in lookup order.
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

public final class TtMineAudioMessageItemBinding implements ViewBinding {
  @NonNull
  private final AudioRenderView root;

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
  public final ProgressBar progressBar;

  @NonNull
  public final IMBaseImageView userPortrait;

  /**
   * Private so instances come only from bind, after every lookup has succeeded.
   */
  private TtMineAudioMessageItemBinding(@NonNull AudioRenderView root,
      @NonNull View audioAnttView, @NonNull TextView audioDuration,
      @NonNull View audioUnreadNotify, @NonNull LinearLayout messageLayout,
      @NonNull ImageView messageStateFailed, @NonNull ProgressBar progressBar,
      @NonNull IMBaseImageView userPortrait) {
    this.root = root;
    this.audioAnttView = audioAnttView;
    this.audioDuration = audioDuration;
    this.audioUnreadNotify = audioUnreadNotify;
    this.messageLayout = messageLayout;
    this.messageStateFailed = messageStateFailed;
    this.progressBar = progressBar;
    this.userPortrait = userPortrait;
  }

  @Override
  @NonNull
  public AudioRenderView getRoot() {
    return root;
  }

  @NonNull
  public static TtMineAudioMessageItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this block to the error path after it, and the last
    // statement returns, so success never falls through. The lookups run in a fixed order, so if
    // both audio_duration and user_portrait are missing, only audio_duration is reported.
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

      // The field named progressBar is filled from the id progressBar1, not from an id of the same
      // name.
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

      // The root itself is cast, so a layout whose root is not an AudioRenderView fails here with
      // ClassCastException even after all children are found.
      return new TtMineAudioMessageItemBinding((AudioRenderView) rootView, audioAnttView,
          audioDuration, audioUnreadNotify, messageLayout, messageStateFailed, progressBar,
          userPortrait);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TtMineAudioMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TtMineAudioMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater apply the parent's layout params to the
    // root while still returning the inflated root rather than the parent, which bind needs.
    // Attaching is then done by hand, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.tt_mine_audio_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
