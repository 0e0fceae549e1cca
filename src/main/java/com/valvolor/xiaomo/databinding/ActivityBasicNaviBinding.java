/*
 * Binds the activity_basic_navi layout, whose LinearLayout root must contain an AMapNaviView with
 * the id navi_view. The inflate overloads create the tree, and bind either returns the binding or
 * throws an exception naming the missing id.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.amap.api.navi.AMapNaviView;
import com.valvolor.xiaomo.R;

public final class ActivityBasicNaviBinding implements ViewBinding {
  
  private final LinearLayout rootView;
  
  public final AMapNaviView naviView;

  private ActivityBasicNaviBinding(LinearLayout rootView, AMapNaviView naviView) {
    this.rootView = rootView;
    this.naviView = naviView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityBasicNaviBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityBasicNaviBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The tree is created unattached and added only on request, so bind always gets the layout
    // root.
    View root = inflater.inflate(R.layout.activity_basic_navi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityBasicNaviBinding bind(View rootView) {
    int id;
    missingId: {
      // navi_view is the only required view, so a failure here always names it.
      id = R.id.navi_view;
      AMapNaviView naviView = rootView.findViewById(id);
      if (naviView == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityBasicNaviBinding((LinearLayout) rootView, naviView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
