/*
 * Gives typed access to six views of the tt_fragment_group_manage layout under a LinearLayout
 * root: a Button, two CheckBoxes, a TextView, a GroupManagerGridView and a RelativeLayout. inflate
 * builds the hierarchy and passes its root to bind. bind looks each view up by id, in the order
 * the fields are declared, and calls the private constructor only once all six are present. The
 * fields are public and final, so callers read the views directly, and a binding keeps the views
 * it found when it was created.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.leo.mhlogin.ui.widget.GroupManagerGridView;
import com.valvolor.xiaomo.R;

public final class TtFragmentGroupManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button DissolveGroup;

  @NonNull
  public final CheckBox NotificationNoDisturbCheckbox;

  @NonNull
  public final CheckBox NotificationTopMessageCheckbox;

  @NonNull
  public final TextView chakangengduo;

  @NonNull
  public final GroupManagerGridView groupManagerGrid;

  @NonNull
  public final RelativeLayout layoutChakangengduo;

  private TtFragmentGroupManageBinding(@NonNull LinearLayout rootView,
      @NonNull Button DissolveGroup, @NonNull CheckBox NotificationNoDisturbCheckbox,
      @NonNull CheckBox NotificationTopMessageCheckbox, @NonNull TextView chakangengduo,
      @NonNull GroupManagerGridView groupManagerGrid, @NonNull RelativeLayout layoutChakangengduo) {
    this.rootView = rootView;
    this.DissolveGroup = DissolveGroup;
    this.NotificationNoDisturbCheckbox = NotificationNoDisturbCheckbox;
    this.NotificationTopMessageCheckbox = NotificationTopMessageCheckbox;
    this.chakangengduo = chakangengduo;
    this.groupManagerGrid = groupManagerGrid;
    this.layoutChakangengduo = layoutChakangengduo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TtFragmentGroupManageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TtFragmentGroupManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root that bind needs.
    // Attaching happens separately below.
    View root = inflater.inflate(R.layout.tt_fragment_group_manage, parent, false);
    if (attachToParent) {
      // This throws a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TtFragmentGroupManageBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.DissolveGroup;
      Button DissolveGroup = (Button) rootView.findViewById(id);
      if (DissolveGroup == null) {
        break missingId;
      }

      // The two CheckBoxes are told apart only by id. Both casts succeed if the ids are swapped in
      // the layout, so a swap would go unnoticed here and each field would hold the other box.
      id = R.id.NotificationNoDisturbCheckbox;
      CheckBox NotificationNoDisturbCheckbox = (CheckBox) rootView.findViewById(id);
      if (NotificationNoDisturbCheckbox == null) {
        break missingId;
      }

      id = R.id.NotificationTopMessageCheckbox;
      CheckBox NotificationTopMessageCheckbox = (CheckBox) rootView.findViewById(id);
      if (NotificationTopMessageCheckbox == null) {
        break missingId;
      }

      id = R.id.chakangengduo;
      TextView chakangengduo = (TextView) rootView.findViewById(id);
      if (chakangengduo == null) {
        break missingId;
      }

      id = R.id.group_manager_grid;
      // The view under group_manager_grid must be a GroupManagerGridView, or the cast throws
      // ClassCastException before the null check.
      GroupManagerGridView groupManagerGrid = (GroupManagerGridView) rootView.findViewById(id);
      if (groupManagerGrid == null) {
        break missingId;
      }

      id = R.id.layout_chakangengduo;
      RelativeLayout layoutChakangengduo = (RelativeLayout) rootView.findViewById(id);
      if (layoutChakangengduo == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout. A root of another type that contains all six ids
      // throws ClassCastException here.
      return new TtFragmentGroupManageBinding((LinearLayout) rootView, DissolveGroup,
          NotificationNoDisturbCheckbox, NotificationTopMessageCheckbox, chakangengduo,
          groupManagerGrid, layoutChakangengduo);
    }
    // Builds the message from the resource name of the id whose lookup returned null, so only the
    // first missing view is named even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
