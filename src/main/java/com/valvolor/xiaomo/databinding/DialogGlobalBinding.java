/*
 * Gives typed access to the views of the dialog_global layout: a RelativeLayout root plus a
 * Button, two TextViews and an ImageView, each held in a final field. Both inflate overloads build
 * the view tree and pass it to bind. Callers that already hold an inflated view can call bind
 * directly. bind finds every child before it calls the private constructor, so a binding only
 * exists with all fields set.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvolor.xiaomo.R;

public final class DialogGlobalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button affirm;

  @NonNull
  public final TextView describe;

  @NonNull
  public final ImageView jinggao;

  @NonNull
  public final TextView textjinggao;

  private DialogGlobalBinding(@NonNull RelativeLayout rootView, @NonNull Button affirm,
      @NonNull TextView describe, @NonNull ImageView jinggao, @NonNull TextView textjinggao) {
    this.rootView = rootView;
    this.affirm = affirm;
    this.describe = describe;
    this.jinggao = jinggao;
    this.textjinggao = textjinggao;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGlobalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGlobalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout parameters from the
    // parent while the attach happens in the next step. When attachToParent is true, parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_global, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGlobalBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before the null check, so after a break id names the view
    // that failed. For example, if affirm is found but describe is not, the message names describe
    // and the later lookups never run.
    missingId: {
      id = R.id.affirm;
      Button affirm = rootView.findViewById(id);
      if (affirm == null) {
        break missingId;
      }

      id = R.id.describe;
      TextView describe = rootView.findViewById(id);
      if (describe == null) {
        break missingId;
      }

      id = R.id.jinggao;
      ImageView jinggao = rootView.findViewById(id);
      if (jinggao == null) {
        break missingId;
      }

      id = R.id.textjinggao;
      TextView textjinggao = rootView.findViewById(id);
      if (textjinggao == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; a root of any other type throws
      // ClassCastException here instead.
      return new DialogGlobalBinding((RelativeLayout) rootView, affirm, describe, jinggao,
          textjinggao);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
