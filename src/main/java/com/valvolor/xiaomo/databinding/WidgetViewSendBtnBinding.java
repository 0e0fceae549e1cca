/*
 * Gives typed access to the widget_view_send_btn layout, which is inflated directly into a
 * caller's container. The only inflate overload requires a parent, lets the inflater add the
 * layout's content to it and then binds against the parent. As a result, the binding's root is the
 * container itself, and bind makes no cast. If either child is missing, bind throws a
 * NullPointerException that names the missing id.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valvolor.xiaomo.R;

import java.util.Objects;

public final class WidgetViewSendBtnBinding implements ViewBinding {
  /**
   * Holds the view passed to bind. After inflate this is the parent container, not a view from the
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout backLayout;

  @NonNull
  public final RelativeLayout selectLayout;

  private WidgetViewSendBtnBinding(@NonNull View rootView, @NonNull RelativeLayout backLayout,
      @NonNull RelativeLayout selectLayout) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.selectLayout = selectLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetViewSendBtnBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with a NullPointerException whose message is "parent".
    Objects.requireNonNull(parent, "parent");
    // Because a non-null root is given without an attach flag, inflate attaches the content to
    // parent. The children are then searched for from parent.
    inflater.inflate(R.layout.widget_view_send_btn, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetViewSendBtnBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    // back_layout is checked before select_layout. If both are absent, back_layout is the one
    // reported.
    missingId: {
      id = R.id.back_layout;
      RelativeLayout backLayout = rootView.findViewById(id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.select_layout;
      RelativeLayout selectLayout = rootView.findViewById(id);
      if (selectLayout == null) {
        break missingId;
      }

      return new WidgetViewSendBtnBinding(rootView, backLayout, selectLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
