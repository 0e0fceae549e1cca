package app.common.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Locale;

public class CommonUtil {

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Seconds as "1 h 5 min" or "12 min" (at least 1 min).
     */
    public static String formatTime(int seconds) {
        int minutes = Math.max(1, (seconds + 30) / 60);
        if (minutes >= 60) {
            return String.format(Locale.ROOT, "%d h %d min", minutes / 60, minutes % 60);
        }
        return String.format(Locale.ROOT, "%d min", minutes);
    }

    /**
     * Metres as "850 m" or "12.3 km".
     */
    public static String formatDistance(int meters) {
        if (meters < 1000) {
            return String.format(Locale.ROOT, "%d m", meters);
        }
        return String.format(Locale.ROOT, "%.1f km", meters / 1000f);
    }
}
