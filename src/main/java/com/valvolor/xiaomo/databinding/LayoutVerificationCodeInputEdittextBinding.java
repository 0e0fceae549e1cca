/*
 * Wraps the layout_verification_code_input_edittext layout, whose root is itself an EditText, so
 * the binding holds no child fields and bind needs no ID lookups.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvolor.xiaomo.R;

public final class LayoutVerificationCodeInputEdittextBinding implements ViewBinding {
  @NonNull
  private final EditText rootView;

  private LayoutVerificationCodeInputEdittextBinding(@NonNull EditText rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public EditText getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVerificationCodeInputEdittextBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVerificationCodeInputEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the new root rather than parent because attaching is left to the
    // addView call below. That call needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_verification_code_input_edittext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVerificationCodeInputEdittextBinding bind(@NonNull View rootView) {
    // With no children to look up, null is the only input bind rejects up front. A root that is
    // not an EditText fails at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutVerificationCodeInputEdittextBinding((EditText) rootView);
  }
}
