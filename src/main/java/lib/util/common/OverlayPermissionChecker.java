package lib.util.common;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Whether the app may draw over other apps. Below Android 6 the permission is granted at install.
 */
public class OverlayPermissionChecker {

    public static boolean isPermissionGranted(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }

    /**
     * Checked again when the user comes back from the system overlay settings screen.
     */
    public static boolean checkPermissionResult(Activity activity) {
        return isPermissionGranted(activity.getApplicationContext());
    }
}
