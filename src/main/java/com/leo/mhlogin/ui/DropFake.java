package com.leo.mhlogin.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Unread count badge of a tab.
 */
public class DropFake extends TextView {

    public DropFake(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
