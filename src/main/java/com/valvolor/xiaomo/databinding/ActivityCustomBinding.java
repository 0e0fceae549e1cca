/*
 * Binds the activity_custom layout: an ImageView, a customProcessView and a TextView, all under a
 * LinearLayout root. The inflate overloads create the tree and call bind, which looks up
 * img_boot_image, tasks_view and tv_select_boot_picture in that order. bind returns the binding
 * only when all three are found, and otherwise throws an exception naming the first missing id.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.valvolor.xiaomo.R;
import com.valvolor.xiaomo.view.customProcessView;

public final class ActivityCustomBinding implements ViewBinding {
  
  /**
   * This holds the inflated layout root and is returned unchanged by getRoot.
   */
  private final LinearLayout rootView;
  
  public final ImageView imageView;
  
  public final customProcessView progressView;
  
  public final TextView selectText;

  private ActivityCustomBinding(LinearLayout rootView, ImageView imageView,
      customProcessView progressView, TextView selectText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.progressView = progressView;
    this.selectText = selectText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityCustomBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCustomBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The tree is created without attaching, so when attachToParent is true the root is added by
    // addView and parent must not be null.
    View root = inflater.inflate(R.layout.activity_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCustomBinding bind(View rootView) {
    int id;
    // A break jumps past the return to the code that builds the error, carrying the id of the
    // failed lookup.
    missingId: {
      id = R.id.img_boot_image;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tasks_view;
      customProcessView progressView = rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.tv_select_boot_picture;
      TextView selectText = rootView.findViewById(id);
      if (selectText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityCustomBinding((LinearLayout) rootView, imageView, progressView,
          selectText);
    }
    // The NullPointerException carries the full resource name, so a layout missing tasks_view
    // reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
