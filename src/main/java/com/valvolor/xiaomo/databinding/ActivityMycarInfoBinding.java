/*
 * Binds the activity_mycar_info layout. Its ConstraintLayout root holds ten guidelines, three
 * ImageViews, two RelativeLayouts, a LinearLayout, five TextViews, a Toolbar and five item views.
 * Each item view is located by id like the others and then passed to ItemMycarBinding.bind. The
 * matching fields therefore hold nested bindings rather than raw views, and inner views are
 * reached through them. The inflate overloads delegate to bind, which checks all twenty-seven ids
 * in declaration order and calls the private constructor only when none is missing.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.valvolor.xiaomo.R;

/**
 * Every field is final and set once in the constructor, so binding a different view means calling
 * bind again and replacing the instance.
 */
public final class ActivityMycarInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline43;

  @NonNull
  public final Guideline guideline44;

  @NonNull
  public final Guideline guideline45;

  @NonNull
  public final Guideline guideline46;

  @NonNull
  public final Guideline guideline47;

  @NonNull
  public final Guideline guideline48;

  @NonNull
  public final Guideline guideline50;

  @NonNull
  public final Guideline guideline51;

  @NonNull
  public final Guideline guideline52;

  @NonNull
  public final Guideline guideline59;

  @NonNull
  public final ImageView imgGotoSetMycarName;

  @NonNull
  public final ImageView imgGotoUpgrade;

  @NonNull
  public final ImageView imgToolbarScan;

  /**
   * Nested binding built from the view with id layout_boot_version. layoutHardwareVersion,
   * layoutMoosVersion, layoutMouiVersion and layoutScreenVersion are built the same way.
   */
  @NonNull
  public final ItemMycarBinding layoutBootVersion;

  /**
   * A plain RelativeLayout reference; unlike the item fields it gets no nested binding, so its
   * children are not exposed here.
   */
  @NonNull
  public final RelativeLayout layoutFirmwareUpgrade;

  @NonNull
  public final ItemMycarBinding layoutHardwareVersion;

  @NonNull
  public final ItemMycarBinding layoutMoosVersion;

  @NonNull
  public final ItemMycarBinding layoutMouiVersion;

  @NonNull
  public final RelativeLayout layoutMycarInfo;

  @NonNull
  public final ItemMycarBinding layoutScreenVersion;

  @NonNull
  public final LinearLayout layoutVehicleInfo;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final Toolbar toolbar3;

  @NonNull
  public final TextView tvCarryout;

  @NonNull
  public final TextView tvFirUpgrade;

  @NonNull
  public final TextView tvMycarInfoName;

  @NonNull
  public final TextView tvMycarInfoTitleName;

  /**
   * Takes the root plus twenty-seven views and nested bindings in field order. bind passes the
   * nested bindings, not the found views, for the five item slots.
   */
  private ActivityMycarInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline43, @NonNull Guideline guideline44, @NonNull Guideline guideline45,
      @NonNull Guideline guideline46, @NonNull Guideline guideline47, @NonNull Guideline guideline48,
      @NonNull Guideline guideline50, @NonNull Guideline guideline51, @NonNull Guideline guideline52,
      @NonNull Guideline guideline59, @NonNull ImageView imgGotoSetMycarName,
      @NonNull ImageView imgGotoUpgrade, @NonNull ImageView imgToolbarScan,
      @NonNull ItemMycarBinding layoutBootVersion, @NonNull RelativeLayout layoutFirmwareUpgrade,
      @NonNull ItemMycarBinding layoutHardwareVersion, @NonNull ItemMycarBinding layoutMoosVersion,
      @NonNull ItemMycarBinding layoutMouiVersion, @NonNull RelativeLayout layoutMycarInfo,
      @NonNull ItemMycarBinding layoutScreenVersion, @NonNull LinearLayout layoutVehicleInfo,
      @NonNull TextView textView8, @NonNull Toolbar toolbar3, @NonNull TextView tvCarryout,
      @NonNull TextView tvFirUpgrade, @NonNull TextView tvMycarInfoName,
      @NonNull TextView tvMycarInfoTitleName) {
    this.rootView = rootView;
    this.guideline43 = guideline43;
    this.guideline44 = guideline44;
    this.guideline45 = guideline45;
    this.guideline46 = guideline46;
    this.guideline47 = guideline47;
    this.guideline48 = guideline48;
    this.guideline50 = guideline50;
    this.guideline51 = guideline51;
    this.guideline52 = guideline52;
    this.guideline59 = guideline59;
    this.imgGotoSetMycarName = imgGotoSetMycarName;
    this.imgGotoUpgrade = imgGotoUpgrade;
    this.imgToolbarScan = imgToolbarScan;
    this.layoutBootVersion = layoutBootVersion;
    this.layoutFirmwareUpgrade = layoutFirmwareUpgrade;
    this.layoutHardwareVersion = layoutHardwareVersion;
    this.layoutMoosVersion = layoutMoosVersion;
    this.layoutMouiVersion = layoutMouiVersion;
    this.layoutMycarInfo = layoutMycarInfo;
    this.layoutScreenVersion = layoutScreenVersion;
    this.layoutVehicleInfo = layoutVehicleInfo;
    this.textView8 = textView8;
    this.toolbar3 = toolbar3;
    this.tvCarryout = tvCarryout;
    this.tvFirUpgrade = tvFirUpgrade;
    this.tvMycarInfoName = tvMycarInfoName;
    this.tvMycarInfoTitleName = tvMycarInfoTitleName;
  }

  /**
   * Returns the ConstraintLayout this binding was built on, which contains all the bound views and
   * item views.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching by delegating to the three-argument form.
   */
  @NonNull
  public static ActivityMycarInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMycarInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it supply layout params while the call still
    // returns the layout's own root. That root is the view bind expects; the true form would
    // return parent.
    View root = inflater.inflate(R.layout.activity_mycar_info, parent, false);
    // When this is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view inflated elsewhere, as long as its subtree holds all twenty-seven ids and the
   * view itself is a ConstraintLayout.
   */
  @NonNull
  public static ActivityMycarInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Leaving this block by break skips the return, and control falls to the throw with id naming
    // the failed lookup. For example, if only tv_fir_upgrade were absent, the twenty-four lookups
    // before it succeed, including all five nested binds, and the exception names tv_fir_upgrade.
    missingId: {
      id = R.id.guideline43;
      Guideline guideline43 = rootView.findViewById(id);
      if (guideline43 == null) {
        break missingId;
      }

      id = R.id.guideline44;
      Guideline guideline44 = rootView.findViewById(id);
      if (guideline44 == null) {
        break missingId;
      }

      id = R.id.guideline45;
      Guideline guideline45 = rootView.findViewById(id);
      if (guideline45 == null) {
        break missingId;
      }

      id = R.id.guideline46;
      Guideline guideline46 = rootView.findViewById(id);
      if (guideline46 == null) {
        break missingId;
      }

      id = R.id.guideline47;
      Guideline guideline47 = rootView.findViewById(id);
      if (guideline47 == null) {
        break missingId;
      }

      id = R.id.guideline48;
      Guideline guideline48 = rootView.findViewById(id);
      if (guideline48 == null) {
        break missingId;
      }

      id = R.id.guideline50;
      Guideline guideline50 = rootView.findViewById(id);
      if (guideline50 == null) {
        break missingId;
      }

      id = R.id.guideline51;
      Guideline guideline51 = rootView.findViewById(id);
      if (guideline51 == null) {
        break missingId;
      }

      id = R.id.guideline52;
      Guideline guideline52 = rootView.findViewById(id);
      if (guideline52 == null) {
        break missingId;
      }

      id = R.id.guideline59;
      Guideline guideline59 = rootView.findViewById(id);
      if (guideline59 == null) {
        break missingId;
      }

      id = R.id.img_goto_set_mycar_name;
      ImageView imgGotoSetMycarName = rootView.findViewById(id);
      if (imgGotoSetMycarName == null) {
        break missingId;
      }

      id = R.id.img_goto_upgrade;
      ImageView imgGotoUpgrade = rootView.findViewById(id);
      if (imgGotoUpgrade == null) {
        break missingId;
      }

      id = R.id.img_toolbar_scan;
      ImageView imgToolbarScan = rootView.findViewById(id);
      if (imgToolbarScan == null) {
        break missingId;
      }

      id = R.id.layout_boot_version;
      // Kept as a plain View; typed access to its contents comes from the nested binding built
      // next.
      View layoutBootVersion = rootView.findViewById(id);
      if (layoutBootVersion == null) {
        break missingId;
      }
      // Built right after the null check, before any later outer id is looked up. If this call
      // throws, that exception leaves bind instead of the missing-id message below.
      ItemMycarBinding binding_layoutBootVersion = ItemMycarBinding.bind(layoutBootVersion);

      id = R.id.layout_firmware_upgrade;
      RelativeLayout layoutFirmwareUpgrade = rootView.findViewById(id);
      if (layoutFirmwareUpgrade == null) {
        break missingId;
      }

      id = R.id.layout_hardware_version;
      View layoutHardwareVersion = rootView.findViewById(id);
      if (layoutHardwareVersion == null) {
        break missingId;
      }
      ItemMycarBinding binding_layoutHardwareVersion = ItemMycarBinding.bind(layoutHardwareVersion);

      id = R.id.layout_moos_version;
      View layoutMoosVersion = rootView.findViewById(id);
      if (layoutMoosVersion == null) {
        break missingId;
      }
      ItemMycarBinding binding_layoutMoosVersion = ItemMycarBinding.bind(layoutMoosVersion);

      id = R.id.layout_moui_version;
      View layoutMouiVersion = rootView.findViewById(id);
      if (layoutMouiVersion == null) {
        break missingId;
      }
      ItemMycarBinding binding_layoutMouiVersion = ItemMycarBinding.bind(layoutMouiVersion);

      id = R.id.layout_mycar_info;
      RelativeLayout layoutMycarInfo = rootView.findViewById(id);
      if (layoutMycarInfo == null) {
        break missingId;
      }

      id = R.id.layout_screen_version;
      View layoutScreenVersion = rootView.findViewById(id);
      if (layoutScreenVersion == null) {
        break missingId;
      }
      ItemMycarBinding binding_layoutScreenVersion = ItemMycarBinding.bind(layoutScreenVersion);

      id = R.id.layout_vehicle_info;
      LinearLayout layoutVehicleInfo = rootView.findViewById(id);
      if (layoutVehicleInfo == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = rootView.findViewById(id);
      if (textView8 == null) {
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

      id = R.id.tv_fir_upgrade;
      TextView tvFirUpgrade = rootView.findViewById(id);
      if (tvFirUpgrade == null) {
        break missingId;
      }

      id = R.id.tv_mycar_info_name;
      TextView tvMycarInfoName = rootView.findViewById(id);
      if (tvMycarInfoName == null) {
        break missingId;
      }

      id = R.id.tv_mycar_info_title_name;
      TextView tvMycarInfoTitleName = rootView.findViewById(id);
      if (tvMycarInfoTitleName == null) {
        break missingId;
      }

      // All twenty-seven checks passed. The five item slots receive the nested bindings, and the
      // root cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityMycarInfoBinding((ConstraintLayout) rootView, guideline43, guideline44,
          guideline45, guideline46, guideline47, guideline48, guideline50, guideline51, guideline52,
          guideline59, imgGotoSetMycarName, imgGotoUpgrade, imgToolbarScan, binding_layoutBootVersion,
          layoutFirmwareUpgrade, binding_layoutHardwareVersion, binding_layoutMoosVersion,
          binding_layoutMouiVersion, layoutMycarInfo, binding_layoutScreenVersion, layoutVehicleInfo,
          textView8, toolbar3, tvCarryout, tvFirUpgrade, tvMycarInfoName, tvMycarInfoTitleName);
    }
    // The numeric id from the failed lookup becomes a package:type/entry name, so the message
    // names the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
