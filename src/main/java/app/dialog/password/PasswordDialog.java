/*
 * Shows a bottom-anchored dialog with a title, a password field and an on-screen numeric keypad,
 * and collects up to six digits. Calls must come in order: construct, then build(), then the
 * setters and show(), because build() creates the Dialog and the views that those methods use. Key
 * presses arrive through the keypad listener, change the shared pwdBuffer and copy it into the
 * input field. When the buffer holds six digits, the caller's PasswordCompleteListener receives
 * them as a string.
 */
package app.dialog.password;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valvolor.xiaomo.R;
import com.hb.dialog.inputView.PwdInputView;
import com.hb.dialog.widget.PasswordKeyboardView;

public class PasswordDialog {
    private Context context;
    private Display display;
    private Dialog dialog;
    private PasswordKeyboardView keyboard;
    /**
     * Holds the digits typed so far for as long as this dialog object exists. Both keypad
     * callbacks edit it, and it is copied into pwdInputView after each change.
     */
    private StringBuilder pwdBuffer = new StringBuilder();
    private PwdInputView pwdInputView;
    private TextView titleView;

    public PasswordDialog(Context context) {
        this.context = context;
        // The default display is captured once here so that build() can stretch the dialog content
        // to the full screen width.
        this.display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    private void styleInput() {
        // Turns off the field's shadow-password setting and colours the digits with dialog_gray;
        // build() calls this right after it looks up the views.
        this.pwdInputView.setShadowPasswords(false);
        this.pwdInputView.setNumTextColor(this.context.getResources().getColor(R.color.dialog_gray));
    }

    public PasswordDialog build() {
        View root = LayoutInflater.from(this.context).inflate(R.layout.toast_view_password_input, null);
        // A minimum width equal to the display width makes the sheet span the screen edge to edge,
        // even though it is inflated without a parent.
        root.setMinimumWidth(this.display.getWidth());
        this.pwdInputView = (PwdInputView)root.findViewById(R.id.input_manager_password);
        this.keyboard = (PasswordKeyboardView)root.findViewById(R.id.password_key_board);
        this.titleView = (TextView)root.findViewById(R.id.tv_title);
        styleInput();
        this.dialog = new Dialog(this.context, R.style.ActionSheetDialogStyle);
        this.dialog.setContentView(root);
        Window dialogWindow = this.dialog.getWindow();
        // With x and y at 0 the window sits flush in the bottom-left corner.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        return this;
    }

    public PasswordDialog setTitle(String title) {
        // A null or empty title leaves whatever text the layout already gives tv_title.
        if (!TextUtils.isEmpty(title)) {
            this.titleView.setText(title);
        }
        return this;
    }

    public PasswordDialog setPasswordCompleteListener(final PasswordCompleteListener listener) {
        this.keyboard.setIOnKeyboardListener(new PasswordKeyboardView.a_2() {
            // 删除键：去掉最后一位
            public void a() {
                if(PasswordDialog.this.pwdBuffer.length() > 0) {
                    // Removes only the last character; the length check above keeps delete() from
                    // getting a negative start on an empty buffer.
                    PasswordDialog.this.pwdBuffer.delete(PasswordDialog.this.pwdBuffer.length() - 1, PasswordDialog.this.pwdBuffer.length());
                    PasswordDialog.this.pwdInputView.setText(PasswordDialog.this.pwdBuffer);
                }

            }

            // 数字键：最多6位，满6位时回调
            public void b(String number) {
                // Worked example: with "12345" in the buffer, pressing 6 appends it and the check
                // below fires onComplete("123456"). Any later digit is not appended, but the check
                // still fires again with the same six digits.
                if (PasswordDialog.this.pwdBuffer.length() < 6) {
                    PasswordDialog.this.pwdBuffer.append(number);
                    PasswordDialog.this.pwdInputView.setText(PasswordDialog.this.pwdBuffer);
                }

                if (PasswordDialog.this.pwdBuffer.length() == 6) {
                    listener.onComplete(PasswordDialog.this.pwdBuffer.toString());
                }

            }
        });
        return this;
    }

    public void show() {
        this.dialog.show();
    }

    public void dismiss() {
        this.dialog.dismiss();
    }

    public PasswordDialog setCancelable(boolean cancel) {
        this.dialog.setCancelable(cancel);
        return this;
    }

    public PasswordDialog setCanceledOnTouchOutside(boolean cancel) {
        this.dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public interface PasswordCompleteListener {
        void onComplete(String password);
    }
}
