package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvolor.xiaomo.R;
import com.valvolor.xiaomo.view.UpgradeProgressView;

/**
 * Views of activity_firmware (FirmwareUpgradeActivity): the device list, name, version and update time, the upgrade progress view and the upgrade button.
 */
public final class ActivityFirmwareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDeviceList;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceVersion;

  @NonNull
  public final TextView tvUpdateTime;

  @NonNull
  public final UpgradeProgressView upgradeProgress;

  @NonNull
  public final Button btnUpgrade;

  private ActivityFirmwareBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDeviceList, @NonNull TextView tvDeviceName, @NonNull TextView tvDeviceVersion, @NonNull TextView tvUpdateTime, @NonNull UpgradeProgressView upgradeProgress, @NonNull Button btnUpgrade) {
    this.rootView = rootView;
    this.tvDeviceList = tvDeviceList;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceVersion = tvDeviceVersion;
    this.tvUpdateTime = tvUpdateTime;
    this.upgradeProgress = upgradeProgress;
    this.btnUpgrade = btnUpgrade;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirmwareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirmwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_firmware, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirmwareBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.tv_device_list;
      TextView tvDeviceList = (TextView) rootView.findViewById(id);
      if (tvDeviceList == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = (TextView) rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_version;
      TextView tvDeviceVersion = (TextView) rootView.findViewById(id);
      if (tvDeviceVersion == null) {
        break missingId;
      }

      id = R.id.tv_update_time;
      TextView tvUpdateTime = (TextView) rootView.findViewById(id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      id = R.id.upgrade_progress;
      UpgradeProgressView upgradeProgress = (UpgradeProgressView) rootView.findViewById(id);
      if (upgradeProgress == null) {
        break missingId;
      }

      id = R.id.btn_upgrade;
      Button btnUpgrade = (Button) rootView.findViewById(id);
      if (btnUpgrade == null) {
        break missingId;
      }

      return new ActivityFirmwareBinding((LinearLayout) rootView, tvDeviceList, tvDeviceName, tvDeviceVersion, tvUpdateTime, upgradeProgress, btnUpgrade);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
