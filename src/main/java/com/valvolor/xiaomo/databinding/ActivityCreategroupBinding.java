/*
 * Binds the activity_creategroup layout: a contact ListView, a dialog TextView, a SearchEditText
 * filter, a group GridView and a SortSideBar, all under a RelativeLayout root. inflate creates the
 * tree and passes its root to bind. bind checks the five ids in a fixed order and stops at the
 * first one it cannot find, so a layout with several missing views reports only the earliest of
 * them.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.leo.mhlogin.ui.widget.SearchEditText;
import com.leo.mhlogin.ui.widget.SortSideBar;
import com.valvolor.xiaomo.R;

public final class ActivityCreategroupBinding implements ViewBinding {
  
  /**
   * This is the layout root itself, returned by getRoot.
   */
  private final RelativeLayout rootView;
  
  public final ListView contactList;
  
  public final TextView dialogText;
  
  public final SearchEditText filterEdit;
  
  public final GridView groupGrid;
  
  public final SortSideBar sideBar;

  private ActivityCreategroupBinding(RelativeLayout rootView, ListView contactList,
      TextView dialogText, SearchEditText filterEdit, GridView groupGrid, SortSideBar sideBar) {
    this.rootView = rootView;
    this.contactList = contactList;
    this.dialogText = dialogText;
    this.filterEdit = filterEdit;
    this.groupGrid = groupGrid;
    this.sideBar = sideBar;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityCreategroupBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCreategroupBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false keeps root as the layout itself. Adding it to the parent
    // afterwards gives the same result as attaching during inflation.
    View root = inflater.inflate(R.layout.activity_creategroup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All five views are required. No binding is built unless every lookup returns a view.
   */
  public static ActivityCreategroupBinding bind(View rootView) {
    int id;
    missingId: {
      // Order of checks is all_contact_list, dialog, filter_edit, group_manager_grid, then
      // sidrbar. If dialog and sidrbar are both absent, dialog is the id reported.
      id = R.id.all_contact_list;
      ListView contactList = rootView.findViewById(id);
      if (contactList == null) {
        break missingId;
      }

      id = R.id.dialog;
      TextView dialogText = rootView.findViewById(id);
      if (dialogText == null) {
        break missingId;
      }

      id = R.id.filter_edit;
      SearchEditText filterEdit = rootView.findViewById(id);
      if (filterEdit == null) {
        break missingId;
      }

      id = R.id.group_manager_grid;
      GridView groupGrid = rootView.findViewById(id);
      if (groupGrid == null) {
        break missingId;
      }

      id = R.id.sidrbar;
      SortSideBar sideBar = rootView.findViewById(id);
      if (sideBar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ActivityCreategroupBinding((RelativeLayout) rootView, contactList, dialogText,
          filterEdit, groupGrid, sideBar);
    }
    // id still holds the value from the failed lookup, which turns the numeric id into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
