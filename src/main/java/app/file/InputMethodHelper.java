/*
 * Reports the soft keyboard height to a subclass by watching layout changes of a view, normally
 * the activity's decor view. The constructor registers an attach listener, and attaching adds a
 * layout listener. Each layout change posts a message to a handler, which measures the visible
 * window frame and calls onHeightChanged. Detaching removes both listeners, so monitoring stops
 * for good after the first detach.
 */
package app.file;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class InputMethodHelper {
    private Activity activity;
    private static final String TAG = "InputMethodHelper";



    /**
     * Field initialisers, including the handler and both listeners, run before this body, so
     * attachListener is already set when it is registered.
     */
    public InputMethodHelper(Activity act) {
        this.activity = act;
        this.decorView = act.getWindow().getDecorView();
        this.decorView.setContentDescription(InputMethodHelper.class.getSimpleName());
        this.decorView.addOnAttachStateChangeListener(attachListener);
    }

    /**
     * With this constructor the activity field stays null and the given view is the one measured.
     */
    public InputMethodHelper(View view){
        this.decorView = view;
        this.decorView.setContentDescription(InputMethodHelper.class.getSimpleName());
        this.decorView.addOnAttachStateChangeListener(attachListener);
    }

    public abstract void onHeightChanged(int height);

    /**
     * This Handler is bound to the Looper of the thread that creates it, so the helper must be
     * built on a thread that has one, such as the main thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            if(msg.what == 0) {
                handler.sendEmptyMessageDelayed(1, 1500L);
                // keyboard height = screen height minus the bottom of the visible window area
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                // For example, a 2340-pixel-tall screen whose visible frame ends at 1500 reports a
                // height of 840.
                int height = Resources.getSystem().getDisplayMetrics().heightPixels - rect.bottom;
                LogUtil.debug(InputMethodHelper.TAG, "输入法的高度     " + height);
                InputMethodHelper.this.onHeightChanged(height);
            }

            return false;
        }
    });

    private List<Integer> heightHistory = new ArrayList<>();
    private View decorView;
    private View.OnLayoutChangeListener layoutListener = new View.OnLayoutChangeListener() {
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            Log.e(InputMethodHelper.TAG, v.getContentDescription().toString());
            // The layout callback only posts a message; the height is measured later on the
            // handler.
            Message.obtain(handler, 0).sendToTarget();
        }
    };
    private View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        public void onViewAttachedToWindow(View v) {
            decorView.addOnLayoutChangeListener(layoutListener);
        }

        // Removing the attach listener as well means a later reattach does not resume monitoring.
        public void onViewDetachedFromWindow(View v) {
            decorView.removeOnLayoutChangeListener(layoutListener);
            decorView.removeOnAttachStateChangeListener(this);
            LogUtil.info(InputMethodHelper.TAG, "onViewDetachedFromWindow");
        }
    };
}
