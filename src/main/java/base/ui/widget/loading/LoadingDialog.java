package base.ui.widget.loading;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Spinner with a tip text, shown while the app waits (version check, firmware download).
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
        super(context);
        setIndeterminate(true);
        setCancelable(false);
    }
}
