/*
 * Inflates layout_send_location, or wraps an existing instance, and exposes a RelativeLayout root
 * with two TextViews and a BubbleImageView as final fields. Both inflate overloads pass the root
 * to bind. bind resolves the three children by ID in order and throws a NullPointerException
 * naming the first one that is absent.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.leo.mhlogin.ui.widget.BubbleImageView;
import com.valvolor.xiaomo.R;

public final class LayoutSendLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView PositionDescription;

  @NonNull
  public final TextView location;

  @NonNull
  public final BubbleImageView positionLocation;

  private LayoutSendLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView PositionDescription, @NonNull TextView location,
      @NonNull BubbleImageView positionLocation) {
    this.rootView = rootView;
    this.PositionDescription = PositionDescription;
    this.location = location;
    this.positionLocation = positionLocation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSendLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSendLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the root itself, and parent, when given, only supplies
    // layout params. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_send_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSendLocationBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // After a break, id is the ID of the lookup that returned null, which is the ID the exception
    // reports.
    missingId: {
      id = R.id.PositionDescription;
      TextView PositionDescription = rootView.findViewById(id);
      if (PositionDescription == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = rootView.findViewById(id);
      if (location == null) {
        break missingId;
      }

      id = R.id.position_location;
      BubbleImageView positionLocation = rootView.findViewById(id);
      if (positionLocation == null) {
        break missingId;
      }

      // Casts to RelativeLayout only once all three children are found, so a wrong root type
      // surfaces as ClassCastException rather than as a missing-view error.
      return new LayoutSendLocationBinding((RelativeLayout) rootView, PositionDescription, location,
          positionLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
