/*
 * Binds the activity_memberinfo layout under a RelativeLayout root: three LinearLayout and
 * TextView pairs, further text views, a portrait view and two buttons. Every one of the twelve
 * child views is required. bind looks them up in a fixed order and aborts on the first absent id,
 * so the constructor only ever receives non-null arguments. The inflate overloads build the tree
 * and route it through the same bind, so an inflated tree and a hand-supplied tree are checked
 * alike.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.leo.mhlogin.ui.widget.IMBaseImageView;
import com.valvolor.xiaomo.R;

public final class ActivityMemberinfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout departLayout;

  @NonNull
  public final TextView departText;

  @NonNull
  public final LinearLayout emailLayout;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final Button sendMessageButton;

  @NonNull
  public final Button sendVoiceButton;

  /**
   * Typed as IMBaseImageView, so the view with id user_portrait must be of that type; any other
   * type throws ClassCastException when bind assigns it.
   */
  @NonNull
  public final IMBaseImageView userPortrait;

  @NonNull
  public final TextView userInfoText;

  private ActivityMemberinfoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout departLayout, @NonNull TextView departText,
      @NonNull LinearLayout emailLayout, @NonNull TextView emailText,
      @NonNull LinearLayout infoLayout, @NonNull TextView nameText,
      @NonNull LinearLayout phoneLayout, @NonNull TextView phoneText,
      @NonNull Button sendMessageButton, @NonNull Button sendVoiceButton,
      @NonNull IMBaseImageView userPortrait, @NonNull TextView userInfoText) {
    this.rootView = rootView;
    this.departLayout = departLayout;
    this.departText = departText;
    this.emailLayout = emailLayout;
    this.emailText = emailText;
    this.infoLayout = infoLayout;
    this.nameText = nameText;
    this.phoneLayout = phoneLayout;
    this.phoneText = phoneText;
    this.sendMessageButton = sendMessageButton;
    this.sendVoiceButton = sendVoiceButton;
    this.userPortrait = userPortrait;
    this.userInfoText = userInfoText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. Attaching, when asked for, is done by addView
    // below and then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_memberinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberinfoBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so when a break leaves the block, id names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.depart;
      LinearLayout departLayout = rootView.findViewById(id);
      if (departLayout == null) {
        break missingId;
      }

      // Container and text are checked as separate ids, so a tree holding depart but not
      // departNamber still fails, naming departNamber.
      id = R.id.departNamber;
      TextView departText = rootView.findViewById(id);
      if (departText == null) {
        break missingId;
      }

      id = R.id.email;
      LinearLayout emailLayout = rootView.findViewById(id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.emailNamber;
      TextView emailText = rootView.findViewById(id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.info;
      LinearLayout infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.phone;
      LinearLayout phoneLayout = rootView.findViewById(id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.phoneNamber;
      TextView phoneText = rootView.findViewById(id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.send_message;
      Button sendMessageButton = rootView.findViewById(id);
      if (sendMessageButton == null) {
        break missingId;
      }

      id = R.id.send_voice;
      Button sendVoiceButton = rootView.findViewById(id);
      if (sendVoiceButton == null) {
        break missingId;
      }

      id = R.id.user_portrait;
      IMBaseImageView userPortrait = rootView.findViewById(id);
      if (userPortrait == null) {
        break missingId;
      }

      id = R.id.userinfo;
      TextView userInfoText = rootView.findViewById(id);
      if (userInfoText == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the RelativeLayout cast is the last check
      // and throws ClassCastException for any other root type.
      return new ActivityMemberinfoBinding((RelativeLayout) rootView, departLayout, departText,
          emailLayout, emailText, infoLayout, nameText, phoneLayout, phoneText, sendMessageButton,
          sendVoiceButton, userPortrait, userInfoText);
    }
    // For example, with every view present except send_voice, the message ends with the full
    // resource name of send_voice, as getResourceName returns it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
