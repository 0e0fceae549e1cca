package app.common.util;

import android.os.SystemClock;

public class ClickUtil {
    private static final long MIN_CLICK_INTERVAL = 1000;
    private static long lastClickTime = 0;

    /**
     * True when this click follows the previous one by less than a second (and should be
     * ignored); only accepted clicks restart the interval.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
