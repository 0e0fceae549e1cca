package vendor.base.device.comm;

public class CommResultCodes {
    /** A newer app version is available; body is an updatainfores. */
    public static final int NEW_VERSION = 0;
    /** The server could not be reached. */
    public static final int NETWORK_ERROR = -1;
    /** The server's answer could not be read. */
    public static final int BAD_ANSWER = -2;
    /** The server has no update info for this app. */
    public static final int NO_UPDATE_INFO = -3;
    /** The app is up to date; message says so. */
    public static final int UP_TO_DATE = 31601;
}
