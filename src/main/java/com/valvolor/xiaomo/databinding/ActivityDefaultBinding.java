/*
 * Binds the activity_default layout, which holds a RecyclerView and a Toolbar under a
 * ConstraintLayout root. inflate creates the tree, and bind looks up recyclerview and then
 * toolbar. bind returns the binding only when both are present, and otherwise throws an exception
 * naming the first missing id.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valvolor.xiaomo.R;

public final class ActivityDefaultBinding implements ViewBinding {
  
  /**
   * This is the layout root and not any parent it is attached to.
   */
  private final ConstraintLayout rootView;
  
  public final RecyclerView recyclerView;
  
  public final Toolbar toolbar;

  private ActivityDefaultBinding(ConstraintLayout rootView, RecyclerView recyclerView,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityDefaultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityDefaultBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // It inflates unattached and then adds the root when asked, so bind always receives the layout
    // root.
    View root = inflater.inflate(R.layout.activity_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If both views are missing, only recyclerview is reported, because it is checked first.
   */
  public static ActivityDefaultBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerview;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityDefaultBinding((ConstraintLayout) rootView, recyclerView, toolbar);
    }
    // id is the value from the lookup that failed, which becomes a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
