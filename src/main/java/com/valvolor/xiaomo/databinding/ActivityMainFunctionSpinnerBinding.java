/*
 * Holds typed references to the two text views and the image view of the
 * activity_main_function_spinner layout, rooted in a LinearLayout. inflate builds the tree without
 * letting the inflater attach it, then hands it to bind. bind checks the three ids in order and
 * throws on the first one absent.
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

public final class ActivityMainFunctionSpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView groupNameText;

  @NonNull
  public final TextView onOffText;

  @NonNull
  public final ImageView showTimeImage;

  private ActivityMainFunctionSpinnerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView groupNameText, @NonNull TextView onOffText,
      @NonNull ImageView showTimeImage) {
    this.rootView = rootView;
    this.groupNameText = groupNameText;
    this.onOffText = onOffText;
    this.showTimeImage = showTimeImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainFunctionSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainFunctionSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by the explicit addView below, not by the inflater; a true flag
    // with a null parent fails on that call.
    View root = inflater.inflate(R.layout.activity_main_function_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainFunctionSpinnerBinding bind(@NonNull View rootView) {
    int id;
    // In this labeled block, any break skips the constructor and falls through to the error path
    // with id still set to the failed lookup. For example, a tree without on_un stops there, and
    // showTime is never searched.
    missingId: {
      id = R.id.group_name0;
      TextView groupNameText = rootView.findViewById(id);
      if (groupNameText == null) {
        break missingId;
      }

      id = R.id.on_un;
      TextView onOffText = rootView.findViewById(id);
      if (onOffText == null) {
        break missingId;
      }

      id = R.id.showTime;
      ImageView showTimeImage = rootView.findViewById(id);
      if (showTimeImage == null) {
        break missingId;
      }

      // The cast assumes the given root is a LinearLayout; any other root type throws
      // ClassCastException after all children were found.
      return new ActivityMainFunctionSpinnerBinding((LinearLayout) rootView, groupNameText,
          onOffText, showTimeImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
