/*
 * Binds the adapter_weixin_chatmessage_notification layout, rooted in a RelativeLayout, to seven
 * child views: an IMBaseImageView, two image views and four text views. inflate builds the tree
 * from the layout and bind resolves the children one by one against the root. A binding exists
 * only when every child was found, so callers can use the public fields without null checks. When
 * a child is missing, bind throws a NullPointerException whose message carries the resource name
 * of that id.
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

import com.leo.mhlogin.ui.widget.IMBaseImageView;
import com.valvolor.xiaomo.R;

public final class AdapterWeixinChatmessageNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up under id human_head_pic and cast to IMBaseImageView; a view of another class there
   * makes bind throw ClassCastException.
   */
  @NonNull
  public final IMBaseImageView avatar;

  @NonNull
  public final ImageView importanceMessageHint;

  @NonNull
  public final ImageView inGroupTalk;

  @NonNull
  public final TextView lastMessage;

  @NonNull
  public final TextView memberName;

  @NonNull
  public final TextView time;

  /**
   * Filled from unread_message, the last id bind checks, so it is reported only when all six
   * earlier views were found.
   */
  @NonNull
  public final TextView unreadMessage;

  /**
   * Private, so every instance comes from bind, and every field is set once from an already
   * checked view.
   */
  private AdapterWeixinChatmessageNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull IMBaseImageView avatar, @NonNull ImageView importanceMessageHint,
      @NonNull ImageView inGroupTalk, @NonNull TextView lastMessage, @NonNull TextView memberName,
      @NonNull TextView time, @NonNull TextView unreadMessage) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.importanceMessageHint = importanceMessageHint;
    this.inGroupTalk = inGroupTalk;
    this.lastMessage = lastMessage;
    this.memberName = memberName;
    this.time = time;
    this.unreadMessage = unreadMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterWeixinChatmessageNotificationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither given parent-derived layout params
    // nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterWeixinChatmessageNotificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching; the explicit addView below then requires parent to be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_weixin_chatmessage_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterWeixinChatmessageNotificationBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.human_head_pic;
      IMBaseImageView avatar = (IMBaseImageView) rootView.findViewById(id);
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

      id = R.id.unread_message;
      TextView unreadMessage = (TextView) rootView.findViewById(id);
      if (unreadMessage == null) {
        break missingId;
      }

      // The root cast expects the bound view itself to be a RelativeLayout, which is checked only
      // at this point.
      return new AdapterWeixinChatmessageNotificationBinding((RelativeLayout) rootView, avatar,
          importanceMessageHint, inGroupTalk, lastMessage, memberName, time, unreadMessage);
    }
    // The message is built from the id left by the failing step. For example, if last_message is
    // absent, the break leaves id equal to R.id.last_message and the message ends with its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
