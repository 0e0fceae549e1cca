package vendor.base.device.comm;

/**
 * One answer of the update check: code (see CommResultCodes), a message for the user and, for
 * code 0, the update info body.
 */
public class CommResult {
    public final int code;
    public final String message;
    public final Object body;

    public CommResult(int code, String message, Object body) {
        this.code = code;
        this.message = message;
        this.body = body;
    }
}
