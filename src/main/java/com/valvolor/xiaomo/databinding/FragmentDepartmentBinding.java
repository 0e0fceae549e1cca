/*
 * Binds the fragment_department layout: a RelativeLayout root holding a ListView, a FrameLayout
 * and an EditText. Both inflate overloads end in bind. bind resolves the three children in order
 * and builds the binding only when all are found; otherwise it throws naming the first missing ID.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvolor.xiaomo.R;

public final class FragmentDepartmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView contactlist;

  @NonNull
  public final FrameLayout search;

  @NonNull
  public final EditText searched;

  private FragmentDepartmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView contactlist, @NonNull FrameLayout search, @NonNull EditText searched) {
    this.rootView = rootView;
    this.contactlist = contactlist;
    this.search = search;
    this.searched = searched;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDepartmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout parameters during inflation but receives the view only when
   * attachToParent is true, and then it must be non-null.
   */
  @NonNull
  public static FragmentDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_department, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDepartmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order is contactlist, search, searched. If search is missing, id holds search at the break
      // and searched is never looked up.
      id = R.id.contactlist;
      ListView contactlist = rootView.findViewById(id);
      if (contactlist == null) {
        break missingId;
      }

      // findViewById searches only rootView and its descendants, so the search and searched IDs
      // can also appear in other layouts without clashing here.
      id = R.id.search;
      FrameLayout search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      id = R.id.searched;
      EditText searched = rootView.findViewById(id);
      if (searched == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException.
      return new FragmentDepartmentBinding((RelativeLayout) rootView, contactlist, search,
          searched);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
