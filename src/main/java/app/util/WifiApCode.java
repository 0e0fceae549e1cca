/*
 * Integer hotspot status codes 0, 1 and 2, mirroring WifiApController.ApStatus.
 */
package app.util;

/**
 * wifi ap状态 code
 */
public class WifiApCode {
    public static final int CODE_0 = 0;

    public static final int CODE_1 = 1;

    public static final int CODE_2 = 2;
}
