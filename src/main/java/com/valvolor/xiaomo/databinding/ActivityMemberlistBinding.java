/*
 * Binds the activity_memberlist layout, giving typed access to a ListView, a FrameLayout and an
 * EditText under a RelativeLayout root. inflate passes the inflated tree to bind, which requires
 * memberlist, search and searched in that order and throws on the first one missing.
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

public final class ActivityMemberlistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView memberList;

  @NonNull
  public final FrameLayout searchLayout;

  @NonNull
  public final EditText searchInput;

  private ActivityMemberlistBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView memberList, @NonNull FrameLayout searchLayout,
      @NonNull EditText searchInput) {
    this.rootView = rootView;
    this.memberList = memberList;
    this.searchLayout = searchLayout;
    this.searchInput = searchInput;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so attachment depends only on the flag; a true flag needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_memberlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberlistBinding bind(@NonNull View rootView) {
    int id;
    // The three checks run in order, and each break carries its id out. For example, if search is
    // absent, searched is never looked up and the error names search.
    missingId: {
      id = R.id.memberlist;
      ListView memberList = rootView.findViewById(id);
      if (memberList == null) {
        break missingId;
      }

      id = R.id.search;
      FrameLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.searched;
      EditText searchInput = rootView.findViewById(id);
      if (searchInput == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root; any other root throws ClassCastException here.
      return new ActivityMemberlistBinding((RelativeLayout) rootView, memberList, searchLayout,
          searchInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
