/*
 * Gives typed access to the three text buttons of the tt_popup_list layout, whose root is a
 * LinearLayout. Both inflate overloads build the layout and pass its root to bind. bind looks up
 * each button by id and casts the root. The first button it cannot find produces a
 * NullPointerException that names that id.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvolor.xiaomo.R;

public final class TtPopupListBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to LinearLayout, so any other root type
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * Looked up from R.id.copy_btn. The other two buttons come from resend_btn and speaker_btn.
   */
  @NonNull
  public final TextView copyButton;

  @NonNull
  public final TextView resendButton;

  @NonNull
  public final TextView speakerButton;

  private TtPopupListBinding(@NonNull LinearLayout root, @NonNull TextView copyButton,
      @NonNull TextView resendButton, @NonNull TextView speakerButton) {
    this.root = root;
    this.copyButton = copyButton;
    this.resendButton = resendButton;
    this.speakerButton = speakerButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TtPopupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TtPopupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the root itself is returned. With attachToParent
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.tt_popup_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TtPopupListBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    // Lookup order is copy, resend, speaker. If several are missing, only the first in that order
    // is reported.
    missingId: {
      id = R.id.copy_btn;
      TextView copyButton = rootView.findViewById(id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.resend_btn;
      TextView resendButton = rootView.findViewById(id);
      if (resendButton == null) {
        break missingId;
      }

      id = R.id.speaker_btn;
      TextView speakerButton = rootView.findViewById(id);
      if (speakerButton == null) {
        break missingId;
      }

      return new TtPopupListBinding((LinearLayout) rootView, copyButton, resendButton,
          speakerButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
