/*
 * Binds the department_item layout, a RelativeLayout root with two image views and a text view,
 * stored as departmentMore, departmentName and img. inflate creates the views and bind looks up
 * department_more, department_name and img in that order. A binding is returned only when all
 * three exist. Otherwise bind throws a NullPointerException naming the first missing id.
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

public final class DepartmentItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView departmentMore;

  @NonNull
  public final TextView departmentName;

  @NonNull
  public final ImageView img;

  /**
   * Private; bind is the only caller, so all three fields are non-null in any instance.
   */
  private DepartmentItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView departmentMore, @NonNull TextView departmentName, @NonNull ImageView img) {
    this.rootView = rootView;
    this.departmentMore = departmentMore;
    this.departmentName = departmentName;
    this.img = img;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DepartmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DepartmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does it, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.department_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DepartmentItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.department_more;
      ImageView departmentMore = (ImageView) rootView.findViewById(id);
      if (departmentMore == null) {
        break missingId;
      }

      id = R.id.department_name;
      TextView departmentName = (TextView) rootView.findViewById(id);
      if (departmentName == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = (ImageView) rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException.
      return new DepartmentItemBinding((RelativeLayout) rootView, departmentMore, departmentName,
          img);
    }
    // id still holds the failed lookup; if img alone is missing, the message names img after both
    // earlier views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
