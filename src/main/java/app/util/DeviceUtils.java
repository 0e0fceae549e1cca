package app.util;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.valvolor.mhbase.data.ScanResultInfo;

/**
 * System and screen facts for the car link, and the reading of the car's QR text.
 */
public class DeviceUtils {

    public static int getSystemApiVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getCpuArch() {
        // The first supported ABI is the preferred one.
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : Build.CPU_ABI;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenDensityDpi(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.densityDpi;
    }

    /**
     * Surface.ROTATION_0 .. ROTATION_270 (0..3).
     */
    public static int getScreenRotation(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getRotation();
    }

    /**
     * The car's QR code reads "MH:name,ssid,password"; the caller passes the part after "MH:".
     * The password is the rest after the second comma, so it may hold commas. Missing parts stay
     * null.
     */
    public static ScanResultInfo parseScanResult(String scanResult) {
        ScanResultInfo info = new ScanResultInfo();
        if (scanResult == null) {
            return info;
        }
        String[] parts = scanResult.split(",", 3);
        info.setDeviceName(parts[0]);
        if (parts.length > 1) {
            info.setSsid(parts[1]);
        }
        if (parts.length > 2) {
            info.setPassword(parts[2]);
        }
        return info;
    }
}
