/*
 * Holds the views of item_contact: a LinearLayout root with a frame, category and item titles, a
 * divider, a portrait image and an unread-message text. inflate creates the tree and delegates to
 * bind, which looks up the children one by one and stops at the first missing ID. contentLayout is
 * not looked up by ID; it is the root itself, so two fields refer to the same LinearLayout.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvolor.xiaomo.R;

public final class ItemContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to the view with ID a01.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView categoryTitle;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final ImageView portrait;

  /**
   * Same object as rootView, taken from a cast of the root rather than from a lookup.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView unreadMessage;

  private ItemContactBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameLayout,
      @NonNull TextView categoryTitle, @NonNull View divider, @NonNull TextView itemTitle,
      @NonNull ImageView portrait, @NonNull LinearLayout contentLayout,
      @NonNull TextView unreadMessage) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.categoryTitle = categoryTitle;
    this.divider = divider;
    this.itemTitle = itemTitle;
    this.portrait = portrait;
    this.contentLayout = contentLayout;
    this.unreadMessage = unreadMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached and has no container-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing view can be reported by name.
    int id;
    // Checks run in this order: a01, contact_category_title, contact_divider, contact_item_title,
    // contact_portrait, unread_message. The first one that returns null is the ID reported.
    missingId: {
      id = R.id.a01;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.contact_category_title;
      TextView categoryTitle = rootView.findViewById(id);
      if (categoryTitle == null) {
        break missingId;
      }

      id = R.id.contact_divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.contact_item_title;
      TextView itemTitle = rootView.findViewById(id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.contact_portrait;
      ImageView portrait = rootView.findViewById(id);
      if (portrait == null) {
        break missingId;
      }

      // Needs no null check because it is the root that was passed in, but a root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.unread_message;
      TextView unreadMessage = rootView.findViewById(id);
      if (unreadMessage == null) {
        break missingId;
      }

      return new ItemContactBinding((LinearLayout) rootView, frameLayout, categoryTitle, divider,
          itemTitle, portrait, contentLayout, unreadMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
