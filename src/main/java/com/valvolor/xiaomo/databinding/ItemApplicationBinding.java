/*
 * Holds the views of the item_application layout: two guidelines, an icon, a switch and two text
 * views under a ConstraintLayout root. inflate builds the tree and passes it to bind, which looks
 * up each child in a fixed order and stops at the first one missing. All fields are final and set
 * once by the private constructor, so a binding always refers to the views of one inflated tree.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.valvolor.xiaomo.R;

public final class ItemApplicationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  /**
   * Bound to im_icon; switchView, appName and describe come from sw_switch, tv_app_name and
   * tv_describe, so field names differ from the layout IDs.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final Switch switchView;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView describe;

  private ItemApplicationBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull Guideline guideline2, @NonNull ImageView icon, @NonNull Switch switchView,
      @NonNull TextView appName, @NonNull TextView describe) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.icon = icon;
    this.switchView = switchView;
    this.appName = appName;
    this.describe = describe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only provides layout parameters; the root is attached afterwards, and only
    // on request.
    View root = inflater.inflate(R.layout.item_application, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApplicationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing view can be reported by name.
    int id;
    // Lookups run in field order. If, say, im_icon is absent, id holds R.id.im_icon when the break
    // fires, so the exception names that ID and the later IDs are never checked.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.im_icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.sw_switch;
      Switch switchView = rootView.findViewById(id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView appName = rootView.findViewById(id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      TextView describe = rootView.findViewById(id);
      if (describe == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemApplicationBinding((ConstraintLayout) rootView, guideline, guideline2, icon,
          switchView, appName, describe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
