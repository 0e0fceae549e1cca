/*
 * Defines the two hotspot operations each controller implements, enableAp with a listener and
 * disableAp, plus shared static state: system managers, P2P details, the current configuration and
 * listeners. Because the state is static, every subclass instance reads the same wifiManager and
 * p2pManager. These must be assigned by other code before use, and only one IntentListener is
 * registered at a time.
 */
package app.util;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;

/**
 * 创建wifi热点的抽象api
 */
public abstract class WifiApController {
    public static class ApStatus {
        public static final int CODE_0 = 0;
        public static final int CODE_1 = 1;
        public static final int CODE_2 = 2;
    }

    public interface ApStateListener {
        //成功回调
        void onStarted();

        //失败回调
        void onFailed(String errors);
    }

    public interface IntentListener {
        //意图回调
        void onIntent(Intent intent);
    }
    /**
     * Read by both controllers but never set in this class; isWifiEnabled reports false while it
     * is null.
     */
    public static WifiManager wifiManager;

    public static ConnectivityManager connectivityManager;

    public static WifiP2pManager p2pManager;

    public static WifiP2pDevice p2pDevice;

    public static WifiP2pConfig p2pConfig;

    public static WifiP2pInfo p2pInfo;
    /**
     * Updated by the P2P controller's broadcast handler: true when a group exists, false
     * otherwise.
     */
    public static boolean p2pEnabled;

    public static WifiConfiguration apConfig;

    public static ApStateListener apStateListener;

    public static IntentListener intentListener = null;

    public static IntentListener getIntentListener() {
        return intentListener;
    }

    /**
     * Replaces rather than adds: the last listener set is the only one getIntentListener returns.
     */
    public static void setIntentListener(IntentListener intentListener) {
        WifiApController.intentListener = intentListener;
    }

    /**
     * 创建热点
     *
     * @param permanentName   ssid  热点名称
     * @param permanentPasswd passwd 热点密码，不少于8 位
     * @param band            频段
     * @param apStateListener 热点开启状态的监听器
     */
    public abstract void enableAp(String permanentName, String permanentPasswd, int band, ApStateListener apStateListener);

    /**
     * 主动关闭wifi热点
     *
     * @return 是否关闭成功
     */
    public abstract boolean disableAp();

    /**
     * wifi 是否打开
     *
     * @return wifi 是否打开
     */
    public boolean isWifiEnabled() {
        if (wifiManager != null) {
            return wifiManager.isWifiEnabled();
        } else {
            return false;
        }

    }
}
