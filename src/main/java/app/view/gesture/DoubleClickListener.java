/*
 * Tells single taps from double taps by counting ACTION_DOWN events. The first down starts a 200
 * ms timer. A second down before the timer fires reports a double click, otherwise the timer
 * reports a single click.
 */
package app.view.gesture;

import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

public abstract class DoubleClickListener implements View.OnTouchListener {

    private volatile int count;
    private final int HANDLER_ON_CLICK;

    public DoubleClickListener() {
        count = 0;
        HANDLER_ON_CLICK = 1;
    }

    @Override
    public boolean onTouch(final View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            ++count;
            if (count == 1) {
                // A new Handler is made for each first tap, bound to the current thread's looper.
                // When its message arrives after 200 ms, onClick fires only if no second tap has
                // reset the count.
                Handler handler = new Handler(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        if (msg.what == HANDLER_ON_CLICK) {
                            if (count == 1) {
                                count = 0;
                                onClick(view);
                            }
                        }
                        return false;
                    }
                });
                Message message = Message.obtain(handler);
                message.what = HANDLER_ON_CLICK;
                handler.sendMessageDelayed(message, 200);
                // Returning false lets the view keep handling the first tap; a double tap consumes
                // its event by returning true.
                return false;
            } else if (count == 2) {
                count = 0;
                onDoubleClick(view);
                return true;
            }
        }
        return false;
    }

    public abstract void onClick(View view);

    public abstract void onDoubleClick(View view);
}
