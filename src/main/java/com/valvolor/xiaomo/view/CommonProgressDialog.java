package com.valvolor.xiaomo.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.valvolor.xiaomo.databinding.CommonProgressDialogBinding;

/**
 * Transfer progress dialog (layout common_progress_dialog): a message, the bytes sent of max,
 * the percentage, and a cancel text that reports to the CancelListener.
 */
public class CommonProgressDialog extends Dialog {

    public interface CancelListener {
        void onCancel(View view);
    }

    private final CommonProgressDialogBinding binding;
    private CancelListener cancelListener;
    private int max = 100;
    private int progress = 0;

    public CommonProgressDialog(Context context) {
        super(context);
        binding = CommonProgressDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot(), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        binding.tvCancel.setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.onCancel(v);
            }
        });
        refresh();
    }

    public void setMessage(String message) {
        binding.progressMessage.setText(message);
    }

    public void setMax(int max) {
        this.max = max;
        binding.progress.setMax(max);
        refresh();
    }

    public int getMax() {
        return max;
    }

    public void setIndeterminate(boolean indeterminate) {
        binding.progress.setIndeterminate(indeterminate);
    }

    /**
     * @param value bytes sent so far (out of max)
     */
    public void setProgress(int value) {
        this.progress = value;
        // The first real value ends the indeterminate spinner.
        binding.progress.setIndeterminate(false);
        binding.progress.setProgress(value);
        refresh();
    }

    public int getProgress() {
        return progress;
    }

    public void setCancelListener(CancelListener listener) {
        this.cancelListener = listener;
    }

    private void refresh() {
        binding.progressNumber.setText(progress + "/" + max);
        int percent = max > 0 ? (int) (progress * 100L / max) : 0;
        binding.progressPercent.setText(percent + "%");
    }
}
