/*
 * Binds the dispatch_item layout: a RelativeLayout root, a TextView and an ImageView. The root is
 * exposed twice, through getRoot and through the dispatchLayout field. Both inflate overloads end
 * in bind, which resolves the two children by ID. bind throws naming the first one it cannot find.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvolor.xiaomo.R;

public final class DispatchItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout dispatchLayout;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final ImageView image;

  private DispatchItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dispatchLayout, @NonNull TextView groupName,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.dispatchLayout = dispatchLayout;
    this.groupName = groupName;
    this.image = image;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DispatchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DispatchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dispatch_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DispatchItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // dispatchLayout is the root itself rather than a child lookup. The cast therefore runs
      // before any ID check, and a root of another type fails with ClassCastException instead of
      // the missing-ID message.
      RelativeLayout dispatchLayout = (RelativeLayout) rootView;

      id = R.id.group_name;
      TextView groupName = rootView.findViewById(id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // The first two constructor arguments are the same view object, so changes made through
      // dispatchLayout also show through getRoot.
      return new DispatchItemBinding((RelativeLayout) rootView, dispatchLayout, groupName, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
