/*
 * Holds the views of the tab_layout_main layout: a LinearLayout root with an indicator image, a
 * DropFake label and a title TextView. The inflate overloads build the layout and route its root
 * into bind. bind looks up the three children in that order and stops at the first absent one,
 * throwing with its resource name. The one-argument inflate makes a root that has no parent and is
 * attached nowhere.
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

import com.leo.mhlogin.ui.DropFake;
import com.valvolor.xiaomo.R;

public final class TabLayoutMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tabNewIndicator;

  /**
   * findViewById's result is assigned to a DropFake in bind, so the view at R.id.tab_new_msg_label
   * must be a DropFake or a subclass, or that assignment throws ClassCastException.
   */
  @NonNull
  public final DropFake tabNewMsgLabel;

  @NonNull
  public final TextView tabTitleLabel;

  private TabLayoutMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView tabNewIndicator,
      @NonNull DropFake tabNewMsgLabel, @NonNull TextView tabTitleLabel) {
    this.rootView = rootView;
    this.tabNewIndicator = tabNewIndicator;
    this.tabNewMsgLabel = tabNewMsgLabel;
    this.tabTitleLabel = tabTitleLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabLayoutMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabLayoutMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the layout params come from parent while the
    // returned view stays the tab root; the addView below needs parent to be non-null.
    View root = inflater.inflate(R.layout.tab_layout_main, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabLayoutMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tab_new_indicator;
      ImageView tabNewIndicator = rootView.findViewById(id);
      if (tabNewIndicator == null) {
        break missingId;
      }

      id = R.id.tab_new_msg_label;
      DropFake tabNewMsgLabel = rootView.findViewById(id);
      if (tabNewMsgLabel == null) {
        break missingId;
      }

      id = R.id.tab_title_label;
      TextView tabTitleLabel = rootView.findViewById(id);
      if (tabTitleLabel == null) {
        break missingId;
      }

      // Built only after all three lookups found a view; the cast requires the layout root to be a
      // LinearLayout.
      return new TabLayoutMainBinding((LinearLayout) rootView, tabNewIndicator, tabNewMsgLabel,
          tabTitleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
