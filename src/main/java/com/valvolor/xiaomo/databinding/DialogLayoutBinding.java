/*
 * Binds the dialog_layout views: a ConstraintLayout root, two Guideline children and three
 * TextViews. Both inflate overloads funnel into bind, which looks up the five children in a fixed
 * order. Only when every lookup succeeds does bind construct the binding, so each public field is
 * non-null afterwards. Code that already holds an inflated view can call bind directly and skip
 * inflation.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.valvolor.xiaomo.R;

public final class DialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final TextView tvBtNo;

  @NonNull
  public final TextView tvBtnYes;

  @NonNull
  public final TextView tvContent;

  private DialogLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull Guideline guideline3, @NonNull TextView tvBtNo, @NonNull TextView tvBtnYes,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.guideline3 = guideline3;
    this.tvBtNo = tvBtNo;
    this.tvBtnYes = tvBtnYes;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent and no attach, the root's layout parameters are not built from any container
   * until someone adds the view.
   */
  @NonNull
  public static DialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run guideline, guideline3, tv_bt_no, tv_btn_yes, then tv_content. The first null
    // result ends the block with id still holding that ID, so only one name appears in the
    // exception even when several views are absent.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.tv_bt_no;
      TextView tvBtNo = rootView.findViewById(id);
      if (tvBtNo == null) {
        break missingId;
      }

      id = R.id.tv_btn_yes;
      TextView tvBtnYes = rootView.findViewById(id);
      if (tvBtnYes == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      return new DialogLayoutBinding((ConstraintLayout) rootView, guideline, guideline3, tvBtNo,
          tvBtnYes, tvContent);
    }
    // getResourceName turns the numeric ID into its package, type and entry name for the message.
    // Throwing here means no partly filled binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
