/*
 * Maps the tt_mine_image_message_item layout to a binding whose root is an ImageRenderView and
 * whose fields are the bubble image, its FrameLayout container, the failed-state icon, two
 * progress views and the portrait. Inflation and external roots both pass through bind, which
 * fetches the six children by id in a fixed order. It constructs the binding only after all
 * succeed. The first missing child stops the process with an exception naming its resource, so
 * instances never hold null views.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.leo.mhlogin.ui.widget.BubbleImageView;
import com.leo.mhlogin.ui.widget.IMBaseImageView;
import com.leo.mhlogin.ui.widget.MGProgressbar;
import com.leo.mhlogin.ui.widget.message.ImageRenderView;
import com.valvolor.xiaomo.R;

public final class TtMineImageMessageItemBinding implements ViewBinding {
  @NonNull
  private final ImageRenderView root;

  @NonNull
  public final BubbleImageView messageImage;

  @NonNull
  public final FrameLayout messageLayout;

  @NonNull
  public final ImageView messageStateFailed;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MGProgressbar ttImageProgress;

  @NonNull
  public final IMBaseImageView userPortrait;

  /**
   * Takes the views already resolved by bind and performs no checks of its own, so it stays
   * private.
   */
  private TtMineImageMessageItemBinding(@NonNull ImageRenderView root,
      @NonNull BubbleImageView messageImage, @NonNull FrameLayout messageLayout,
      @NonNull ImageView messageStateFailed, @NonNull ProgressBar progressBar,
      @NonNull MGProgressbar ttImageProgress, @NonNull IMBaseImageView userPortrait) {
    this.root = root;
    this.messageImage = messageImage;
    this.messageLayout = messageLayout;
    this.messageStateFailed = messageStateFailed;
    this.progressBar = progressBar;
    this.ttImageProgress = ttImageProgress;
    this.userPortrait = userPortrait;
  }

  @Override
  @NonNull
  public ImageRenderView getRoot() {
    return root;
  }

  @NonNull
  public static TtMineImageMessageItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Control leaves this block either through the return at its end or through a break at the
    // first null lookup; id is reassigned before each lookup, so it always names the view that
    // failed.
    missingId: {
      id = R.id.message_image;
      // A view with this id of a type other than BubbleImageView makes the assignment throw
      // ClassCastException rather than yielding null.
      BubbleImageView messageImage = rootView.findViewById(id);
      if (messageImage == null) {
        break missingId;
      }

      id = R.id.message_layout;
      FrameLayout messageLayout = rootView.findViewById(id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.message_state_failed;
      ImageView messageStateFailed = rootView.findViewById(id);
      if (messageStateFailed == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tt_image_progress;
      MGProgressbar ttImageProgress = rootView.findViewById(id);
      if (ttImageProgress == null) {
        break missingId;
      }

      id = R.id.user_portrait;
      IMBaseImageView userPortrait = rootView.findViewById(id);
      if (userPortrait == null) {
        break missingId;
      }

      return new TtMineImageMessageItemBinding((ImageRenderView) rootView, messageImage,
          messageLayout, messageStateFailed, progressBar, ttImageProgress, userPortrait);
    }
    // The message is the fixed prefix joined with the full resource name, for example ending in
    // id/tt_image_progress when that view is the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TtMineImageMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TtMineImageMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false, so the call returns the root
    // itself; addView then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.tt_mine_image_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
