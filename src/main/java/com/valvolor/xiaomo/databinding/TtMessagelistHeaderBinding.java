/*
 * Wraps an inflated LinearLayout so callers can reach the root of the tt_messagelist_header layout
 * through the ViewBinding interface; the layout exposes no child views, so binding only checks the
 * root.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvolor.xiaomo.R;

import java.util.Objects;

public final class TtMessagelistHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  private TtMessagelistHeaderBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TtMessagelistHeaderBinding bind(@NonNull View rootView) {
    // Fails here with a named NullPointerException rather than later; a root that is not a
    // LinearLayout fails on the cast below with ClassCastException.
    Objects.requireNonNull(rootView, "rootView");

    return new TtMessagelistHeaderBinding((LinearLayout) rootView);
  }

  @NonNull
  public static TtMessagelistHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TtMessagelistHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tt_messagelist_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
