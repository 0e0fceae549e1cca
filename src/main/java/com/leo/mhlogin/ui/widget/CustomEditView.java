package com.leo.mhlogin.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Message input box of the chat screen.
 */
public class CustomEditView extends EditText {

    public CustomEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
