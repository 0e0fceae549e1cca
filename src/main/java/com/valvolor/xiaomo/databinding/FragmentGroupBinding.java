/*
 * Binds the fragment_group layout: a RelativeLayout root with a ListView, a FrameLayout and an
 * EditText exposed as final fields. Both inflate overloads pass the inflated tree to bind. bind
 * resolves the children in a fixed order and either returns a full binding or throws naming the
 * missing ID.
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

public final class FragmentGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView grouplist;

  @NonNull
  public final FrameLayout search;

  @NonNull
  public final EditText searched;

  private FragmentGroupBinding(@NonNull RelativeLayout rootView, @NonNull ListView grouplist,
      @NonNull FrameLayout search, @NonNull EditText searched) {
    this.rootView = rootView;
    this.grouplist = grouplist;
    this.search = search;
    this.searched = searched;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but without attaching means the view gets the parent's layout
    // parameters; the later addView, run only when attachToParent is true, needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run grouplist, search, searched. The first null ends the block with id set to it;
    // for example, a missing grouplist is reported even if the other two are also absent.
    missingId: {
      id = R.id.grouplist;
      ListView grouplist = rootView.findViewById(id);
      if (grouplist == null) {
        break missingId;
      }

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

      // The cast requires the layout root to be a RelativeLayout.
      return new FragmentGroupBinding((RelativeLayout) rootView, grouplist, search, searched);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
