/*
 * Collects the views of the activity_map layout, mixing required views, optional views and nested
 * bindings for included sub-layouts. bind looks up the optional parts, which may come back null,
 * alongside the required map view, location image, navi_edit include and search text view, and
 * throws on the first required one missing. Included sub-layouts are wrapped by handing the found
 * view to the matching binding class's own bind. The root is kept as a plain View, so bind never
 * casts it.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.MapView;
import com.valvolor.xiaomo.R;

public final class ActivityMapBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Nullable fields are null when the bound tree has no view with their id, so callers must check
   * them before use.
   */
  @Nullable
  public final BottomAppBarBinding bottomAppBar;

  @Nullable
  public final NavBottomSheetBinding navBottomSheet;

  @Nullable
  public final FrameLayout naviEditFragment;

  @Nullable
  public final Guideline guideline;

  @Nullable
  public final FrameLayout searchFragment;

  @NonNull
  public final MapView mapView;

  @Nullable
  public final MarkDetailsBinding markDetails;

  @NonNull
  public final ImageView myLocationButton;

  @NonNull
  public final NaviEditLayoutBinding naviEdit;

  @NonNull
  public final TextView searchTextView;

  private ActivityMapBinding(@NonNull View rootView, @Nullable BottomAppBarBinding bottomAppBar,
      @Nullable NavBottomSheetBinding navBottomSheet, @Nullable FrameLayout naviEditFragment,
      @Nullable Guideline guideline, @Nullable FrameLayout searchFragment,
      @NonNull MapView mapView, @Nullable MarkDetailsBinding markDetails,
      @NonNull ImageView myLocationButton, @NonNull NaviEditLayoutBinding naviEdit,
      @NonNull TextView searchTextView) {
    this.rootView = rootView;
    this.bottomAppBar = bottomAppBar;
    this.navBottomSheet = navBottomSheet;
    this.naviEditFragment = naviEditFragment;
    this.guideline = guideline;
    this.searchFragment = searchFragment;
    this.mapView = mapView;
    this.markDetails = markDetails;
    this.myLocationButton = myLocationButton;
    this.naviEdit = naviEdit;
    this.searchTextView = searchTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Optional lookups never assign id and never break, so a missing one only yields a null
      // field and never appears in the error message.
      View bottomAppBar = rootView.findViewById(R.id.bottom_mark_details);
      BottomAppBarBinding bottomAppBar_;
      if (bottomAppBar == null) {
        bottomAppBar_ = null;
      } else {
        // Only a found view is handed to the nested bind; a null lookup passes through as a null
        // nested binding.
        bottomAppBar_ = BottomAppBarBinding.bind(bottomAppBar);
      }
      View navBottomSheet = rootView.findViewById(R.id.bottom_navi_details);
      NavBottomSheetBinding navBottomSheet_;
      if (navBottomSheet == null) {
        navBottomSheet_ = null;
      } else {
        navBottomSheet_ = NavBottomSheetBinding.bind(navBottomSheet);
      }
      FrameLayout naviEditFragment = rootView.findViewById(R.id.fg_navi_edit_fragment);
      Guideline guideline = rootView.findViewById(R.id.guideline3);
      FrameLayout searchFragment = rootView.findViewById(R.id.layout_search_fragment);
      id = R.id.map;
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      View markDetails = rootView.findViewById(R.id.mark_details);
      MarkDetailsBinding markDetails_;
      if (markDetails == null) {
        markDetails_ = null;
      } else {
        markDetails_ = MarkDetailsBinding.bind(markDetails);
      }
      id = R.id.my_location;
      ImageView myLocationButton = rootView.findViewById(id);
      if (myLocationButton == null) {
        break missingId;
      }

      id = R.id.navi_edit;
      View naviEdit = rootView.findViewById(id);
      if (naviEdit == null) {
        break missingId;
      }
      // navi_edit is required, so its nested binding is built only once the view is known to
      // exist, and naviEdit is never null.
      NaviEditLayoutBinding naviEdit_ = NaviEditLayoutBinding.bind(naviEdit);

      id = R.id.tv_search_text_view;
      TextView searchTextView = rootView.findViewById(id);
      if (searchTextView == null) {
        break missingId;
      }

      // rootView goes in uncast, so any View subclass is accepted as the root.
      return new ActivityMapBinding(rootView, bottomAppBar_, navBottomSheet_, naviEditFragment,
          guideline, searchFragment, mapView, markDetails_, myLocationButton, naviEdit_,
          searchTextView);
    }
    // id holds the last required id assigned, which is the one whose lookup failed. For example,
    // it is my_location when the map was found but the location image was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
