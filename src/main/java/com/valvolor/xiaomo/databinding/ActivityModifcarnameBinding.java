/*
 * Holds typed references to the views of the activity_modifcarname layout. The layout has a
 * ConstraintLayout root with seven guidelines, an EditText, three TextViews and a Toolbar. Both
 * inflate overloads inflate the layout and hand its root to bind, and bind can also be called on a
 * view inflated elsewhere. bind looks up each listed child by id and stops at the first one that
 * is absent, so the private constructor only ever receives non-null views.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.valvolor.xiaomo.R;

public final class ActivityModifcarnameBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to ConstraintLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline49;

  @NonNull
  public final Guideline guideline53;

  @NonNull
  public final Guideline guideline54;

  @NonNull
  public final Guideline guideline55;

  @NonNull
  public final Guideline guideline56;

  @NonNull
  public final Guideline guideline57;

  @NonNull
  public final Guideline guideline58;

  @NonNull
  public final EditText tevNickname;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final Toolbar toolbar3;

  @NonNull
  public final TextView tvCarryout;

  /**
   * Private, so instances come only from bind, after each argument has passed its null check.
   */
  private ActivityModifcarnameBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline49, @NonNull Guideline guideline53, @NonNull Guideline guideline54,
      @NonNull Guideline guideline55, @NonNull Guideline guideline56, @NonNull Guideline guideline57,
      @NonNull Guideline guideline58, @NonNull EditText tevNickname, @NonNull TextView textView10,
      @NonNull TextView textView9, @NonNull Toolbar toolbar3, @NonNull TextView tvCarryout) {
    this.rootView = rootView;
    this.guideline49 = guideline49;
    this.guideline53 = guideline53;
    this.guideline54 = guideline54;
    this.guideline55 = guideline55;
    this.guideline56 = guideline56;
    this.guideline57 = guideline57;
    this.guideline58 = guideline58;
    this.tevNickname = tevNickname;
    this.textView10 = textView10;
    this.textView9 = textView9;
    this.toolbar3 = toolbar3;
    this.tvCarryout = tvCarryout;
  }

  /**
   * Returns the view that was passed to bind, which contains every bound child.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching, so the inflated root is detached and takes no layout params
   * from a parent.
   */
  @NonNull
  public static ActivityModifcarnameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifcarnameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent can still supply layout params, and the call returns the
    // layout's own root rather than parent, which is the view bind needs. Attaching is then done
    // by hand.
    View root = inflater.inflate(R.layout.activity_modifcarname, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the views in field order, and the first missing one ends the lookup. If both textView9
   * and toolbar3 are absent, only textView9 is reported.
   */
  @NonNull
  public static ActivityModifcarnameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the return and reaches the throw with id still set
    // to the lookup that failed.
    missingId: {
      id = R.id.guideline49;
      Guideline guideline49 = rootView.findViewById(id);
      if (guideline49 == null) {
        break missingId;
      }

      id = R.id.guideline53;
      Guideline guideline53 = rootView.findViewById(id);
      if (guideline53 == null) {
        break missingId;
      }

      id = R.id.guideline54;
      Guideline guideline54 = rootView.findViewById(id);
      if (guideline54 == null) {
        break missingId;
      }

      id = R.id.guideline55;
      Guideline guideline55 = rootView.findViewById(id);
      if (guideline55 == null) {
        break missingId;
      }

      id = R.id.guideline56;
      Guideline guideline56 = rootView.findViewById(id);
      if (guideline56 == null) {
        break missingId;
      }

      id = R.id.guideline57;
      Guideline guideline57 = rootView.findViewById(id);
      if (guideline57 == null) {
        break missingId;
      }

      id = R.id.guideline58;
      Guideline guideline58 = rootView.findViewById(id);
      if (guideline58 == null) {
        break missingId;
      }

      id = R.id.tev_nickname;
      EditText tevNickname = rootView.findViewById(id);
      if (tevNickname == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = rootView.findViewById(id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = rootView.findViewById(id);
      if (textView9 == null) {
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

      // Every lookup succeeded; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new ActivityModifcarnameBinding((ConstraintLayout) rootView, guideline49, guideline53,
          guideline54, guideline55, guideline56, guideline57, guideline58, tevNickname,
          textView10, textView9, toolbar3, tvCarryout);
    }
    // getResourceName gives the package:type/entry form of the numeric id, so the message names
    // the exact layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
