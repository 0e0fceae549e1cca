/*
 * Gives typed access to the views of the tt_progress layout, which is inflated straight into a
 * caller's container instead of as a standalone view. The only inflate overload requires a parent,
 * adds the layout's views to it and binds against that parent. The binding's root is therefore the
 * container, and bind makes no cast.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valvolor.xiaomo.R;

import java.util.Objects;

public final class TtProgressBinding implements ViewBinding {
  /**
   * Whatever view bind received. After inflate this is the parent container, not a view created
   * from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button refreshButton;

  private TtProgressBinding(@NonNull View rootView, @NonNull TextView loadingText,
      @NonNull ProgressBar progressBar, @NonNull Button refreshButton) {
    this.rootView = rootView;
    this.loadingText = loadingText;
    this.progressBar = progressBar;
    this.refreshButton = refreshButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TtProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Stops with a NullPointerException whose message is "parent" before inflation starts.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root and no attach flag, inflate attaches the content to parent. The
    // children are then found by searching parent itself. Calling this twice on the same parent
    // adds a second copy of the views.
    inflater.inflate(R.layout.tt_progress, parent);
    return bind(parent);
  }

  @NonNull
  public static TtProgressBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    // Lookup order is loading_text, progress_bar, refresh_button. The first one missing is the one
    // reported.
    missingId: {
      id = R.id.loading_text;
      TextView loadingText = rootView.findViewById(id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.refresh_button;
      Button refreshButton = rootView.findViewById(id);
      if (refreshButton == null) {
        break missingId;
      }

      return new TtProgressBinding(rootView, loadingText, progressBar, refreshButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
