/*
 * Gives typed access to the views of the tt_other_text_message_item layout. Both inflate overloads
 * create the layout and pass its root to bind. bind finds the five required children, casts the
 * root to TextRenderView and stores everything in final fields. The first missing child ends the
 * lookup with a NullPointerException that carries the full resource name of its id.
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

public final class TtOtherTextMessageItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. It comes from casting the view passed to bind, so a root that is not a
   * TextRenderView fails with ClassCastException.
   */
  @NonNull
  private final TextRenderView root;

  /**
   * Looked up from R.id.message_content.
   */
  @NonNull
  public final TextView messageContent;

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

  private TtOtherTextMessageItemBinding(@NonNull TextRenderView root,
      @NonNull TextView messageContent, @NonNull ImageView messageStateFailed,
      @NonNull TextView name, @NonNull ProgressBar progressBar,
      @NonNull IMBaseImageView userPortrait) {
    this.root = root;
    this.messageContent = messageContent;
    this.messageStateFailed = messageStateFailed;
    this.name = name;
    this.progressBar = progressBar;
    this.userPortrait = userPortrait;
  }

  @Override
  @NonNull
  public TextRenderView getRoot() {
    return root;
  }

  @NonNull
  public static TtOtherTextMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TtOtherTextMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the root get layout parameters from the
    // parent while inflate still returns the root itself. A true attachToParent therefore requires
    // a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.tt_other_text_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TtOtherTextMessageItemBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    // Lookups run in this order and stop at the first null result. For example, if only
    // user_portrait is missing, the four earlier lookups succeed and then user_portrait's name is
    // thrown.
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

      return new TtOtherTextMessageItemBinding((TextRenderView) rootView, messageContent,
          messageStateFailed, name, progressBar, userPortrait);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
