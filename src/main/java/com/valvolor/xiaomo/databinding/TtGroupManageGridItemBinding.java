/*
 * Holds the four views of the tt_group_manage_grid_item layout under a LinearLayout root: a nested
 * LinearLayout, an IMBaseImageView, an ImageView and a TextView. inflate creates the hierarchy and
 * gives its root to bind. bind finds each child by id and returns a binding only when all four are
 * present, or throws a NullPointerException naming the first missing id. The binding keeps the
 * views it found at creation and does not look them up again.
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

import com.leo.mhlogin.ui.widget.IMBaseImageView;
import com.valvolor.xiaomo.R;

public final class TtGroupManageGridItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a LinearLayout inside the root. Although it has the same type as rootView, it is a
   * separate view found by its own id.
   */
  @NonNull
  public final LinearLayout deleteLayout;

  @NonNull
  public final IMBaseImageView gridItemImage;

  @NonNull
  public final ImageView gridItemImageRole;

  @NonNull
  public final TextView groupManagerUserTitle;

  private TtGroupManageGridItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout deleteLayout, @NonNull IMBaseImageView gridItemImage,
      @NonNull ImageView gridItemImageRole, @NonNull TextView groupManagerUserTitle) {
    this.rootView = rootView;
    this.deleteLayout = deleteLayout;
    this.gridItemImage = gridItemImage;
    this.gridItemImageRole = gridItemImageRole;
    this.groupManagerUserTitle = groupManagerUserTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TtGroupManageGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Has the same effect as passing a null parent with attachToParent false: the item gets no
    // container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TtGroupManageGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root comes back for bind, and not a parent.
    View root = inflater.inflate(R.layout.tt_group_manage_grid_item, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TtGroupManageGridItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.deleteLayout;
      LinearLayout deleteLayout = (LinearLayout) rootView.findViewById(id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.grid_item_image;
      // A view under grid_item_image that is not an IMBaseImageView throws ClassCastException
      // instead of the missing-view error.
      IMBaseImageView gridItemImage = (IMBaseImageView) rootView.findViewById(id);
      if (gridItemImage == null) {
        break missingId;
      }

      id = R.id.grid_item_image_role;
      ImageView gridItemImageRole = (ImageView) rootView.findViewById(id);
      if (gridItemImageRole == null) {
        break missingId;
      }

      id = R.id.group_manager_user_title;
      TextView groupManagerUserTitle = (TextView) rootView.findViewById(id);
      if (groupManagerUserTitle == null) {
        break missingId;
      }

      // All four views exist at this point. The root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new TtGroupManageGridItemBinding((LinearLayout) rootView, deleteLayout, gridItemImage,
          gridItemImageRole, groupManagerUserTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
