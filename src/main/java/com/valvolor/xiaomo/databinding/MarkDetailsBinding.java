/*
 * Inflates the mark_details layout, or wraps an existing instance, and exposes a ConstraintLayout
 * root with an ImageView, a Guideline, four TextViews and two plain Views as final fields. Both
 * inflate overloads feed the root into bind. bind looks up the eight children by ID one after
 * another and constructs the binding only once all are found. The first missing one stops the
 * search and is named in a NullPointerException.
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

public final class MarkDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView detailsClose;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView poiAddress;

  @NonNull
  public final TextView poiDistance;

  @NonNull
  public final TextView poiName;

  @NonNull
  public final TextView poiReminder;

  /**
   * Typed as plain View, so any view class carrying this ID satisfies the lookup, and the same
   * holds for view2.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  private MarkDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView detailsClose, @NonNull Guideline guideline,
      @NonNull TextView poiAddress, @NonNull TextView poiDistance, @NonNull TextView poiName,
      @NonNull TextView poiReminder, @NonNull View view, @NonNull View view2) {
    this.rootView = rootView;
    this.detailsClose = detailsClose;
    this.guideline = guideline;
    this.poiAddress = poiAddress;
    this.poiDistance = poiDistance;
    this.poiName = poiName;
    this.poiReminder = poiReminder;
    this.view = view;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root instead of parent. The optional addView
    // below attaches it and then requires a non-null parent.
    View root = inflater.inflate(R.layout.mark_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // Each step stores the ID before its lookup, so a break leaves id pointing at the absent view.
    // With only view2 missing, all seven earlier lookups succeed and the message names view2.
    missingId: {
      id = R.id.details_close;
      ImageView detailsClose = rootView.findViewById(id);
      if (detailsClose == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.poi_address;
      TextView poiAddress = rootView.findViewById(id);
      if (poiAddress == null) {
        break missingId;
      }

      id = R.id.poi_distance;
      TextView poiDistance = rootView.findViewById(id);
      if (poiDistance == null) {
        break missingId;
      }

      id = R.id.poi_name;
      TextView poiName = rootView.findViewById(id);
      if (poiName == null) {
        break missingId;
      }

      id = R.id.poi_reminder;
      TextView poiReminder = rootView.findViewById(id);
      if (poiReminder == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root and is reached only after all eight views are
      // found.
      return new MarkDetailsBinding((ConstraintLayout) rootView, detailsClose, guideline,
          poiAddress, poiDistance, poiName, poiReminder, view, view2);
    }
    // The name comes from the root's Resources, so the message shows the ID's package:type/entry
    // name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
