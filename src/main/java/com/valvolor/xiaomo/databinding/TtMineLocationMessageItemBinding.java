/*
 * Binds the tt_mine_location_message_item layout, rooted at a LocationRenderView, to fields for
 * the location image, the message container, the failed-state icon, a name text, a progress bar
 * and the portrait. Each inflate overload ends in bind, which checks the six children in order and
 * builds the binding once all exist. A missing view throws with its resource name, and a root of
 * the wrong type fails on the cast, so a constructed binding holds a full, correctly typed set.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.leo.mhlogin.ui.widget.IMBaseImageView;
import com.leo.mhlogin.ui.widget.LocationImageView;
import com.leo.mhlogin.ui.widget.message.LocationRenderView;
import com.valvolor.xiaomo.R;

public final class TtMineLocationMessageItemBinding implements ViewBinding {
  @NonNull
  private final LocationRenderView root;

  @NonNull
  public final LocationImageView locationImg;

  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final ImageView messageStateFailed;

  /**
   * Filled from the plain name id, which must resolve to a TextView within this root.
   */
  @NonNull
  public final TextView name;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final IMBaseImageView userPortrait;

  private TtMineLocationMessageItemBinding(@NonNull LocationRenderView root,
      @NonNull LocationImageView locationImg, @NonNull LinearLayout messageLayout,
      @NonNull ImageView messageStateFailed, @NonNull TextView name,
      @NonNull ProgressBar progressBar, @NonNull IMBaseImageView userPortrait) {
    this.root = root;
    this.locationImg = locationImg;
    this.messageLayout = messageLayout;
    this.messageStateFailed = messageStateFailed;
    this.name = name;
    this.progressBar = progressBar;
    this.userPortrait = userPortrait;
  }

  @Override
  @NonNull
  public LocationRenderView getRoot() {
    return root;
  }

  @NonNull
  public static TtMineLocationMessageItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups stop at the first null: with location_img present but name missing, the block is
    // left after the name check, and progressBar1 and user_portrait are never searched.
    missingId: {
      id = R.id.location_img;
      LocationImageView locationImg = rootView.findViewById(id);
      if (locationImg == null) {
        break missingId;
      }

      id = R.id.message_layout;
      LinearLayout messageLayout = rootView.findViewById(id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.message_state_failed;
      ImageView messageStateFailed = rootView.findViewById(id);
      if (messageStateFailed == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.user_portrait;
      IMBaseImageView userPortrait = rootView.findViewById(id);
      if (userPortrait == null) {
        break missingId;
      }

      // All six locals are assigned and non-null here, which is what lets the constructor's fields
      // be marked non-null.
      return new TtMineLocationMessageItemBinding((LocationRenderView) rootView, locationImg,
          messageLayout, messageStateFailed, name, progressBar, userPortrait);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TtMineLocationMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TtMineLocationMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns the layout root; when attachToParent is
    // true the root is added to parent afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.tt_mine_location_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
