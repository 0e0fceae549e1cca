/*
 * Static helpers that query Android's connectivity service and the Wi-Fi hotspot. Hotspot state
 * and configuration come from WifiManager methods invoked by reflection, so each helper turns
 * lookup or invocation failures into a fallback: an empty string, "Unknown", false, null, or
 * WIFI_AP_STATE_FAILED. getApCredential builds on getSoftApConfig, and isWifiApEnabled builds on
 * getApState. The remaining helpers classify the active network as unavailable, connected or
 * disconnected, and trim trailing text from a host string.
 */
package app.file;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NetworkUtil {
    private static final String TAG = "NetworkUtil";
    public static final int STATE_UNAVAILABLE = 0;
    public static final int STATE_CONNECTED = 1;
    public static final int STATE_DISCONNECTED = 2;

    /**
     * The declaration order is significant: getApState uses the reduced integer from
     * getWifiApState as an index into these constants, so DISABLING is 0 and FAILED is 4.
     */
    public enum WifiApState {
        WIFI_AP_STATE_DISABLING,
        WIFI_AP_STATE_DISABLED,
        WIFI_AP_STATE_ENABLING,
        WIFI_AP_STATE_ENABLED,
        WIFI_AP_STATE_FAILED
    }

    public static String getWifiApSsid(Context context) {
        try {
            WifiManager mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            // getDeclaredMethod only finds a method declared directly on the runtime class of the
            // manager, not an inherited one.
            java.lang.reflect.Method method = mWifiManager.getClass().getDeclaredMethod("getWifiApConfiguration");
            method.setAccessible(true);
            WifiConfiguration config = (WifiConfiguration) method.invoke(mWifiManager);
            Log.e(TAG, "configuration---" + config);
            return config.SSID;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Gets the hotspot's SSID (whichInfo 0) or its pre-shared key (any other value).
     */
    public static String getApCredential(Context context, int whichInfo) {
        // The SSID and key are read by matching declared field names on the configuration object.
        // A field that is absent, or whose read throws, leaves its value null, which later becomes
        // "Unknown".
        String AP_SSID = null;
        String AP_Pwd = null;
        String code = null;
        WifiConfiguration wifiConfig = getSoftApConfig(context);
        if (wifiConfig != null) {
            java.lang.reflect.Field[] fields = wifiConfig.getClass().getDeclaredFields();
            if (fields != null) {
                for (java.lang.reflect.Field field : fields) {
                    try {
                        if (field.getName().equals("SSID")) {
                            AP_SSID = field.get(wifiConfig).toString();
                            Log.e(TAG, "AP SSI = " + AP_SSID);
                        } else if (field.getName().equals("preSharedKey")) {
                            AP_Pwd = field.get(wifiConfig).toString();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(TAG, "getApSSIDAndPwd()-->error:" + e);
                    }
                }
            }
        }
        if (AP_SSID == null) {
            AP_SSID = "Unknown";
        }
        if (AP_Pwd == null) {
            AP_Pwd = "Unknown";
        }
        if (whichInfo == 0) {
            code = AP_SSID;
        } else {
            code = AP_Pwd;
        }
        return code;
    }

    /**
     * Returns the string unchanged when the whole of it matches a host or address followed by an
     * optional 2-to-6-letter or :port tail. Otherwise it splits on that pattern and removes as
     * many characters from the end as the second piece has. For example, "host/" splits into ""
     * and "/", so one character is removed, giving "host". When the split yields a single piece,
     * that piece is returned.
     */
    public static String stripSuffix(String url) {
        String pattern = "(([a-zA-Z0-9._-]+)|([0-9]{1,3}.[0-9]{1,3}.[0-9]{1,3}.[0-9]{1,3}))(([a-zA-Z]{2,6})|(:[0-9]{1,4})?)";
        Pattern targetPattern = Pattern.compile(pattern);
        Matcher match = targetPattern.matcher(url);
        if (!match.matches()) {
            String pieces[] = url.split(pattern);
            if (pieces.length > 1) {
                String suffix = pieces[1];
                url = url.substring(0, url.length() - suffix.length());
            } else {
                url = pieces[0];
            }
        }
        return url;
    }

    /**
     * Returns one of the STATE_ constants. When a network is available but Wi-Fi is neither
     * connected nor connecting, for example on mobile data only, the result is STATE_DISCONNECTED.
     */
    public static int getNetworkState(Context context) {
        if (!isNetworkAvailable(context))
            return STATE_UNAVAILABLE;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiInfo.isConnectedOrConnecting()) {
            return STATE_CONNECTED;
        } else
            return STATE_DISCONNECTED;
    }

    /**
     * 检查当前网络是否可用
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = cm.getActiveNetworkInfo();
        if (mNetworkInfo == null) {
            return false;
        }
        Log.e("Receiver", "getNetworkInfo:::" + mNetworkInfo.getExtraInfo());
        // isConnected requires an established connection, which is stricter than the isAvailable
        // check in isNetworkAvailable.
        if (mNetworkInfo.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * Determine whether there is an available active network.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        }
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return (info != null && info.isAvailable());
    }

    /**
     * Determine whether the hotspot is enabled by comparing against WifiManager's WIFI_AP_STATE_ENABLED field.
     */
    public static boolean isWifiApEnabledLegacy(Context context) {
        boolean isOpen = false;
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            // Compares the raw state with the value of the manager's own WIFI_AP_STATE_ENABLED
            // constant, read by reflection, so this check does not depend on the enum order. Any
            // of the caught reflection failures leaves the result false.
            int wifiState = (Integer) wifiManager.getClass().getDeclaredMethod("getWifiApState").invoke(wifiManager);
            Field field = wifiManager.getClass().getDeclaredField("WIFI_AP_STATE_ENABLED");
            int value = (Integer) field.get(wifiManager);
            isOpen = (wifiState == value);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        return isOpen;
    }

    public static boolean isWifiApEnabled(Context context) {
        // getApState is called twice, once for the log line and once for the comparison.
        Log.e("Receiver", "getWifiApState(context)::::" + getApState(context));
        return getApState(context) == WifiApState.WIFI_AP_STATE_ENABLED;
    }

    private static WifiApState getApState(Context context) {
        WifiApState state = WifiApState.WIFI_AP_STATE_FAILED;
        try {
            WifiManager wifiManager = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);
            // getMethod finds public methods, including inherited ones.
            Method method = wifiManager.getClass().getMethod("getWifiApState");
            int tmp = ((Integer) method.invoke(wifiManager));
            // Values above 10 are shifted down by 10 before indexing, so 13 becomes 3, which is
            // WIFI_AP_STATE_ENABLED. A value with no matching constant, such as 5, throws an index
            // exception that the catch turns into WIFI_AP_STATE_FAILED.
            if (tmp > 10) {
                tmp = tmp - 10;
            }
            WifiApState[] states = WifiApState.class.getEnumConstants();
            state = states[tmp];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return state;
    }

    /**
     * gain the WifiHotspot config
     */
    public static WifiConfiguration getSoftApConfig(Context context) {
        // Any failure in the reflective call returns null, which getApCredential checks for before
        // reading fields.
        WifiConfiguration config = null;
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            java.lang.reflect.Method method = wifiManager.getClass().getMethod("getWifiApConfiguration");
            method.setAccessible(true);
            config = (WifiConfiguration) method.invoke(wifiManager);
        } catch (Exception e) {
            e.printStackTrace();
            config = null;
        }
        return config;
    }

}
