/*
 * Binds the bottom_app_bar layout, a ConstraintLayout root holding three buttons stored as
 * btRoute, btnNav and btnSimulationNavigation. inflate creates the views and passes the root to
 * bind. bind looks up bt_route, btn_nav and btn_simulation_navigation in that order and builds the
 * binding only when all three are present. A missing button makes bind throw a
 * NullPointerException naming it.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvolor.xiaomo.R;

public final class BottomAppBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btRoute;

  @NonNull
  public final Button btnNav;

  @NonNull
  public final Button btnSimulationNavigation;

  /**
   * Private, so every instance comes only from bind and its three buttons are non-null.
   */
  private BottomAppBarBinding(@NonNull ConstraintLayout rootView, @NonNull Button btRoute,
      @NonNull Button btnNav, @NonNull Button btnSimulationNavigation) {
    this.rootView = rootView;
    this.btRoute = btRoute;
    this.btnNav = btnNav;
    this.btnSimulationNavigation = btnSimulationNavigation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomAppBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomAppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching; the parent, if given, only shapes the root's layout
    // params, and the addView below performs the attach.
    View root = inflater.inflate(R.layout.bottom_app_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomAppBarBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Lookup order decides which id is reported: if both bt_route and btn_nav are absent, the
      // message names bt_route.
      id = R.id.bt_route;
      Button btRoute = (Button) rootView.findViewById(id);
      if (btRoute == null) {
        break missingId;
      }

      id = R.id.btn_nav;
      Button btnNav = (Button) rootView.findViewById(id);
      if (btnNav == null) {
        break missingId;
      }

      id = R.id.btn_simulation_navigation;
      Button btnSimulationNavigation = (Button) rootView.findViewById(id);
      if (btnSimulationNavigation == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new BottomAppBarBinding((ConstraintLayout) rootView, btRoute, btnNav,
          btnSimulationNavigation);
    }
    // Built from id as it stood at the break, so the message always names the button whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
