package app.dialog.password;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.valvolor.xiaomo.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** PIN sheet: six digits from the keypad complete it; delete takes the last one back. */
@RunWith(RobolectricTestRunner.class)
public class PasswordDialogTest {

    @Test
    public void sixDigitsComplete() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> done = new ArrayList<>();
        PasswordDialog dialog = new PasswordDialog(activity).build().setTitle("PIN")
                .setPasswordCompleteListener(done::add);
        dialog.show();
        View root = ShadowDialog.getLatestDialog().findViewById(R.id.password_key_board);
        TextView input = ShadowDialog.getLatestDialog().findViewById(R.id.input_manager_password);
        for (String key : new String[] {"1", "2", "3", "DEL", "3", "4", "5"}) {
            root.findViewWithTag(key).performClick();
        }
        assertEquals("12345", input.getText().toString());
        assertEquals(0, done.size());
        root.findViewWithTag("6").performClick();
        root.findViewWithTag("7").performClick(); // a seventh digit is dropped
        assertEquals("123456", input.getText().toString());
        assertEquals(java.util.Arrays.asList("123456", "123456"), done);
        assertEquals("PIN", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
    }
}
