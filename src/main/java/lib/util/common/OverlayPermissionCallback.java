package lib.util.common;

/**
 * Result of FloatActivity's overlay ("draw over other apps") permission request.
 */
public interface OverlayPermissionCallback {
    void onSuccess();

    void onFail();
}
