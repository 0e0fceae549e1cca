package base.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.valvolor.xiaomo.databinding.TtViewDialogBaseBinding;

/**
 * The app's alert dialog (layout tt_view_dialog_base): title, message and up to two buttons.
 * Usage: new ConfirmDialog(ctx).builder().setTitle(..).setMessage(..).setPositiveButton(..).show().
 * A button is shown only once it has been set; either button dismisses the dialog after its
 * listener ran.
 */
public class ConfirmDialog {
    private final Context context;
    private Dialog dialog;
    private TtViewDialogBaseBinding binding;

    public ConfirmDialog(Context context) {
        this.context = context;
    }

    public ConfirmDialog builder() {
        binding = TtViewDialogBaseBinding.inflate(android.view.LayoutInflater.from(context));
        binding.title.setVisibility(View.GONE);
        binding.subTitle.setVisibility(View.GONE);
        binding.positiveButton.setVisibility(View.GONE);
        binding.negativeButton.setVisibility(View.GONE);
        dialog = new Dialog(context);
        dialog.setContentView(binding.getRoot(), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public ConfirmDialog setTitle(String title) {
        binding.title.setText(title);
        binding.title.setVisibility(View.VISIBLE);
        return this;
    }

    public ConfirmDialog setMessage(String message) {
        binding.subTitle.setText(message);
        binding.subTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public ConfirmDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public ConfirmDialog setPositiveButton(String text, final View.OnClickListener listener) {
        binding.positiveButton.setText(text);
        binding.positiveButton.setVisibility(View.VISIBLE);
        binding.positiveButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            dialog.dismiss();
        });
        return this;
    }

    public ConfirmDialog setNegativeButton(String text, final View.OnClickListener listener) {
        binding.negativeButton.setText(text);
        binding.negativeButton.setVisibility(View.VISIBLE);
        binding.negativeButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            dialog.dismiss();
        });
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
