/*
 * Stand-in for com.hb.dialog's PIN field, which no registry here serves. Written from its caller
 * (app.dialog.password.PasswordDialog): a text field that shows the digits typed on the dialog's
 * keypad, as dots when shadowed, in the colour given.
 */
package com.hb.dialog.inputView;

import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

public class PwdInputView extends EditText {

    public PwdInputView(Context context) {
        this(context, null);
    }

    public PwdInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // digits come from the keypad only
        setFocusable(false);
        setShadowPasswords(true);
    }

    public void setShadowPasswords(boolean shadow) {
        setTransformationMethod(shadow ? PasswordTransformationMethod.getInstance() : null);
    }

    public void setNumTextColor(int color) {
        setTextColor(color);
    }
}
