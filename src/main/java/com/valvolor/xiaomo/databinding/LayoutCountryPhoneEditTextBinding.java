/*
 * Inflates layout_country_phone_edit_text, or wraps an existing instance of it, and exposes a
 * RelativeLayout root with a Spinner, a PhoneNumberEditText and a nested RelativeLayout as final
 * fields. Both inflate overloads end in bind. bind casts the root first, then looks up the three
 * children by ID in order. It throws a NullPointerException naming the first one not found.
 */
package com.valvolor.xiaomo.databinding;

import android.helper.PhoneNumberEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvolor.xiaomo.R;

public final class LayoutCountryPhoneEditTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, since bind fills it from the root itself rather than
   * from a lookup.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final Spinner inputCountryCode;

  @NonNull
  public final PhoneNumberEditText inputCountryPhone;

  @NonNull
  public final RelativeLayout touchIntersepterLayout;

  private LayoutCountryPhoneEditTextBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layout, @NonNull Spinner inputCountryCode,
      @NonNull PhoneNumberEditText inputCountryPhone,
      @NonNull RelativeLayout touchIntersepterLayout) {
    this.rootView = rootView;
    this.layout = layout;
    this.inputCountryCode = inputCountryCode;
    this.inputCountryPhone = inputCountryPhone;
    this.touchIntersepterLayout = touchIntersepterLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCountryPhoneEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCountryPhoneEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the new root instead of parent. Attaching is done
    // below and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.layout_country_phone_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCountryPhoneEditTextBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      // Casting before any lookup means a root that is not a RelativeLayout fails with
      // ClassCastException before any missing child is reported.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.input_country_code;
      Spinner inputCountryCode = rootView.findViewById(id);
      if (inputCountryCode == null) {
        break missingId;
      }

      id = R.id.input_country_phone;
      PhoneNumberEditText inputCountryPhone = rootView.findViewById(id);
      if (inputCountryPhone == null) {
        break missingId;
      }

      // If this is the only missing view, id still holds R.id.touch_intersepter_layout when the
      // block is left, so the message names it.
      id = R.id.touch_intersepter_layout;
      RelativeLayout touchIntersepterLayout = rootView.findViewById(id);
      if (touchIntersepterLayout == null) {
        break missingId;
      }

      return new LayoutCountryPhoneEditTextBinding((RelativeLayout) rootView, layout,
          inputCountryCode, inputCountryPhone, touchIntersepterLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
