/*
 * Gives typed access to nine views of the tt_fragment_base layout under a LinearLayout root: three
 * TextViews, two ImageViews, two FrameLayouts, a RelativeLayout and a SearchEditText. Callers get
 * an instance from inflate, which builds the hierarchy and delegates to bind, or call bind on a
 * hierarchy that already exists. bind resolves the views in a fixed order and calls the
 * constructor only after all nine are found, so every public field is non-null on any instance.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.leo.mhlogin.ui.widget.SearchEditText;
import com.valvolor.xiaomo.R;

public final class TtFragmentBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView baseFragmentTitle;

  @NonNull
  public final SearchEditText chatTitleSearch;

  @NonNull
  public final ImageView leftBtn;

  @NonNull
  public final TextView leftTxt;

  @NonNull
  public final ImageView rightBtn;

  @NonNull
  public final TextView rightTxt;

  @NonNull
  public final FrameLayout searchbar;

  @NonNull
  public final RelativeLayout topLeftContainer;

  @NonNull
  public final FrameLayout topbar;

  private TtFragmentBaseBinding(@NonNull LinearLayout rootView,
      @NonNull TextView baseFragmentTitle, @NonNull SearchEditText chatTitleSearch,
      @NonNull ImageView leftBtn, @NonNull TextView leftTxt, @NonNull ImageView rightBtn,
      @NonNull TextView rightTxt, @NonNull FrameLayout searchbar,
      @NonNull RelativeLayout topLeftContainer, @NonNull FrameLayout topbar) {
    this.rootView = rootView;
    this.baseFragmentTitle = baseFragmentTitle;
    this.chatTitleSearch = chatTitleSearch;
    this.leftBtn = leftBtn;
    this.leftTxt = leftTxt;
    this.rightBtn = rightBtn;
    this.rightTxt = rightTxt;
    this.searchbar = searchbar;
    this.topLeftContainer = topLeftContainer;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TtFragmentBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TtFragmentBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root and not the parent.
    // That root is what bind expects, and any attaching happens below.
    View root = inflater.inflate(R.layout.tt_fragment_base, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TtFragmentBaseBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are absent. If both the title
      // and topbar are missing, the block exits at this first null, so the message names only
      // base_fragment_title.
      id = R.id.base_fragment_title;
      TextView baseFragmentTitle = (TextView) rootView.findViewById(id);
      if (baseFragmentTitle == null) {
        break missingId;
      }

      id = R.id.chat_title_search;
      // The view under chat_title_search must be a SearchEditText. Any other type throws
      // ClassCastException here instead of the missing-view error.
      SearchEditText chatTitleSearch = (SearchEditText) rootView.findViewById(id);
      if (chatTitleSearch == null) {
        break missingId;
      }

      id = R.id.left_btn;
      ImageView leftBtn = (ImageView) rootView.findViewById(id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.left_txt;
      TextView leftTxt = (TextView) rootView.findViewById(id);
      if (leftTxt == null) {
        break missingId;
      }

      id = R.id.right_btn;
      ImageView rightBtn = (ImageView) rootView.findViewById(id);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.right_txt;
      TextView rightTxt = (TextView) rootView.findViewById(id);
      if (rightTxt == null) {
        break missingId;
      }

      id = R.id.searchbar;
      FrameLayout searchbar = (FrameLayout) rootView.findViewById(id);
      if (searchbar == null) {
        break missingId;
      }

      id = R.id.top_left_container;
      RelativeLayout topLeftContainer = (RelativeLayout) rootView.findViewById(id);
      if (topLeftContainer == null) {
        break missingId;
      }

      id = R.id.topbar;
      FrameLayout topbar = (FrameLayout) rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      // All nine lookups have passed, so the constructor gets no nulls. The cast of the root to
      // LinearLayout still throws ClassCastException for another root type.
      return new TtFragmentBaseBinding((LinearLayout) rootView, baseFragmentTitle, chatTitleSearch,
          leftBtn, leftTxt, rightBtn, rightTxt, searchbar, topLeftContainer, topbar);
    }
    // id still holds the id of the failed lookup, and getResourceName turns it into a
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
