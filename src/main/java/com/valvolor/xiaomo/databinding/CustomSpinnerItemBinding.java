/*
 * Binds the custom_spinner_item layout, rooted in a LinearLayout, to five child views: an
 * IMGroupAvatar, two image views and two text views. inflate creates the tree and passes its root
 * to bind. bind resolves each child by id in a fixed order and returns a binding only if every one
 * exists. If any is absent it throws a NullPointerException carrying that id's resource name. The
 * avatar field reads from the id human_head_pic.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.leo.mhlogin.ui.widget.IMGroupAvatar;
import com.valvolor.xiaomo.R;

public final class CustomSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be an IMGroupAvatar; a view of another class under human_head_pic makes the cast in bind
   * throw ClassCastException.
   */
  @NonNull
  public final IMGroupAvatar avatar;

  @NonNull
  public final ImageView importanceMessageHint;

  @NonNull
  public final ImageView inGroupTalk;

  @NonNull
  public final TextView memberName;

  @NonNull
  public final TextView size;

  /**
   * Private, so each field is set exactly once, from a view bind has already found.
   */
  private CustomSpinnerItemBinding(@NonNull LinearLayout rootView, @NonNull IMGroupAvatar avatar,
      @NonNull ImageView importanceMessageHint, @NonNull ImageView inGroupTalk,
      @NonNull TextView memberName, @NonNull TextView size) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.importanceMessageHint = importanceMessageHint;
    this.inGroupTalk = inGroupTalk;
    this.memberName = memberName;
    this.size = size;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call and done by addView below, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSpinnerItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.human_head_pic;
      IMGroupAvatar avatar = (IMGroupAvatar) rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.importance_message_hint;
      ImageView importanceMessageHint = (ImageView) rootView.findViewById(id);
      if (importanceMessageHint == null) {
        break missingId;
      }

      id = R.id.in_group_talk;
      ImageView inGroupTalk = (ImageView) rootView.findViewById(id);
      if (inGroupTalk == null) {
        break missingId;
      }

      id = R.id.member_name;
      TextView memberName = (TextView) rootView.findViewById(id);
      if (memberName == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = (TextView) rootView.findViewById(id);
      if (size == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout for this cast to succeed.
      return new CustomSpinnerItemBinding((LinearLayout) rootView, avatar, importanceMessageHint,
          inGroupTalk, memberName, size);
    }
    // Reports only the first gap in lookup order: with both member_name and size absent, the
    // message names member_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
