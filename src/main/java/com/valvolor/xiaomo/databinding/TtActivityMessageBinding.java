/*
 * Binds the tt_activity_message layout, whose RelativeLayout root holds a pull-to-refresh list, an
 * edit field, text and image buttons, an emoji board, a ViewPager with a dot row and several text
 * views. inflate creates the root and hands it to bind. bind checks sixteen child ids one after
 * another and builds the holder only when all are found. container is not looked up; it is the
 * root itself. Widgets from the pulltorefresh and mhlogin packages are bound under their own
 * classes, so the layout must use those classes at their ids.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.leo.mhlogin.ui.widget.CustomEditView;
import com.leo.mhlogin.ui.widget.EmojiBoard;
import com.valvolor.xiaomo.R;

public final class TtActivityMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, set from the cast at the start of bind rather than from an id.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout addOthersPanel;

  /**
   * Taken from R.id.emo_gridview; the view at that id must be an EmojiBoard or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EmojiBoard emoGridview;

  @NonNull
  public final LinearLayout emoLayout;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final LinearLayout llDot;

  @NonNull
  public final CustomEditView messageText;

  @NonNull
  public final RelativeLayout pannelContainer;

  /**
   * Bound from the camel-case id R.id.pullToRefreshListView, unlike the snake-case ids of the
   * other fields.
   */
  @NonNull
  public final PullToRefreshListView pullToRefreshListView;

  @NonNull
  public final Button recordVoiceBtn;

  /**
   * Typed as TextView, so the layout may use a TextView or any subclass of it at
   * R.id.send_message_btn.
   */
  @NonNull
  public final TextView sendMessageBtn;

  @NonNull
  public final ImageView showAddPhotoBtn;

  @NonNull
  public final ImageView showEmoBtn;

  @NonNull
  public final ImageView showKeyboardBtn;

  @NonNull
  public final TextView ttNewMsgTip;

  @NonNull
  public final ViewPager viewpager;

  @NonNull
  public final ImageView voiceBtn;

  /**
   * Takes eighteen parameters matching the fields one for one, and bind passes them in the same
   * order, so adding a view means changing the field list, this signature and the call in bind
   * together.
   */
  private TtActivityMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull LinearLayout addOthersPanel,
      @NonNull EmojiBoard emoGridview, @NonNull LinearLayout emoLayout,
      @NonNull TextView groupName, @NonNull LinearLayout llDot,
      @NonNull CustomEditView messageText, @NonNull RelativeLayout pannelContainer,
      @NonNull PullToRefreshListView pullToRefreshListView, @NonNull Button recordVoiceBtn,
      @NonNull TextView sendMessageBtn, @NonNull ImageView showAddPhotoBtn,
      @NonNull ImageView showEmoBtn, @NonNull ImageView showKeyboardBtn,
      @NonNull TextView ttNewMsgTip, @NonNull ViewPager viewpager, @NonNull ImageView voiceBtn) {
    this.rootView = rootView;
    this.container = container;
    this.addOthersPanel = addOthersPanel;
    this.emoGridview = emoGridview;
    this.emoLayout = emoLayout;
    this.groupName = groupName;
    this.llDot = llDot;
    this.messageText = messageText;
    this.pannelContainer = pannelContainer;
    this.pullToRefreshListView = pullToRefreshListView;
    this.recordVoiceBtn = recordVoiceBtn;
    this.sendMessageBtn = sendMessageBtn;
    this.showAddPhotoBtn = showAddPhotoBtn;
    this.showEmoBtn = showEmoBtn;
    this.showKeyboardBtn = showKeyboardBtn;
    this.ttNewMsgTip = ttNewMsgTip;
    this.viewpager = viewpager;
    this.voiceBtn = voiceBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TtActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TtActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself, which bind then casts to
    // RelativeLayout; parent only supplies layout params, and addView below needs it to be
    // non-null.
    View root = inflater.inflate(R.layout.tt_activity_message, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TtActivityMessageBinding bind(@NonNull View rootView) {
    // The cast runs before the lookups, so a root of another type throws ClassCastException ahead
    // of any missing-id error.
    RelativeLayout container = (RelativeLayout) rootView;
    int id;
    // Ids are checked in the order listed, and only the first absent one reaches the exception
    // message; for example, with both group_name and voice_btn missing, the message names
    // group_name.
    missingId: {
      id = R.id.add_others_panel;
      LinearLayout addOthersPanel = rootView.findViewById(id);
      if (addOthersPanel == null) {
        break missingId;
      }

      id = R.id.emo_gridview;
      EmojiBoard emoGridview = rootView.findViewById(id);
      if (emoGridview == null) {
        break missingId;
      }

      id = R.id.emo_layout;
      LinearLayout emoLayout = rootView.findViewById(id);
      if (emoLayout == null) {
        break missingId;
      }

      id = R.id.group_name;
      TextView groupName = rootView.findViewById(id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.ll_dot;
      LinearLayout llDot = rootView.findViewById(id);
      if (llDot == null) {
        break missingId;
      }

      id = R.id.message_text;
      CustomEditView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.pannel_container;
      RelativeLayout pannelContainer = rootView.findViewById(id);
      if (pannelContainer == null) {
        break missingId;
      }

      id = R.id.pullToRefreshListView;
      PullToRefreshListView pullToRefreshListView = rootView.findViewById(id);
      if (pullToRefreshListView == null) {
        break missingId;
      }

      id = R.id.record_voice_btn;
      Button recordVoiceBtn = rootView.findViewById(id);
      if (recordVoiceBtn == null) {
        break missingId;
      }

      id = R.id.send_message_btn;
      TextView sendMessageBtn = rootView.findViewById(id);
      if (sendMessageBtn == null) {
        break missingId;
      }

      id = R.id.show_add_photo_btn;
      ImageView showAddPhotoBtn = rootView.findViewById(id);
      if (showAddPhotoBtn == null) {
        break missingId;
      }

      id = R.id.show_emo_btn;
      ImageView showEmoBtn = rootView.findViewById(id);
      if (showEmoBtn == null) {
        break missingId;
      }

      id = R.id.show_keyboard_btn;
      ImageView showKeyboardBtn = rootView.findViewById(id);
      if (showKeyboardBtn == null) {
        break missingId;
      }

      id = R.id.tt_new_msg_tip;
      TextView ttNewMsgTip = rootView.findViewById(id);
      if (ttNewMsgTip == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.voice_btn;
      ImageView voiceBtn = rootView.findViewById(id);
      if (voiceBtn == null) {
        break missingId;
      }

      // container and rootView are the same view, passed twice.
      return new TtActivityMessageBinding((RelativeLayout) rootView, container, addOthersPanel,
          emoGridview, emoLayout, groupName, llDot, messageText, pannelContainer,
          pullToRefreshListView, recordVoiceBtn, sendMessageBtn, showAddPhotoBtn, showEmoBtn,
          showKeyboardBtn, ttNewMsgTip, viewpager, voiceBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
