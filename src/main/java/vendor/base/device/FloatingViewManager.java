package vendor.base.device;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

/**
 * Shows one draggable overlay view (the dashboard's brightness icon) that snaps to the nearer
 * side edge when released, as app.file.FloatWindow does. A short press is left to the view's
 * click listener.
 */
public class FloatingViewManager {

    /**
     * Where the view starts (top-left, in pixels) and how far from the screen edge it rests after
     * a drag (negative: it sticks out past the edge).
     */
    public static class Position {
        public int x;
        public int y;
        public int offset;
    }

    private final FloatingViewCallback callback;
    private final WindowManager windowManager;
    private View floatingView;
    private WindowManager.LayoutParams layoutParams;
    private int offset;

    public FloatingViewManager(Context context, FloatingViewCallback callback) {
        this.callback = callback;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public void addView(View view, Position position) {
        reset();
        floatingView = view;
        offset = position.offset;
        layoutParams = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.x = position.x;
        layoutParams.y = position.y;
        view.setOnTouchListener(new View.OnTouchListener() {
            private int downX, downY;
            private long downTime;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = (int) event.getX();
                        downY = (int) event.getY();
                        downTime = System.currentTimeMillis();
                        return false;
                    case MotionEvent.ACTION_MOVE:
                        layoutParams.x = (int) (event.getRawX() - downX);
                        layoutParams.y = (int) (event.getRawY() - downY);
                        updateLayout();
                        return true;
                    case MotionEvent.ACTION_UP:
                        // A press longer than 100 ms was a drag: consume it so no click fires.
                        boolean moved = System.currentTimeMillis() - downTime > 100;
                        int screenWidth = windowManager.getDefaultDisplay().getWidth();
                        int targetX;
                        if (layoutParams.x + v.getMeasuredWidth() / 2 >= screenWidth / 2) {
                            targetX = screenWidth - v.getMeasuredWidth() - offset;
                        } else {
                            targetX = offset;
                        }
                        ValueAnimator xAnim = ValueAnimator.ofInt(layoutParams.x, targetX)
                                .setDuration(Math.abs(layoutParams.x - targetX));
                        final WindowManager.LayoutParams animParams = layoutParams;
                        xAnim.addUpdateListener(va -> {
                            if (layoutParams != animParams) {
                                va.cancel();
                                return;
                            }
                            layoutParams.x = (int) va.getAnimatedValue();
                            updateLayout();
                        });
                        xAnim.start();
                        return moved;
                }
                return false;
            }
        });
        windowManager.addView(view, layoutParams);
    }

    /**
     * Removes the floating view, if any, and tells the callback.
     */
    public void reset() {
        if (floatingView != null) {
            try {
                windowManager.removeViewImmediate(floatingView);
            } catch (IllegalArgumentException e) {
                // not attached any more
            }
            floatingView = null;
            layoutParams = null;
            if (callback != null) {
                callback.onFinishFloatingView();
            }
        }
    }

    public View getView() {
        return floatingView;
    }

    private void updateLayout() {
        if (floatingView != null && layoutParams != null) {
            windowManager.updateViewLayout(floatingView, layoutParams);
        }
    }
}
