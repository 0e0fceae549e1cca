/*
 * Binds the activity_dispatch layout: an empty-state RelativeLayout, a RecyclerView and an
 * ImageView, under a RelativeLayout root. The inflate overloads create the tree and hand its root
 * to bind. bind looks up layout_nochannel, recycle_view and tupian in that order, and builds the
 * binding only when all three exist.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valvolor.xiaomo.R;

public final class ActivityDispatchBinding implements ViewBinding {
  
  private final RelativeLayout rootView;
  
  /**
   * This is a child layout found by id, separate from rootView even though both are
   * RelativeLayouts.
   */
  public final RelativeLayout emptyLayout;
  
  public final RecyclerView recyclerView;
  
  public final ImageView imageView;

  private ActivityDispatchBinding(RelativeLayout rootView, RelativeLayout emptyLayout,
      RecyclerView recyclerView, ImageView imageView) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
    this.imageView = imageView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityDispatchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityDispatchBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attach set to false the inflater returns the layout root, which bind needs. A true
    // attachToParent with a null parent throws in addView.
    View root = inflater.inflate(R.layout.activity_dispatch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityDispatchBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out with id still set. For example, a layout missing recycle_view
    // reports recycle_view, and tupian is never checked.
    missingId: {
      id = R.id.layout_nochannel;
      RelativeLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tupian;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // The cast assumes the root view is a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ActivityDispatchBinding((RelativeLayout) rootView, emptyLayout, recyclerView,
          imageView);
    }
    // Turns the numeric id into its resource name so the exception message shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
