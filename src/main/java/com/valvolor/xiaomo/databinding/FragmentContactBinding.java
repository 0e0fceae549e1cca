/*
 * Binds the fragment_contact layout, whose RelativeLayout root holds one child of type
 * childViewPager found by the pager ID. Both inflate overloads pass the inflated tree to bind.
 * bind returns a binding only when that child is present.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.leo.mhlogin.ui.fragment.childViewPager;
import com.valvolor.xiaomo.R;

public final class FragmentContactBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final childViewPager pager;

  private FragmentContactBinding(@NonNull RelativeLayout rootView, @NonNull childViewPager pager) {
    this.rootView = rootView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById returns its result as the requested type, so a view with this ID of some
      // other class fails with ClassCastException here rather than with the missing-ID exception.
      childViewPager pager = rootView.findViewById(R.id.pager);
      if (pager == null) {
        id = R.id.pager;
        break missingId;
      }

      return new FragmentContactBinding((RelativeLayout) rootView, pager);
    }
    // Reached only after the break, when pager was null; the resource name of that ID becomes part
    // of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
