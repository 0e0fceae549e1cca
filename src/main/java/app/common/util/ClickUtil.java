package app.common.util;

import android.os.SystemClock;

public class ClickUtil {
    private static final long MIN_CLICK_DELAY = 500;
    private static long lastClickTime = -MIN_CLICK_DELAY;

    /**
     * True for a click that comes within MIN_CLICK_DELAY ms of the last accepted one.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_CLICK_DELAY) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
