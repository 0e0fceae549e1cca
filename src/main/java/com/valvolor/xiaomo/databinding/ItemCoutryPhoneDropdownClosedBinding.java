/*
 * Binds item_coutry_phone_dropdown_closed, a LinearLayout holding only a flag and a country code,
 * under the same two IDs the full dropdown row uses. inflate creates the tree, and bind looks up
 * both children, throwing with the name of the first missing ID.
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
import androidx.viewbinding.ViewBinding;

import com.valvolor.xiaomo.R;

public final class ItemCoutryPhoneDropdownClosedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView flag;

  @NonNull
  public final TextView countryCode;

  private ItemCoutryPhoneDropdownClosedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView flag, @NonNull TextView countryCode) {
    this.rootView = rootView;
    this.flag = flag;
    this.countryCode = countryCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoutryPhoneDropdownClosedBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no parent, so the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoutryPhoneDropdownClosedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attaching happens separately.
    View root = inflater.inflate(R.layout.item_coutry_phone_dropdown_closed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoutryPhoneDropdownClosedBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing view can be reported by name.
    int id;
    // The flag is checked first; when both children are missing, only img_country_flag is
    // reported.
    missingId: {
      id = R.id.img_country_flag;
      ImageView flag = rootView.findViewById(id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.txt_country_code;
      TextView countryCode = rootView.findViewById(id);
      if (countryCode == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new ItemCoutryPhoneDropdownClosedBinding((LinearLayout) rootView, flag, countryCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
