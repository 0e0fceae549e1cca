package com.leo.mhlogin.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Spinner shown over an image while it loads.
 */
public class MGProgressbar extends ProgressBar {

    public MGProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
