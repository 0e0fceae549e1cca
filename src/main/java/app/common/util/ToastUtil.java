package app.common.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts, and AMap's error codes shown as text.
 */
public class ToastUtil {

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * An AMap search/location error code (1000 is success and is not shown).
     */
    public static void showErrorCode(Context context, int code) {
        if (code != 1000) {
            showToast(context, "Error " + code);
        }
    }
}
