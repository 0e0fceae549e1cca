/*
 * Gives typed access to the tt_sound_volume_dialog layout, whose root is a LinearLayout holding a
 * volume image. Both inflate overloads create the layout and pass its root to bind. bind reuses
 * the root as rootLayout and looks up the image by id. If the image is missing, bind throws a
 * NullPointerException that names the id.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvolor.xiaomo.R;

public final class TtSoundVolumeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * The same object as root. It is obtained by casting the root, not by a child lookup.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView soundVolumeImage;

  private TtSoundVolumeDialogBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout rootLayout, @NonNull ImageView soundVolumeImage) {
    this.root = root;
    this.rootLayout = rootLayout;
    this.soundVolumeImage = soundVolumeImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TtSoundVolumeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TtSoundVolumeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the root itself is returned. attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.tt_sound_volume_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TtSoundVolumeDialogBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    missingId: {
      // No lookup happens here. A root that is not a LinearLayout throws ClassCastException at
      // this line, which bypasses the missing-id path.
      LinearLayout rootLayout = (LinearLayout) rootView;

      // The only child looked up, from R.id.sound_volume_img.
      id = R.id.sound_volume_img;
      ImageView soundVolumeImage = rootView.findViewById(id);
      if (soundVolumeImage == null) {
        break missingId;
      }

      return new TtSoundVolumeDialogBinding((LinearLayout) rootView, rootLayout, soundVolumeImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
