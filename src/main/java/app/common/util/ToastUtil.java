package app.common.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void showToast(Context context, String text) {
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * An AMap search/navigation error code.
     */
    public static void showErrorCode(Context context, int errorCode) {
        Toast.makeText(context.getApplicationContext(), "error code: " + errorCode, Toast.LENGTH_LONG).show();
    }
}
