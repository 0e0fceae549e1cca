/*
 * Inflates or wraps the tt_custom_dialog layout and keeps typed references to its EditText and
 * TextView so callers skip repeated lookups. Both inflate overloads end in bind, which confirms
 * that each required id exists under the root before the private constructor stores the views. The
 * root must be a LinearLayout, and a layout without one of the ids makes bind throw a
 * NullPointerException that names the missing resource.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvolor.xiaomo.R;

public final class TtCustomDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText dialogEditContent;

  @NonNull
  public final TextView dialogTitle;

  private TtCustomDialogBinding(@NonNull LinearLayout rootView,
      @NonNull EditText dialogEditContent, @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.dialogEditContent = dialogEditContent;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TtCustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TtCustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for the root. Attaching is always
    // false here and is left to the flag below, so that bind gets the layout's own root and never
    // the parent, which is what inflate returns when it attaches.
    View root = inflater.inflate(R.layout.tt_custom_dialog, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TtCustomDialogBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.dialog_edit_content;
      EditText dialogEditContent = (EditText) rootView.findViewById(id);
      if (dialogEditContent == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = (TextView) rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      return new TtCustomDialogBinding((LinearLayout) rootView, dialogEditContent, dialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
