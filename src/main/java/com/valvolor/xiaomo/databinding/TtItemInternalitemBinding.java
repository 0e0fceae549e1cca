/*
 * Wraps the tt_item_internalitem layout, whose root is a RelativeLayout, and exposes one TextView.
 * Each inflate overload passes the new root to bind. bind finds the text view by id and either
 * returns a complete binding or throws a NullPointerException naming the missing id.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvolor.xiaomo.R;

public final class TtItemInternalitemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from the view with id tt_internal_item_title. That id has a prefix the field name
   * lacks, so search the layout for that id and not for the field name.
   */
  @NonNull
  public final TextView internalItemTitle;

  private TtItemInternalitemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView internalItemTitle) {
    this.rootView = rootView;
    this.internalItemTitle = internalItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TtItemInternalitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TtItemInternalitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root, which bind needs, and
    // not the parent.
    View root = inflater.inflate(R.layout.tt_item_internalitem, parent, false);
    if (attachToParent) {
      // This throws a NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TtItemInternalitemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.tt_internal_item_title;
      TextView internalItemTitle = (TextView) rootView.findViewById(id);
      if (internalItemTitle == null) {
        break missingId;
      }

      // Unlike most bindings here, the root is cast to RelativeLayout. A LinearLayout root would
      // throw ClassCastException.
      return new TtItemInternalitemBinding((RelativeLayout) rootView, internalItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
