/*
 * Stand-in for com.hb.dialog's PIN keypad, which no registry here serves. Written from its caller
 * (app.dialog.password.PasswordDialog): a 4x3 grid of keys 1-9, 0 and delete; each key reports to
 * the listener a_2 (a() for delete, b(digit) for a digit). Each key's tag is its label.
 */
package com.hb.dialog.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;

public class PasswordKeyboardView extends GridLayout {
    static final String DELETE = "DEL";
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", DELETE};

    private a_2 listener;

    public interface a_2 {
        // delete key
        void a();

        // digit key
        void b(String number);
    }

    public PasswordKeyboardView(Context context) {
        this(context, null);
    }

    public PasswordKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
        for (final String key : KEYS) {
            Button button = new Button(context);
            button.setText(key);
            button.setTag(key);
            button.setEnabled(!key.isEmpty());
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener == null) {
                        return;
                    }
                    if (DELETE.equals(key)) {
                        listener.a();
                    } else {
                        listener.b(key);
                    }
                }
            });
            LayoutParams lp = new LayoutParams(spec(UNDEFINED, 1f), spec(UNDEFINED, 1f));
            lp.width = 0;
            addView(button, lp);
        }
    }

    public void setIOnKeyboardListener(a_2 listener) {
        this.listener = listener;
    }
}
