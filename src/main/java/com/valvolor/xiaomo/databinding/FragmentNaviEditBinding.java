/*
 * Binds the fragment_navi_edit layout: a ConstraintLayout root exposing ten child views, including
 * a nested ConstraintLayout, two RecyclerViews, a NestedScrollView, four TextViews and two plain
 * Views. Both inflate overloads end in bind. bind looks up each child in a fixed order and stops
 * at the first missing one. The exception it then throws carries that ID's resource name. Only a
 * fully resolved set of children reaches the private constructor, so every public field is
 * non-null once a binding exists.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valvolor.xiaomo.R;

public final class FragmentNaviEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constranintlayoutHistory;

  @NonNull
  public final RecyclerView history;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView notHistory;

  @NonNull
  public final RecyclerView recyclerSearch;

  @NonNull
  public final TextView tvClearingHistory;

  @NonNull
  public final TextView tvMoreHistory;

  @NonNull
  public final TextView tvNotSearchResult;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  /**
   * The constructor is private and only stores references, so the lookups and the root cast in
   * bind are the only path to an instance.
   */
  private FragmentNaviEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constranintlayoutHistory, @NonNull RecyclerView history,
      @NonNull NestedScrollView nestedScrollView, @NonNull TextView notHistory,
      @NonNull RecyclerView recyclerSearch, @NonNull TextView tvClearingHistory,
      @NonNull TextView tvMoreHistory, @NonNull TextView tvNotSearchResult, @NonNull View view3,
      @NonNull View view4) {
    this.rootView = rootView;
    this.constranintlayoutHistory = constranintlayoutHistory;
    this.history = history;
    this.nestedScrollView = nestedScrollView;
    this.notHistory = notHistory;
    this.recyclerSearch = recyclerSearch;
    this.tvClearingHistory = tvClearingHistory;
    this.tvMoreHistory = tvMoreHistory;
    this.tvNotSearchResult = tvNotSearchResult;
    this.view3 = view3;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes are not turned into container-specific layout
   * parameters until the view is added somewhere.
   */
  @NonNull
  public static FragmentNaviEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent but not attaching lets the root take the parent's layout parameters;
   * addView runs only when attachToParent is true, and then parent must be non-null.
   */
  @NonNull
  public static FragmentNaviEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_navi_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNaviEditBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is written to id before its lookup, so after a break id names the failed view. For
    // example, if history and nestedScrollView resolve but not_history does not, the exception
    // names not_history and the remaining six lookups are skipped.
    missingId: {
      id = R.id.constranintlayout_history;
      // constranintlayoutHistory is a ConstraintLayout found by its own ID and stored separately
      // from rootView; both fields share the ConstraintLayout type.
      ConstraintLayout constranintlayoutHistory = rootView.findViewById(id);
      if (constranintlayoutHistory == null) {
        break missingId;
      }

      // The two RecyclerView fields, history and recyclerSearch, are resolved from different IDs
      // and fail independently.
      id = R.id.history;
      RecyclerView history = rootView.findViewById(id);
      if (history == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.not_history;
      TextView notHistory = rootView.findViewById(id);
      if (notHistory == null) {
        break missingId;
      }

      id = R.id.recycler_search;
      RecyclerView recyclerSearch = rootView.findViewById(id);
      if (recyclerSearch == null) {
        break missingId;
      }

      id = R.id.tv_clearing_history;
      TextView tvClearingHistory = rootView.findViewById(id);
      if (tvClearingHistory == null) {
        break missingId;
      }

      id = R.id.tv_more_history;
      TextView tvMoreHistory = rootView.findViewById(id);
      if (tvMoreHistory == null) {
        break missingId;
      }

      id = R.id.tv_not_search_result;
      TextView tvNotSearchResult = rootView.findViewById(id);
      if (tvNotSearchResult == null) {
        break missingId;
      }

      // view3 and view4 are typed as plain View, so any view class carrying these IDs satisfies
      // the lookup; only a null result stops binding.
      id = R.id.view3;
      View view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = rootView.findViewById(id);
      if (view4 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a different root type throws ClassCastException even
      // after all ten children were found.
      return new FragmentNaviEditBinding((ConstraintLayout) rootView, constranintlayoutHistory,
          history, nestedScrollView, notHistory, recyclerSearch, tvClearingHistory, tvMoreHistory,
          tvNotSearchResult, view3, view4);
    }
    // Reached only through a break, when id still holds the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
