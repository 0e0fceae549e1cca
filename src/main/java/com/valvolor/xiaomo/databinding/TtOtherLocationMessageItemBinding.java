/*
 * Gives typed access to the views of the tt_other_location_message_item layout, so callers do not
 * look them up by id one at a time. Both inflate overloads create the layout and pass its root to
 * bind. bind can also be called directly on a view that was inflated elsewhere. It looks up each
 * required child, casts the root to LocationRenderView and builds an immutable holder. If a child
 * is missing, the lookup stops and a NullPointerException names the missing id.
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

public final class TtOtherLocationMessageItemBinding implements ViewBinding {
  /**
   * Layout root, also returned by getRoot. bind casts the view it is given to LocationRenderView,
   * so a root of another type fails with ClassCastException instead of the missing-id error.
   */
  @NonNull
  private final LocationRenderView root;

  /**
   * Looked up from R.id.location_img, which differs from the field name.
   */
  @NonNull
  public final LocationImageView locationImage;

  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final ImageView messageStateFailed;

  @NonNull
  public final TextView name;

  /**
   * Looked up from R.id.progressBar1.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final IMBaseImageView userPortrait;

  private TtOtherLocationMessageItemBinding(@NonNull LocationRenderView root,
      @NonNull LocationImageView locationImage, @NonNull LinearLayout messageLayout,
      @NonNull ImageView messageStateFailed, @NonNull TextView name,
      @NonNull ProgressBar progressBar, @NonNull IMBaseImageView userPortrait) {
    this.root = root;
    this.locationImage = locationImage;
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
  public static TtOtherLocationMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout parameters of the XML root are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TtOtherLocationMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root, not the parent, while a
    // non-null parent still supplies layout parameters. Attaching is then done by hand, which is
    // why attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.tt_other_location_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TtOtherLocationMessageItemBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    // A break jumps past the return to the throw below, and id still holds the last id tried.
    // Children are checked in this order, so if both location_img and name are absent,
    // location_img is the one reported.
    missingId: {
      id = R.id.location_img;
      LocationImageView locationImage = rootView.findViewById(id);
      if (locationImage == null) {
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

      return new TtOtherLocationMessageItemBinding((LocationRenderView) rootView, locationImage,
          messageLayout, messageStateFailed, name, progressBar, userPortrait);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
