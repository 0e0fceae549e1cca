package common.media.render.gl;

import android.view.Surface;

/**
 * Frame clock for a surface-input encoder: the virtual display draws straight into the surface
 * (already sized by the display), and startLoop() calls the listener once per frame interval
 * until stopLoop().
 */
public class SurfaceRenderer {

    public interface OnUpdateListener {
        void onUpdate();
    }

    private final Surface surface;
    private final long frameIntervalNs;
    private OnUpdateListener listener;
    private volatile boolean stopped = false;

    public SurfaceRenderer(Surface surface, int width, int height, int fps) {
        this.surface = surface;
        this.frameIntervalNs = 1000000000L / (fps > 0 ? fps : 30);
    }

    public void setOnUpdateListener(OnUpdateListener listener) {
        this.listener = listener;
    }

    public Surface getSurface() {
        return surface;
    }

    /**
     * Blocks the calling thread; a stopLoop() that came first makes it return at once.
     */
    public void startLoop() {
        long next = System.nanoTime();
        while (!stopped) {
            if (listener != null) {
                listener.onUpdate();
            }
            next += frameIntervalNs;
            long waitNs = next - System.nanoTime();
            if (waitNs > 0) {
                try {
                    Thread.sleep(waitNs / 1000000, (int) (waitNs % 1000000));
                } catch (InterruptedException e) {
                    break;
                }
            }
        }
    }

    public void stopLoop() {
        stopped = true;
    }
}
