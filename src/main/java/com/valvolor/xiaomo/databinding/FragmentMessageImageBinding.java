/*
 * Binds the fragment_message_image layout: a RelativeLayout root holding two PhotoView widgets, a
 * FrameLayout and a ProgressBar. Both inflate overloads build the tree and call bind. bind
 * resolves the four children in a fixed order. It constructs the binding only if every child is
 * found; otherwise it throws with the resource name of the first missing one.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.valvolor.xiaomo.R;

public final class FragmentMessageImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PhotoView image;

  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final PhotoView newImage;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentMessageImageBinding(@NonNull RelativeLayout rootView, @NonNull PhotoView image,
      @NonNull FrameLayout layout, @NonNull PhotoView newImage,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.image = image;
    this.layout = layout;
    this.newImage = newImage;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout parameters;
    // attachToParent true needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.fragment_message_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageImageBinding bind(@NonNull View rootView) {
    int id;
    // Order is image, layout, new_image, progress_bar, and id always holds the ID being checked.
    // If new_image is absent, the exception names new_image and progress_bar is not looked up.
    missingId: {
      id = R.id.image;
      // The result is taken as a PhotoView, so a view with this ID of another class throws
      // ClassCastException here rather than the missing-ID exception.
      PhotoView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.layout;
      FrameLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.new_image;
      PhotoView newImage = rootView.findViewById(id);
      if (newImage == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // image and newImage come from separate IDs, so they are two distinct PhotoView fields; the
      // root must be a RelativeLayout for the cast to succeed.
      return new FragmentMessageImageBinding((RelativeLayout) rootView, image, layout, newImage,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
