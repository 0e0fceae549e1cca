/*
 * Starts and stops a Wi-Fi hotspot by calling the hidden setWifiApEnabled method of the shared
 * WifiManager through reflection. enableAp first turns the name and password into a WPA2-PSK
 * WifiConfiguration and switches off ordinary Wi-Fi. It then invokes the method and reports the
 * outcome through the ApStateListener. disableAp invokes the same method with no configuration and
 * false. Both read the static wifiManager held by WifiApController, which must be assigned before
 * either is called.
 */
package app.util;

import android.net.wifi.WifiConfiguration;
import android.text.TextUtils;
import android.util.Log;

import com.valvolor.mhbase.BManager;
import com.valvolor.xiaomo.R;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 *通过WifiManager反射方式管理热点
 */
public class LegacyWifiApController extends WifiApController {


    @Override
    public boolean disableAp() {
        return disableHotspotReflectively();
    }

    @Override
    public void enableAp(String permanentName, String permanentPasswd, int band, ApStateListener apStateListener) {
        enableHotspot(permanentName, permanentPasswd, band, apStateListener);
    }


    private static final String TAG = "AndroidN";

    /**
     * 通过反射关闭热点
     *
     * @return 是否关闭成功
     */
    public static boolean disableHotspotReflectively() {
        try {
            Method method = wifiManager.getClass().getMethod("setWifiApEnabled", WifiConfiguration.class, boolean.class);
            // A null configuration with false asks the method to turn the hotspot off; any
            // reflection failure, including the method being absent, yields false rather than an
            // exception. wifiManager must be non-null here because getClass is called on it
            // without a check.
            return (boolean) method.invoke(wifiManager, null, false);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 获取wifi配置
     *
     * @param ssid     热点名称
     * @param password 密码
     * @param band     频段
     * @return WifiConfiguration 热点配置
     */
    private WifiConfiguration buildApConfig(String ssid, String password, int band) {
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(ssid)) {
            Log.e(TAG, "getApConfig: ssid 或password 为null");
            return null;
        } else {
            // Case-sensitive match of the first seven characters: DIRECT-xy passes, while
            // direct-xy and any name shorter than seven characters fail.
            if (!ssid.regionMatches(0, "DIRECT-", 0, 7)) {
                Log.e(TAG, "getApConfig: 热点配置必须以DIRECT-开头, 如：DIRECT-xy");
                return null;
            }
            if (password.length() < 8) {
                Log.e(TAG, "getApConfig: 密码少于8位");
                return null;
            } else {
                WifiConfiguration configuration = new WifiConfiguration();
                configuration.SSID = ssid;
                configuration.preSharedKey = password;
                try {
                    // apBand is not a public field, so it is reached by reflection; if it is
                    // absent or inaccessible the exception is logged and the configuration keeps
                    // its default band instead of failing.
                    Field apBand = configuration.getClass().getDeclaredField("apBand");
                    apBand.setAccessible(true);
                    apBand.set(configuration, band);
                } catch (NoSuchFieldException | IllegalAccessException e) {
                    e.printStackTrace();
                    Log.e(TAG, "getApConfig: 设置wifi 频段失败,采用默认值");
                }

                configuration.status = WifiConfiguration.Status.ENABLED;
                // TKIP and CCMP are both allowed for group and pairwise ciphers, with PSK key
                // management over the RSN protocol, which together describe a WPA2-personal
                // network keyed by preSharedKey.
                configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
                configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);

                configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);

                configuration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
                configuration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);

                configuration.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
                return configuration;
            }
        }
    }

    /**
     * 通过反射开启wifi热点
     *
     * @param ssid            热点名称
     * @param password        密码
     * @param band            频段
     * @param apStateListener 状态回调函数
     */
    private void enableHotspot(String ssid, String password, int band, ApStateListener apStateListener) {
        //开启热点前关闭wifi
        if (wifiManager == null) {
            Log.e(TAG, "setWifiApEnabled: mWifiManager 为 null, 请使用WifiUtils方式调用或检查设备是否支持wifi");
            apStateListener.onFailed(BManager.getInstance().getmApplication().getResources().getString(R.string.base_wifimanager_is_null));
            return;
        }
        // Validation failures in buildApConfig are only logged, so the listener here receives the
        // generic open-failed message, not the specific reason.
        WifiConfiguration configuration = buildApConfig(ssid, password, band);
        if (configuration == null) {
            apStateListener.onFailed(BManager.getInstance().getmApplication().getResources().getString(R.string.base_wifi_open_failed));
            return;
        }
        if (wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(false);
        }
        try {
            Method setWifiApEnabled = wifiManager.getClass().getMethod("setWifiApEnabled", WifiConfiguration.class, boolean.class);
            // The boolean returned by the hidden method decides the callback: true calls
            // onStarted. False and any reflection exception both call onFailed with the same
            // generic message, so the listener cannot tell these cases apart.
            boolean isSuccess = (boolean) setWifiApEnabled.invoke(wifiManager, configuration, true);
            if (isSuccess) {
                apStateListener.onStarted();
            } else {
                apStateListener.onFailed(BManager.getInstance().getmApplication().getResources().getString(R.string.base_wifi_open_failed));
            }
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
            apStateListener.onFailed(BManager.getInstance().getmApplication().getResources().getString(R.string.base_wifi_open_failed));
        }
    }

}
