/*
 * Binds item_coutry_phone_dropdown, a LinearLayout row with a flag image, a separator frame, and
 * country code and title text views. inflate creates the row and hands it to bind, which resolves
 * each child by ID in field order and builds the holder only if all four are found. The
 * img_country_flag and txt_country_code IDs are shared with the closed-row binding, so the same
 * lookups work on both layouts.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvolor.xiaomo.R;

public final class ItemCoutryPhoneDropdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView flag;

  @NonNull
  public final FrameLayout separator;

  @NonNull
  public final TextView countryCode;

  @NonNull
  public final TextView countryTitle;

  private ItemCoutryPhoneDropdownBinding(@NonNull LinearLayout rootView, @NonNull ImageView flag,
      @NonNull FrameLayout separator, @NonNull TextView countryCode,
      @NonNull TextView countryTitle) {
    this.rootView = rootView;
    this.flag = flag;
    this.separator = separator;
    this.countryCode = countryCode;
    this.countryTitle = countryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoutryPhoneDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached row with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoutryPhoneDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent for layout parameters only; the row is added to it afterwards,
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_coutry_phone_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoutryPhoneDropdownBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing view can be reported by name.
    int id;
    // If separator is missing, id is R.id.separator at the break, so the error names it and the
    // two text views are never looked up.
    missingId: {
      id = R.id.img_country_flag;
      ImageView flag = rootView.findViewById(id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.separator;
      FrameLayout separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.txt_country_code;
      TextView countryCode = rootView.findViewById(id);
      if (countryCode == null) {
        break missingId;
      }

      id = R.id.txt_country_title;
      TextView countryTitle = rootView.findViewById(id);
      if (countryTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ItemCoutryPhoneDropdownBinding((LinearLayout) rootView, flag, separator,
          countryCode, countryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
