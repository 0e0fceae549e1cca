package lib.ui.drop.util;

import android.content.res.Resources;

/**
 * dp/px conversion against the system display metrics, so it needs no context.
 */
public class DensityUtils {

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
