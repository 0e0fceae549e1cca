/*
 * Binds the views of tt_mine_emoji_message_item, whose root must be an EmojiRenderView, exposing
 * the GIF content view, the failed-state icon, the progress bar and the portrait as non-null
 * fields. Both inflate overloads end in bind, which resolves the four children in order and throws
 * on the first missing one, so a binding never holds a partial set.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.leo.mhlogin.ui.widget.GifView;
import com.leo.mhlogin.ui.widget.IMBaseImageView;
import com.leo.mhlogin.ui.widget.message.EmojiRenderView;
import com.valvolor.xiaomo.R;

public final class TtMineEmojiMessageItemBinding implements ViewBinding {
  @NonNull
  private final EmojiRenderView root;

  @NonNull
  public final GifView messageContent;

  @NonNull
  public final ImageView messageStateFailed;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final IMBaseImageView userPortrait;

  private TtMineEmojiMessageItemBinding(@NonNull EmojiRenderView root,
      @NonNull GifView messageContent, @NonNull ImageView messageStateFailed,
      @NonNull ProgressBar progressBar, @NonNull IMBaseImageView userPortrait) {
    this.root = root;
    this.messageContent = messageContent;
    this.messageStateFailed = messageStateFailed;
    this.progressBar = progressBar;
    this.userPortrait = userPortrait;
  }

  @Override
  @NonNull
  public EmojiRenderView getRoot() {
    return root;
  }

  @NonNull
  public static TtMineEmojiMessageItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.message_content;
      // The generic findViewById result is cast to GifView at this assignment, so a view with this
      // id of another type throws ClassCastException instead of reaching the null check.
      GifView messageContent = rootView.findViewById(id);
      if (messageContent == null) {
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

      id = R.id.user_portrait;
      IMBaseImageView userPortrait = rootView.findViewById(id);
      if (userPortrait == null) {
        break missingId;
      }

      return new TtMineEmojiMessageItemBinding((EmojiRenderView) rootView, messageContent,
          messageStateFailed, progressBar, userPortrait);
    }
    // Reached only through a break; id still holds the lookup that failed, and getResourceName
    // turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TtMineEmojiMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TtMineEmojiMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so the returned view is the layout root, not the parent;
    // the manual addView keeps attachToParent meaningful.
    View root = inflater.inflate(R.layout.tt_mine_emoji_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
