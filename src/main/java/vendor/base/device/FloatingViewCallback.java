package vendor.base.device;

/**
 * Told when FloatingViewManager has removed its floating view.
 */
public interface FloatingViewCallback {
    void onFinishFloatingView();
}
