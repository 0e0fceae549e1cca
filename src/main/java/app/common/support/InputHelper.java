package app.common.support;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

public class InputHelper {

    /**
     * One box of a code input: a single centred character, no copy/paste menu, no fullscreen
     * keyboard.
     */
    public static void configure(EditText editText) {
        editText.setLongClickable(false);
        editText.setTextIsSelectable(false);
        editText.setCursorVisible(false);
        editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
    }
}
