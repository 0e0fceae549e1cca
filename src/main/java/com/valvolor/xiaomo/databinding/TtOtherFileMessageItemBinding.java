/*
 * Wraps the tt_other_file_message_item layout, rooted at a FileRenderView, in a binding with seven
 * typed child fields, including the two widgets backUp and backUpDown. Either inflate overload
 * builds the tree and defers to bind, and bind can also be used on a tree inflated elsewhere. It
 * resolves every ID in a fixed order and throws on the first one missing, so any binding it
 * returns has all fields non-null.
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

import com.leo.mhlogin.ui.widget.BackUpDownLoad_File;
import com.leo.mhlogin.ui.widget.BackUp_File;
import com.leo.mhlogin.ui.widget.IMBaseImageView;
import com.leo.mhlogin.ui.widget.message.FileRenderView;
import com.valvolor.xiaomo.R;

public final class TtOtherFileMessageItemBinding implements ViewBinding {
  @NonNull
  private final FileRenderView rootView;

  /**
   * backUp and backUpDown come from the separate IDs back_up and back_up_down and are distinct
   * views; bind requires both.
   */
  @NonNull
  public final BackUp_File backUp;

  @NonNull
  public final BackUpDownLoad_File backUpDown;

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

  private TtOtherFileMessageItemBinding(@NonNull FileRenderView rootView,
      @NonNull BackUp_File backUp, @NonNull BackUpDownLoad_File backUpDown,
      @NonNull LinearLayout messageLayout, @NonNull ImageView messageStateFailed,
      @NonNull TextView name, @NonNull ProgressBar progressBar,
      @NonNull IMBaseImageView userPortrait) {
    this.rootView = rootView;
    this.backUp = backUp;
    this.backUpDown = backUpDown;
    this.messageLayout = messageLayout;
    this.messageStateFailed = messageStateFailed;
    this.name = name;
    this.progressBar = progressBar;
    this.userPortrait = userPortrait;
  }

  @Override
  @NonNull
  public FileRenderView getRoot() {
    return rootView;
  }

  @NonNull
  public static TtOtherFileMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned unattached and without layout params based on a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TtOtherFileMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; attaching is left to the addView call, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.tt_other_file_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TtOtherFileMessageItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      // back_up is checked first, so if it is absent it is the one reported, even when later IDs
      // are also missing.
      id = R.id.back_up;
      BackUp_File backUp = rootView.findViewById(id);
      if (backUp == null) {
        break missingId;
      }

      id = R.id.back_up_down;
      BackUpDownLoad_File backUpDown = rootView.findViewById(id);
      if (backUpDown == null) {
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

      // All seven lookups have passed; the cast still requires a FileRenderView as root and throws
      // ClassCastException otherwise.
      return new TtOtherFileMessageItemBinding((FileRenderView) rootView, backUp, backUpDown,
          messageLayout, messageStateFailed, name, progressBar, userPortrait);
    }
    // id holds the value from the failed lookup when control breaks out of the labelled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
