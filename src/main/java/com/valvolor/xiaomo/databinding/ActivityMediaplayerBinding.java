/*
 * Binds the activity_mediaplayer layout: three image buttons and a surface view under a
 * RelativeLayout root. The inflate overloads inflate the layout and pass it to bind. bind requires
 * all four ids, checks them in the order pause, play, stop, surface, and throws a
 * NullPointerException naming the first one absent.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvolor.xiaomo.R;

public final class ActivityMediaplayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton pauseButton;

  @NonNull
  public final ImageButton playButton;

  @NonNull
  public final ImageButton stopButton;

  @NonNull
  public final SurfaceView surfaceView;

  private ActivityMediaplayerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton pauseButton, @NonNull ImageButton playButton,
      @NonNull ImageButton stopButton, @NonNull SurfaceView surfaceView) {
    this.rootView = rootView;
    this.pauseButton = pauseButton;
    this.playButton = playButton;
    this.stopButton = stopButton;
    this.surfaceView = surfaceView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMediaplayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaplayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach. The parent, if any, still supplies layout params, and
    // addView below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_mediaplayer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaplayerBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error path after the block reads the id that came back null.
    // For example, a tree lacking btnplay yields an error for btnplay without searching for
    // btnstop or surfaceView.
    int id;
    missingId: {
      id = R.id.btnpause;
      ImageButton pauseButton = rootView.findViewById(id);
      if (pauseButton == null) {
        break missingId;
      }

      id = R.id.btnplay;
      ImageButton playButton = rootView.findViewById(id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.btnstop;
      ImageButton stopButton = rootView.findViewById(id);
      if (stopButton == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      SurfaceView surfaceView = rootView.findViewById(id);
      if (surfaceView == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ActivityMediaplayerBinding((RelativeLayout) rootView, pauseButton, playButton,
          stopButton, surfaceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
