/*
 * RelativeLayout subclass that logs every key-down event and then passes it to RelativeLayout's
 * own handling. Its four constructors forward to the matching superclass constructors, so it can
 * be built in code or inflated from XML with style attributes.
 */
package com.valvolor.xiaomo;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

public class myView extends RelativeLayout {

    private static final String TAG = "myView";

    public myView(Context context) {
        super(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.e(TAG, "onKeyDown: \uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01");
        // Returning the superclass result keeps normal key handling, so the logging never consumes
        // the event.
        return super.onKeyDown(keyCode, event);
    }

    public myView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public myView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public myView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
