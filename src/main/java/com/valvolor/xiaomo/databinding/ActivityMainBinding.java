/*
 * Binds the views of the activity_main layout into one object with a typed field for each of its
 * six buttons. A caller either inflates the layout through one of the inflate overloads, which all
 * end in bind, or passes an already inflated tree straight to bind. bind looks up each button by
 * id and stops at the first one that is absent, reporting it by resource name. The private
 * constructor runs only when every lookup succeeded, so a built instance never holds a null
 * button.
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

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button sendNotificationButton;

  @NonNull
  public final Button settingNotificationButton;

  @NonNull
  public final Button startButton;

  @NonNull
  public final Button startNavigationButton;

  @NonNull
  public final Button stopButton;

  @NonNull
  public final Button stopNavigationButton;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button sendNotificationButton, @NonNull Button settingNotificationButton,
      @NonNull Button startButton, @NonNull Button startNavigationButton,
      @NonNull Button stopButton, @NonNull Button stopNavigationButton) {
    this.rootView = rootView;
    this.sendNotificationButton = sendNotificationButton;
    this.settingNotificationButton = settingNotificationButton;
    this.startButton = startButton;
    this.startNavigationButton = startNavigationButton;
    this.stopButton = stopButton;
    this.stopNavigationButton = stopNavigationButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater, but attaching is refused there, so the parent only supplies
    // layout params and the addView below does any attaching. When attachToParent is true, parent
    // must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each required lookup writes its id here before testing the result, so a break leaves the id
    // of the first missing view. For example, if start is absent, the buttons after it are never
    // looked up and the message names start.
    int id;
    missingId: {
      id = R.id.send_notification;
      Button sendNotificationButton = rootView.findViewById(id);
      if (sendNotificationButton == null) {
        break missingId;
      }

      id = R.id.setting_notification;
      Button settingNotificationButton = rootView.findViewById(id);
      if (settingNotificationButton == null) {
        break missingId;
      }

      id = R.id.start;
      Button startButton = rootView.findViewById(id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.start_navigation;
      Button startNavigationButton = rootView.findViewById(id);
      if (startNavigationButton == null) {
        break missingId;
      }

      id = R.id.stop;
      Button stopButton = rootView.findViewById(id);
      if (stopButton == null) {
        break missingId;
      }

      id = R.id.stop_navigation;
      Button stopNavigationButton = rootView.findViewById(id);
      if (stopNavigationButton == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException after all six buttons were found.
      return new ActivityMainBinding((ConstraintLayout) rootView, sendNotificationButton,
          settingNotificationButton, startButton, startNavigationButton, stopButton,
          stopNavigationButton);
    }
    // getResourceName yields the full package:type/entry name, which ends the message of the
    // thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
