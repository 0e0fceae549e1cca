/*
 * Binds the activity_mycar layout: a ConstraintLayout root holding a Group, five guidelines, two
 * ImageViews, a LinearLayout, three TextViews and a Toolbar. Both inflate overloads end in bind,
 * which can also be called directly on an already inflated view. bind resolves each child by id in
 * the order the fields are declared. It builds the object only if all thirteen are found;
 * otherwise it throws, naming the first missing id.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.valvolor.xiaomo.R;

public final class ActivityMycarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group. Setting its visibility changes the visibility of every view it
   * references, so that set of views can be shown or hidden through this one field.
   */
  @NonNull
  public final Group groupNotBinding;

  @NonNull
  public final Guideline guideline38;

  @NonNull
  public final Guideline guideline39;

  @NonNull
  public final Guideline guideline40;

  @NonNull
  public final Guideline guideline41;

  @NonNull
  public final Guideline guideline42;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imgScanImg;

  /**
   * Only the container itself is bound; its children get no fields here and must be looked up
   * through it if needed.
   */
  @NonNull
  public final LinearLayout layoutScanHint;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final Toolbar toolbar3;

  @NonNull
  public final TextView tvCarryout;

  @NonNull
  public final TextView tvSanHint;

  /**
   * Reached only from bind, which has already rejected any null view.
   */
  private ActivityMycarBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupNotBinding, @NonNull Guideline guideline38, @NonNull Guideline guideline39,
      @NonNull Guideline guideline40, @NonNull Guideline guideline41, @NonNull Guideline guideline42,
      @NonNull ImageView imageView6, @NonNull ImageView imgScanImg,
      @NonNull LinearLayout layoutScanHint, @NonNull TextView textView7, @NonNull Toolbar toolbar3,
      @NonNull TextView tvCarryout, @NonNull TextView tvSanHint) {
    this.rootView = rootView;
    this.groupNotBinding = groupNotBinding;
    this.guideline38 = guideline38;
    this.guideline39 = guideline39;
    this.guideline40 = guideline40;
    this.guideline41 = guideline41;
    this.guideline42 = guideline42;
    this.imageView6 = imageView6;
    this.imgScanImg = imgScanImg;
    this.layoutScanHint = layoutScanHint;
    this.textView7 = textView7;
    this.toolbar3 = toolbar3;
    this.tvCarryout = tvCarryout;
    this.tvSanHint = tvSanHint;
  }

  /**
   * Gives back the root exactly as bind received it; no new view is created per call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the result has no parent and takes no layout params
   * from one.
   */
  @NonNull
  public static ActivityMycarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMycarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because the true form returns parent instead of
    // the inflated root, and bind must receive the root.
    View root = inflater.inflate(R.layout.activity_mycar, parent, false);
    // addView is called only here, so a null parent is allowed only when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree contains these ids, but the root itself must be a
   * ConstraintLayout or the final cast fails.
   */
  @NonNull
  public static ActivityMycarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each null check jumps past the constructor call to the throw below, with id still holding
    // the id that was not found. For example, if layout_scan_hint is absent, the eight lookups
    // before it succeed and the message names layout_scan_hint.
    missingId: {
      id = R.id.group_not_binding;
      Group groupNotBinding = rootView.findViewById(id);
      if (groupNotBinding == null) {
        break missingId;
      }

      id = R.id.guideline38;
      Guideline guideline38 = rootView.findViewById(id);
      if (guideline38 == null) {
        break missingId;
      }

      id = R.id.guideline39;
      Guideline guideline39 = rootView.findViewById(id);
      if (guideline39 == null) {
        break missingId;
      }

      id = R.id.guideline40;
      Guideline guideline40 = rootView.findViewById(id);
      if (guideline40 == null) {
        break missingId;
      }

      id = R.id.guideline41;
      Guideline guideline41 = rootView.findViewById(id);
      if (guideline41 == null) {
        break missingId;
      }

      id = R.id.guideline42;
      Guideline guideline42 = rootView.findViewById(id);
      if (guideline42 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = rootView.findViewById(id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.img_scan_img;
      ImageView imgScanImg = rootView.findViewById(id);
      if (imgScanImg == null) {
        break missingId;
      }

      id = R.id.layout_scan_hint;
      LinearLayout layoutScanHint = rootView.findViewById(id);
      if (layoutScanHint == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.toolbar3;
      Toolbar toolbar3 = rootView.findViewById(id);
      if (toolbar3 == null) {
        break missingId;
      }

      id = R.id.tv_carryout;
      TextView tvCarryout = rootView.findViewById(id);
      if (tvCarryout == null) {
        break missingId;
      }

      id = R.id.tv_san_hint;
      TextView tvSanHint = rootView.findViewById(id);
      if (tvSanHint == null) {
        break missingId;
      }

      return new ActivityMycarBinding((ConstraintLayout) rootView, groupNotBinding, guideline38,
          guideline39, guideline40, guideline41, guideline42, imageView6, imgScanImg,
          layoutScanHint, textView7, toolbar3, tvCarryout, tvSanHint);
    }
    // Turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
