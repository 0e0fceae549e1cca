/*
 * Collects the views of tt_mine_file_message_item under a FileRenderView root: two file widgets,
 * the message container, the failed-state icon, a progress bar and the portrait. Callers either
 * inflate the layout here or hand an existing root to bind. Both paths resolve the six children by
 * id in a fixed order and build the binding only when all are present. A missing child aborts with
 * an exception naming its resource, so no instance carries a null field.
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

import com.leo.mhlogin.ui.widget.BackUpDownLoad_File;
import com.leo.mhlogin.ui.widget.BackUp_File;
import com.leo.mhlogin.ui.widget.IMBaseImageView;
import com.leo.mhlogin.ui.widget.message.FileRenderView;
import com.valvolor.xiaomo.R;

public final class TtMineFileMessageItemBinding implements ViewBinding {
  @NonNull
  private final FileRenderView root;

  /**
   * Filled from the back_up id, while backUpDown comes from back_up_down; a layout lacking either
   * cannot be bound.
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
  public final ProgressBar progressBar;

  @NonNull
  public final IMBaseImageView userPortrait;

  private TtMineFileMessageItemBinding(@NonNull FileRenderView root, @NonNull BackUp_File backUp,
      @NonNull BackUpDownLoad_File backUpDown, @NonNull LinearLayout messageLayout,
      @NonNull ImageView messageStateFailed, @NonNull ProgressBar progressBar,
      @NonNull IMBaseImageView userPortrait) {
    this.root = root;
    this.backUp = backUp;
    this.backUpDown = backUpDown;
    this.messageLayout = messageLayout;
    this.messageStateFailed = messageStateFailed;
    this.progressBar = progressBar;
    this.userPortrait = userPortrait;
  }

  @Override
  @NonNull
  public FileRenderView getRoot() {
    return root;
  }

  @NonNull
  public static TtMineFileMessageItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A labeled block stands in for a chain of nested ifs: every null result breaks to the code
    // after it, and only full success reaches the return inside.
    missingId: {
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

      // Casting the root rather than looking it up means the root view carries no id requirement,
      // only a type requirement of FileRenderView.
      return new TtMineFileMessageItemBinding((FileRenderView) rootView, backUp, backUpDown,
          messageLayout, messageStateFailed, progressBar, userPortrait);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TtMineFileMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TtMineFileMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given, its layout params are applied to the root during inflation, yet the
    // root is attached only afterwards so bind receives the root itself. attachToParent true
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.tt_mine_file_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
