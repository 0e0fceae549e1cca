/*
 * Inflates the item_navi layout, or wraps an already inflated copy of it, and exposes its
 * ConstraintLayout root plus seven child views as final fields. Both inflate overloads end in
 * bind. bind looks up each child by ID beneath the root and builds the binding only when all seven
 * are found. Otherwise it throws a NullPointerException naming the first ID that was not found.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.valvolor.xiaomo.R;

public final class ItemNaviBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView imgExit;

  @NonNull
  public final ImageView path;

  @NonNull
  public final TextView poiAddress;

  @NonNull
  public final TextView poiName;

  @NonNull
  public final TextView tvPathLock;

  private ItemNaviBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull Guideline guideline2, @NonNull ImageView imgExit, @NonNull ImageView path,
      @NonNull TextView poiAddress, @NonNull TextView poiName, @NonNull TextView tvPathLock) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.imgExit = imgExit;
    this.path = path;
    this.poiAddress = poiAddress;
    this.poiName = poiName;
    this.tvPathLock = tvPathLock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNaviBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNaviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root rather than parent, and attaching
    // is then done by hand below. When attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.item_navi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNaviBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // id always holds the last ID tried, so after a break it names the view that was not found.
    // For example, if guideline is found but guideline2 is not, the message names guideline2.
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

      id = R.id.img_exit;
      ImageView imgExit = rootView.findViewById(id);
      if (imgExit == null) {
        break missingId;
      }

      id = R.id.path;
      ImageView path = rootView.findViewById(id);
      if (path == null) {
        break missingId;
      }

      id = R.id.poi_address;
      TextView poiAddress = rootView.findViewById(id);
      if (poiAddress == null) {
        break missingId;
      }

      id = R.id.poi_name;
      TextView poiName = rootView.findViewById(id);
      if (poiName == null) {
        break missingId;
      }

      id = R.id.tv_path_lock;
      TextView tvPathLock = rootView.findViewById(id);
      if (tvPathLock == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, only after all lookups have succeeded.
      return new ItemNaviBinding((ConstraintLayout) rootView, guideline, guideline2, imgExit, path,
          poiAddress, poiName, tvPathLock);
    }
    // getResourceName gives the ID's full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
