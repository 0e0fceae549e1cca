package com.valvolor.mhbase;

import android.net.ConnectivityManager;
import android.net.wifi.WifiConfiguration;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import app.util.WifiApController;

import com.valvolor.xiaomo.R;

import java.lang.reflect.Method;

/**
 * Hotspot for Android 7.1 (API 25): the configuration is stored with WifiManager's hidden
 * setWifiApConfiguration and tethering is started through ConnectivityManager's hidden
 * startTethering, whose callback reports the outcome.
 */
public class AndroidNMR1 extends WifiApController {

    private static final String TAG = "AndroidNMR1";

    // ConnectivityManager.TETHERING_WIFI
    private static final int TETHERING_WIFI = 0;

    @Override
    public void enableAp(String permanentName, String permanentPasswd, int band, ApStateListener apStateListener) {
        if (wifiManager == null || connectivityManager == null) {
            apStateListener.onFailed(BManager.getInstance().getmApplication().getResources().getString(R.string.base_wifimanager_is_null));
            return;
        }
        if (TextUtils.isEmpty(permanentName) || TextUtils.isEmpty(permanentPasswd)) {
            apStateListener.onFailed(BManager.getInstance().getmApplication().getResources().getString(R.string.base_ssid_or_passwd_is_null));
            return;
        }
        if (!permanentName.regionMatches(0, "DIRECT-", 0, 7)) {
            apStateListener.onFailed(BManager.getInstance().getmApplication().getResources().getString(R.string.base_ssid_direct_header));
            return;
        }
        if (permanentPasswd.length() < 8) {
            apStateListener.onFailed(BManager.getInstance().getmApplication().getResources().getString(R.string.base_passwd_less_8_digits));
            return;
        }
        WifiConfiguration configuration = new WifiConfiguration();
        configuration.SSID = permanentName;
        configuration.preSharedKey = permanentPasswd;
        configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        try {
            Method setConfig = wifiManager.getClass().getMethod("setWifiApConfiguration", WifiConfiguration.class);
            setConfig.invoke(wifiManager, configuration);
            apConfig = configuration;
            Method startTethering = connectivityManager.getClass().getMethod("startTethering",
                    int.class, boolean.class, ConnectivityManager.OnStartTetheringCallback.class, Handler.class);
            startTethering.invoke(connectivityManager, TETHERING_WIFI, false, new ConnectivityManager.OnStartTetheringCallback() {
                @Override
                public void onTetheringStarted() {
                    Log.e(TAG, "onTetheringStarted");
                    apStateListener.onStarted();
                }

                @Override
                public void onTetheringFailed() {
                    Log.e(TAG, "onTetheringFailed");
                    apStateListener.onFailed(BManager.getInstance().getmApplication().getResources().getString(R.string.base_wifi_open_failed));
                }
            }, new Handler(Looper.getMainLooper()));
        } catch (Exception e) {
            e.printStackTrace();
            apStateListener.onFailed(BManager.getInstance().getmApplication().getResources().getString(R.string.base_wifi_open_failed));
        }
    }

    @Override
    public boolean disableAp() {
        if (connectivityManager == null) {
            return false;
        }
        try {
            Method stopTethering = connectivityManager.getClass().getMethod("stopTethering", int.class);
            stopTethering.invoke(connectivityManager, TETHERING_WIFI);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
