/*
 * Wraps item_group, a LinearLayout row whose children use the same contact_category_title,
 * contact_divider, contact_item_title and contact_portrait IDs as item_contact. The difference is
 * that the view under contact_portrait must be an IMGroupAvatar. inflate builds the tree and bind
 * resolves the four children in order, stopping at the first missing one.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.leo.mhlogin.ui.widget.IMGroupAvatar;
import com.valvolor.xiaomo.R;

public final class ItemGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView categoryTitle;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final IMGroupAvatar avatar;

  private ItemGroupBinding(@NonNull LinearLayout rootView, @NonNull TextView categoryTitle,
      @NonNull View divider, @NonNull TextView itemTitle, @NonNull IMGroupAvatar avatar) {
    this.rootView = rootView;
    this.categoryTitle = categoryTitle;
    this.divider = divider;
    this.itemTitle = itemTitle;
    this.avatar = avatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here; attaching waits for the check below.
    View root = inflater.inflate(R.layout.item_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing view can be reported by name.
    int id;
    missingId: {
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
      // findViewById is generic, so the result is cast to IMGroupAvatar on assignment. A view of
      // another type under contact_portrait throws ClassCastException rather than the missing-view
      // error.
      IMGroupAvatar avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      // Requires a LinearLayout root for the cast.
      return new ItemGroupBinding((LinearLayout) rootView, categoryTitle, divider, itemTitle,
          avatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
