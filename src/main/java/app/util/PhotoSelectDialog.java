/*
 * Shows a bottom-anchored dialog with camera, album and cancel buttons and reports the choice as
 * an integer through OnSelectListener. Each handled exit closes the dialog first and then calls
 * the listener: a button click, releasing the back key, or a touch outside the window. A listener
 * must therefore be set before the user can interact. The theme constructor shows the dialog at
 * once, and showing triggers onCreate, which inflates the layout and binds the buttons. The plain
 * constructor leaves showing to the caller.
 */
package app.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.valvolor.xiaomo.R;

public class PhotoSelectDialog extends Dialog implements View.OnClickListener {
    private Context context;
    public OnSelectListener listener;

    private Button cameraButton, albumButton, cancelButton;

    public PhotoSelectDialog(Context context) {
        super(context);
        this.context = context;
    }

    public static void dismissFrom(PhotoSelectDialog photoSelectDialog) {
        photoSelectDialog.closeDialog();
    }

    /**
     * cancel and dismiss both close the dialog; cancel also notifies an OnCancelListener if one is
     * registered.
     */
    private void closeDialog() {
        cancel();
        dismiss();
    }

    private void bindClickListeners() {
        cameraButton.setOnClickListener(this);
        albumButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning false lets the default back handling still run.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    dismissFrom(PhotoSelectDialog.this);
                    listener.onSelect(0);
                }

                return false;
            }
        });
    }

    private void bindViews() {
        cameraButton = (Button) findViewById(R.id.btn_camera);
        albumButton = (Button) findViewById(R.id.btn_album);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
    }

    private boolean isTouchOutside(Context context, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decor = getWindow().getDecorView();
        // Coordinates are relative to the window, so a touch counts as outside only beyond the
        // decor bounds plus the slop. With slop 8 and width 1080, x = 1090 is outside while x =
        // 1085 and x = -5 are not.
        return (x < -slop)
                || (y < -slop)
                || (x > (decor.getWidth() + slop))
                || (y > (decor.getHeight() + slop));
    }

    public void showAsBottomSheet() {
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        // Bottom gravity, full width, wrapped height and zero padding make the dialog span the
        // bottom of the screen. The framework's own outside-touch cancel is turned off below,
        // leaving onTouchEvent to close the dialog and report 0.
        window.setGravity(Gravity.BOTTOM | Gravity.RELATIVE_LAYOUT_DIRECTION);
        final WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        setCanceledOnTouchOutside(false);
        show();
    }

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_camera) {
            closeDialog();
            listener.onSelect(1);

        } else if (view.getId() == R.id.btn_album) {
            closeDialog();
            listener.onSelect(2);

        } else if (view.getId() == R.id.btn_cancel) {
            closeDialog();
            this.listener.onSelect(0);

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_select_photo);

        bindViews();
        bindClickListeners();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches not consumed by the dialog's views arrive here; an outside one closes the
        // dialog and reports cancel, and the event is still passed to the superclass.
        if (isTouchOutside(getContext(), event)) {
            closeDialog();
            this.listener.onSelect(0);
        }
        return super.onTouchEvent(event);
    }

    public PhotoSelectDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        showAsBottomSheet();
    }

    public interface OnSelectListener {
        void onSelect(int index);//0取消， 1拍照， 2相册
    }
}
