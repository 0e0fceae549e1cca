/*
 * Inflates the leo3001title layout, or wraps an existing instance, and exposes a RelativeLayout
 * root with three ImageViews and four TextViews as final fields. Both inflate overloads route the
 * root into bind. bind resolves the seven children by ID in declaration order and builds the
 * binding only when each is present. Otherwise it throws a NullPointerException with the first
 * missing ID's resource name.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvolor.xiaomo.R;

public final class Leo3001titleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView gengduo;

  @NonNull
  public final ImageView map;

  @NonNull
  public final TextView quxiao;

  @NonNull
  public final TextView titletag;

  @NonNull
  public final TextView wancheng;

  @NonNull
  public final TextView xiaoxi;

  private Leo3001titleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull ImageView gengduo, @NonNull ImageView map, @NonNull TextView quxiao,
      @NonNull TextView titletag, @NonNull TextView wancheng, @NonNull TextView xiaoxi) {
    this.rootView = rootView;
    this.back = back;
    this.gengduo = gengduo;
    this.map = map;
    this.quxiao = quxiao;
    this.titletag = titletag;
    this.wancheng = wancheng;
    this.xiaoxi = xiaoxi;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Leo3001titleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Leo3001titleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation makes inflate return the new root. When attachToParent is
    // true, the root is added to parent below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.leo3001title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Leo3001titleBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // The lookups run in a fixed order and id is overwritten before each, so a break leaves it
    // naming the view that failed. For example, with map absent, the message names map and quxiao
    // is never looked up.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.gengduo;
      ImageView gengduo = rootView.findViewById(id);
      if (gengduo == null) {
        break missingId;
      }

      id = R.id.map;
      ImageView map = rootView.findViewById(id);
      if (map == null) {
        break missingId;
      }

      id = R.id.quxiao;
      TextView quxiao = rootView.findViewById(id);
      if (quxiao == null) {
        break missingId;
      }

      id = R.id.titletag;
      TextView titletag = rootView.findViewById(id);
      if (titletag == null) {
        break missingId;
      }

      id = R.id.wancheng;
      TextView wancheng = rootView.findViewById(id);
      if (wancheng == null) {
        break missingId;
      }

      id = R.id.xiaoxi;
      TextView xiaoxi = rootView.findViewById(id);
      if (xiaoxi == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all seven lookups, so a root of another type
      // throws ClassCastException here.
      return new Leo3001titleBinding((RelativeLayout) rootView, back, gengduo, map, quxiao,
          titletag, wancheng, xiaoxi);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
