/*
 * Caches the views of the tt_navi_tab_button layout, whose root is a LinearLayout, in final public
 * fields. Either inflate overload ends in bind, which looks up four child IDs in order and calls
 * the private constructor only if every one of them is found.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvolor.xiaomo.R;

public final class TtNaviTabButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout tabBtnContainer;

  @NonNull
  public final ImageView tabBtnDefault;

  @NonNull
  public final TextView tabBtnTitle;

  @NonNull
  public final TextView tabUnreadNotify;

  private TtNaviTabButtonBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout tabBtnContainer, @NonNull ImageView tabBtnDefault,
      @NonNull TextView tabBtnTitle, @NonNull TextView tabUnreadNotify) {
    this.rootView = rootView;
    this.tabBtnContainer = tabBtnContainer;
    this.tabBtnDefault = tabBtnDefault;
    this.tabBtnTitle = tabBtnTitle;
    this.tabUnreadNotify = tabUnreadNotify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TtNaviTabButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TtNaviTabButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the parent only supplies layout params. The explicit addView
    // afterwards does the attaching, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tt_navi_tab_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TtNaviTabButtonBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Lookups stop at the first null, so when several views are absent only the earliest in this
    // order (container, default image, title, unread notice) is named in the exception.
    missingId: {
      id = R.id.tab_btn_container;
      // findViewById takes its type from the assignment, so a view with this ID but of another
      // type fails with ClassCastException instead of returning null.
      RelativeLayout tabBtnContainer = rootView.findViewById(id);
      if (tabBtnContainer == null) {
        break missingId;
      }

      id = R.id.tab_btn_default;
      ImageView tabBtnDefault = rootView.findViewById(id);
      if (tabBtnDefault == null) {
        break missingId;
      }

      id = R.id.tab_btn_title;
      TextView tabBtnTitle = rootView.findViewById(id);
      if (tabBtnTitle == null) {
        break missingId;
      }

      id = R.id.tab_unread_notify;
      TextView tabUnreadNotify = rootView.findViewById(id);
      if (tabUnreadNotify == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root cast still requires the layout's
      // top element to be a LinearLayout.
      return new TtNaviTabButtonBinding((LinearLayout) rootView, tabBtnContainer, tabBtnDefault,
          tabBtnTitle, tabUnreadNotify);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
