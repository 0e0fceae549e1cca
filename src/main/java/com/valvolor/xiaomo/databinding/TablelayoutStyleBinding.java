/*
 * Binds the tablelayout_style layout: a LinearLayout root holding an image and a name text.
 * inflate creates the row, adds it to parent only when asked, then calls bind. bind fetches the
 * two children by id, image first, and wraps them with the root. If either id is absent from the
 * tree, bind throws a NullPointerException whose message carries that id's resource name.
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

public final class TablelayoutStyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tvTabImage;

  @NonNull
  public final TextView tvTabName;

  private TablelayoutStyleBinding(@NonNull LinearLayout rootView, @NonNull ImageView tvTabImage,
      @NonNull TextView tvTabName) {
    this.rootView = rootView;
    this.tvTabImage = tvTabImage;
    this.tvTabName = tvTabName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TablelayoutStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TablelayoutStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tablelayout_style, parent, false);
    // With attachToParent true, parent must be non-null or addView throws.
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TablelayoutStyleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_tab_image;
      ImageView tvTabImage = rootView.findViewById(id);
      if (tvTabImage == null) {
        break missingId;
      }

      id = R.id.tv_tab_name;
      TextView tvTabName = rootView.findViewById(id);
      if (tvTabName == null) {
        break missingId;
      }

      // Reached only after both lookups succeeded; the cast requires the layout root to be a
      // LinearLayout.
      return new TablelayoutStyleBinding((LinearLayout) rootView, tvTabImage, tvTabName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
