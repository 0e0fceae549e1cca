/*
 * Binds the adapter_fragment_weixin_group_item layout, whose root is a RelativeLayout, to seven
 * typed child views: one avatar, two image views and four text views. inflate creates the view
 * tree and hands its root to bind. bind fetches each child by id in a fixed order and returns a
 * binding only when all seven exist; otherwise it throws a NullPointerException naming the first
 * missing id. Field names do not always match ids: avatar is filled from the view with id
 * human_head_pic.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.leo.mhlogin.ui.widget.IMGroupAvatar;
import com.valvolor.xiaomo.R;

public final class AdapterFragmentWeixinGroupItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as IMGroupAvatar; the cast in bind fails with ClassCastException if the view under
   * human_head_pic is some other class.
   */
  @NonNull
  public final IMGroupAvatar avatar;

  @NonNull
  public final ImageView importanceMessageHint;

  @NonNull
  public final ImageView inGroupTalk;

  @NonNull
  public final TextView lastMessage;

  @NonNull
  public final TextView littleRed;

  @NonNull
  public final TextView memberName;

  @NonNull
  public final TextView time;

  /**
   * Private constructor; bind is the only caller and has null-checked every argument, which is
   * what backs the NonNull marks on the public fields.
   */
  private AdapterFragmentWeixinGroupItemBinding(@NonNull RelativeLayout rootView,
      @NonNull IMGroupAvatar avatar, @NonNull ImageView importanceMessageHint,
      @NonNull ImageView inGroupTalk, @NonNull TextView lastMessage, @NonNull TextView littleRed,
      @NonNull TextView memberName, @NonNull TextView time) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.importanceMessageHint = importanceMessageHint;
    this.inGroupTalk = inGroupTalk;
    this.lastMessage = lastMessage;
    this.littleRed = littleRed;
    this.memberName = memberName;
    this.time = time;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFragmentWeixinGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent there is nothing to build layout params from, so the layout_ size
    // attributes on the root element are not applied until some container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFragmentWeixinGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater, so the returned root is always
    // the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.adapter_fragment_weixin_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFragmentWeixinGroupItemBinding bind(@NonNull View rootView) {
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

      id = R.id.last_message;
      TextView lastMessage = (TextView) rootView.findViewById(id);
      if (lastMessage == null) {
        break missingId;
      }

      id = R.id.little_red;
      TextView littleRed = (TextView) rootView.findViewById(id);
      if (littleRed == null) {
        break missingId;
      }

      id = R.id.member_name;
      TextView memberName = (TextView) rootView.findViewById(id);
      if (memberName == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = (TextView) rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException, not with the
      // missing-view exception.
      return new AdapterFragmentWeixinGroupItemBinding((RelativeLayout) rootView, avatar,
          importanceMessageHint, inGroupTalk, lastMessage, littleRed, memberName, time);
    }
    // Only the first missing view in lookup order is reported. With both little_red and time
    // absent, the message names little_red, because that check runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
