/*
 * Wraps the tt_activity_base layout: a LinearLayout root with a top bar, a title text, left and
 * right image buttons and a left text. inflate creates the root and passes it to bind. bind checks
 * five child ids in order and throws on the first one absent. The container field is the root
 * itself, not a looked-up child, so views meant for it go into the same LinearLayout that getRoot
 * returns.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvolor.xiaomo.R;

public final class TtActivityBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; set from the cast at the top of bind rather than from an id.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView baseActivityTitle;

  @NonNull
  public final ImageView leftBtn;

  @NonNull
  public final TextView leftTxt;

  @NonNull
  public final ImageView rightBtn;

  @NonNull
  public final FrameLayout topbar;

  private TtActivityBaseBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView baseActivityTitle, @NonNull ImageView leftBtn, @NonNull TextView leftTxt,
      @NonNull ImageView rightBtn, @NonNull FrameLayout topbar) {
    this.rootView = rootView;
    this.container = container;
    this.baseActivityTitle = baseActivityTitle;
    this.leftBtn = leftBtn;
    this.leftTxt = leftTxt;
    this.rightBtn = rightBtn;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TtActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TtActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root rather than parent, which bind needs
    // because it casts that root to LinearLayout.
    View root = inflater.inflate(R.layout.tt_activity_base, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TtActivityBaseBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException even when every child id is present.
    LinearLayout container = (LinearLayout) rootView;
    int id;
    missingId: {
      id = R.id.base_activity_title;
      TextView baseActivityTitle = rootView.findViewById(id);
      if (baseActivityTitle == null) {
        break missingId;
      }

      id = R.id.left_btn;
      ImageView leftBtn = rootView.findViewById(id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.left_txt;
      TextView leftTxt = rootView.findViewById(id);
      if (leftTxt == null) {
        break missingId;
      }

      id = R.id.right_btn;
      ImageView rightBtn = rootView.findViewById(id);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.topbar;
      FrameLayout topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      // rootView and container are passed the same view here.
      return new TtActivityBaseBinding((LinearLayout) rootView, container, baseActivityTitle,
          leftBtn, leftTxt, rightBtn, topbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
