/*
 * Holds typed references to the activity_barcode_scanning views: a flashlight ImageView, a
 * ScanOverlay, a CameraX PreviewView and a tips TextView, all under a ConstraintLayout root. Both
 * inflate overloads build the view tree and pass its root to bind. bind looks up each id in a
 * fixed order and either returns a filled binding or throws an exception naming the first id it
 * could not find.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvolor.mhbase.ScanOverlay;
import com.valvolor.xiaomo.R;

public final class ActivityBarcodeScanningBinding implements ViewBinding {
  
  /**
   * This is the inflated layout root returned by getRoot, not the parent it may be added to.
   */
  private final ConstraintLayout rootView;
  
  /** 补光按钮 */
  public final ImageView imageView;
  
  public final ScanOverlay scanOverlay;
  
  public final PreviewView previewView;
  
  public final TextView tipsText;

  private ActivityBarcodeScanningBinding(ConstraintLayout rootView, ImageView imageView,
      ScanOverlay scanOverlay, PreviewView previewView, TextView tipsText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.scanOverlay = scanOverlay;
    this.previewView = previewView;
    this.tipsText = tipsText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityBarcodeScanningBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityBarcodeScanningBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // It inflates with attach set to false so that the returned view is the layout root and not
    // the parent. If attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.activity_barcode_scanning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityBarcodeScanningBinding bind(View rootView) {
    int id;
    // id keeps the last id looked up, so a break leaves it pointing at the missing view. For
    // example, if scan_overlay is absent, the exception names scan_overlay even if later ids are
    // also missing.
    missingId: {
      id = R.id.iv_flashLight;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.scan_overlay;
      ScanOverlay scanOverlay = rootView.findViewById(id);
      if (scanOverlay == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = rootView.findViewById(id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tipsText = rootView.findViewById(id);
      if (tipsText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityBarcodeScanningBinding((ConstraintLayout) rootView, imageView,
          scanOverlay, previewView, tipsText);
    }
    // Converts the numeric id into its full resource name so the message shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
