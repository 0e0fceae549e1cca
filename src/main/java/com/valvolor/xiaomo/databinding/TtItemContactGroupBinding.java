/*
 * Binds the tt_item_contact_group layout, which has a LinearLayout root, to six typed fields. It
 * uses the same ids as TtItemContactBinding, but its portrait view is typed as IMGroupAvatar.
 * inflate builds the hierarchy and calls bind. bind finds each view by id, stops at the first
 * missing one, and builds the binding only after all six are present, so callers can use every
 * field without null checks.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.leo.mhlogin.ui.widget.IMGroupAvatar;
import com.valvolor.xiaomo.R;

public final class TtItemContactGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView contactCategoryTitle;

  /**
   * This is typed as a plain View, so bind needs only the id to exist under contact_divider,
   * whatever the widget type.
   */
  @NonNull
  public final View contactDivider;

  @NonNull
  public final TextView contactItemTitle;

  @NonNull
  public final IMGroupAvatar contactPortrait;

  @NonNull
  public final TextView contactRealnameTitle;

  private TtItemContactGroupBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull TextView contactCategoryTitle, @NonNull View contactDivider,
      @NonNull TextView contactItemTitle, @NonNull IMGroupAvatar contactPortrait,
      @NonNull TextView contactRealnameTitle) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.contactCategoryTitle = contactCategoryTitle;
    this.contactDivider = contactDivider;
    this.contactItemTitle = contactItemTitle;
    this.contactPortrait = contactPortrait;
    this.contactRealnameTitle = contactRealnameTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TtItemContactGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TtItemContactGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root, not the parent, and bind can
    // read that root.
    View root = inflater.inflate(R.layout.tt_item_contact_group, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TtItemContactGroupBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.checkBox;
      // The checkBox id has no underscores, unlike the other ids here, so a missing-view message
      // for it ends in id/checkBox.
      CheckBox checkBox = (CheckBox) rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.contact_category_title;
      TextView contactCategoryTitle = (TextView) rootView.findViewById(id);
      if (contactCategoryTitle == null) {
        break missingId;
      }

      id = R.id.contact_divider;
      View contactDivider = rootView.findViewById(id);
      if (contactDivider == null) {
        break missingId;
      }

      id = R.id.contact_item_title;
      TextView contactItemTitle = (TextView) rootView.findViewById(id);
      if (contactItemTitle == null) {
        break missingId;
      }

      id = R.id.contact_portrait;
      // The view under contact_portrait must be an IMGroupAvatar. Another type, such as the
      // IMBaseImageView that TtItemContactBinding expects, throws ClassCastException here, unless
      // it also extends IMGroupAvatar.
      IMGroupAvatar contactPortrait = (IMGroupAvatar) rootView.findViewById(id);
      if (contactPortrait == null) {
        break missingId;
      }

      id = R.id.contact_realname_title;
      TextView contactRealnameTitle = (TextView) rootView.findViewById(id);
      if (contactRealnameTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all six
      // lookups have already passed.
      return new TtItemContactGroupBinding((LinearLayout) rootView, checkBox, contactCategoryTitle,
          contactDivider, contactItemTitle, contactPortrait, contactRealnameTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
