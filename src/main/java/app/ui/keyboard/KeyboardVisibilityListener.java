/*
 * Watches the layout passes of an activity's decor view and reports the keyboard as shown or
 * hidden when the height of the visible display frame drops or rises by more than 200 px, passing
 * the size of the change to an optional KeyboardListener. The constructor registers with the view
 * tree observer, and detach removes that registration.
 */
package app.ui.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private View rootView;
    public int lastHeight;

    public KeyboardVisibilityListener(Activity activity) {
        this.rootView = activity.getWindow().getDecorView();
        this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void detach() {
        this.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    private KeyboardListener listener;

    public void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        this.rootView.getWindowVisibleDisplayFrame(r);

        int height = r.height();

        System.out.println("" + height);

        // On the first layout, lastHeight is still 0, so this pass only records a baseline;
        // setting lastHeight back to 0 makes the next pass record a new baseline.
        if (lastHeight == 0) {
            lastHeight = height;
            return;
        }

        if (lastHeight == height) {
            return;
        }

        // A change of more than 200 px in visible height counts as the keyboard opening or closing.
        if (lastHeight - height > 200) {
            if (listener != null) {
                listener.onKeyboardShown(lastHeight - height);
            }
            // Changes of 200 px or less leave lastHeight unchanged, so small steps add up: with
            // heights of 1800, then 1700, then 1550, the last pass reports a shown keyboard of
            // 250.
            lastHeight = height;
        } else if (height - lastHeight > 200) {
            if (listener != null) {
                listener.onKeyboardHidden(height - lastHeight);
            }
            lastHeight = height;
        }

    }

    public interface KeyboardListener {

        public void onKeyboardShown(int height);

        public void onKeyboardHidden(int height);

    }

}
