/*
 * Gives typed access to the five child views of the tt_other_emoji_message_item layout, rooted at
 * an EmojiRenderView. The inflate overloads build the tree and hand it to bind. bind checks the
 * IDs in declaration order and either constructs the binding or throws a NullPointerException for
 * the first absent ID, so no field is ever left null.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.leo.mhlogin.ui.widget.GifView;
import com.leo.mhlogin.ui.widget.IMBaseImageView;
import com.leo.mhlogin.ui.widget.message.EmojiRenderView;
import com.valvolor.xiaomo.R;

public final class TtOtherEmojiMessageItemBinding implements ViewBinding {
  @NonNull
  private final EmojiRenderView rootView;

  /**
   * bind looks up no message_layout container here; the content view comes from the ID
   * message_content and is typed as a GifView.
   */
  @NonNull
  public final GifView messageContent;

  @NonNull
  public final ImageView messageStateFailed;

  @NonNull
  public final TextView name;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final IMBaseImageView userPortrait;

  private TtOtherEmojiMessageItemBinding(@NonNull EmojiRenderView rootView,
      @NonNull GifView messageContent, @NonNull ImageView messageStateFailed, @NonNull TextView name,
      @NonNull ProgressBar progressBar, @NonNull IMBaseImageView userPortrait) {
    this.rootView = rootView;
    this.messageContent = messageContent;
    this.messageStateFailed = messageStateFailed;
    this.name = name;
    this.progressBar = progressBar;
    this.userPortrait = userPortrait;
  }

  @Override
  @NonNull
  public EmojiRenderView getRoot() {
    return rootView;
  }

  @NonNull
  public static TtOtherEmojiMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TtOtherEmojiMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent for layout params but never attaches. Attaching happens below only
    // when requested, and a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.tt_other_emoji_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TtOtherEmojiMessageItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.message_content;
      GifView messageContent = rootView.findViewById(id);
      if (messageContent == null) {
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

      // The progressBar field is bound to the ID progressBar1.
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

      // The cast assumes the layout's root is an EmojiRenderView; otherwise ClassCastException is
      // thrown even though every child was found.
      return new TtOtherEmojiMessageItemBinding((EmojiRenderView) rootView, messageContent,
          messageStateFailed, name, progressBar, userPortrait);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
