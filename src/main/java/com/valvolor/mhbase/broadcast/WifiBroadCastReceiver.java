package com.valvolor.mhbase.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.valvolor.mhbase.callback.IWifiApEventCallback;
import com.valvolor.mhbase.data.Protocol;

/**
 * Follows android.net.wifi.WIFI_AP_STATE_CHANGED: records whether the local hotspot is on and
 * tells the callback when it was switched on or off.
 */
public class WifiBroadCastReceiver extends BroadcastReceiver {

    private static final String TAG = "WifiBroadCastReceiver";

    // 本机热点是否开启
    public static volatile boolean mLocalWifiApEnabled = false;

    private IWifiApEventCallback mWifiApEventCallback;

    public void setWifiApEventCallback(IWifiApEventCallback callback) {
        this.mWifiApEventCallback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // WifiManager.EXTRA_WIFI_AP_STATE is "wifi_state"; its values are Protocol's 10..14.
        int state = intent.getIntExtra("wifi_state", Protocol.WIFI_AP_STATE_FAILED);
        Log.e(TAG, "onReceive: wifi ap state " + state);
        if (state == Protocol.WIFI_AP_STATE_ENABLED) {
            mLocalWifiApEnabled = true;
            if (mWifiApEventCallback != null) {
                mWifiApEventCallback.wifiApEnable();
            }
        } else if (state == Protocol.WIFI_AP_STATE_DISABLED || state == Protocol.WIFI_AP_STATE_FAILED) {
            mLocalWifiApEnabled = false;
            if (mWifiApEventCallback != null) {
                mWifiApEventCallback.wifiApClose();
            }
        }
    }
}
