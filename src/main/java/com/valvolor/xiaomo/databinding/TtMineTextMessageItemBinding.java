/*
 * Binds the tt_mine_text_message_item layout, whose root must be a TextRenderView, to four child
 * views: the text content, the failed-state icon, a progress bar and the portrait. Both inflate
 * overloads hand the inflated root to bind, which resolves each child by id in order and throws on
 * the first one missing, so a binding exists only with all four present.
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

import com.leo.mhlogin.ui.widget.IMBaseImageView;
import com.leo.mhlogin.ui.widget.message.TextRenderView;
import com.valvolor.xiaomo.R;

public final class TtMineTextMessageItemBinding implements ViewBinding {
  @NonNull
  private final TextRenderView root;

  /**
   * Bound from message_content, an id that the emoji item binding reads as a GifView; here it must
   * be a TextView.
   */
  @NonNull
  public final TextView messageContent;

  @NonNull
  public final ImageView messageStateFailed;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final IMBaseImageView userPortrait;

  private TtMineTextMessageItemBinding(@NonNull TextRenderView root,
      @NonNull TextView messageContent, @NonNull ImageView messageStateFailed,
      @NonNull ProgressBar progressBar, @NonNull IMBaseImageView userPortrait) {
    this.root = root;
    this.messageContent = messageContent;
    this.messageStateFailed = messageStateFailed;
    this.progressBar = progressBar;
    this.userPortrait = userPortrait;
  }

  @Override
  @NonNull
  public TextRenderView getRoot() {
    return root;
  }

  @NonNull
  public static TtMineTextMessageItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each null check breaks out to the error path; only when all four lookups succeed does
    // control reach the return.
    missingId: {
      id = R.id.message_content;
      TextView messageContent = rootView.findViewById(id);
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

      return new TtMineTextMessageItemBinding((TextRenderView) rootView, messageContent,
          messageStateFailed, progressBar, userPortrait);
    }
    // id still holds the last lookup tried, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TtMineTextMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TtMineTextMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent yields its layout params for the root, while false keeps the returned view as
    // the root that bind expects.
    View root = inflater.inflate(R.layout.tt_mine_text_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
