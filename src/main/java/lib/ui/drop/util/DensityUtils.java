package lib.ui.drop.util;

import android.content.res.Resources;

/**
 * dp to px with the screen's density (no context needed).
 */
public class DensityUtils {

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
