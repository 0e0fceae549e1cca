package android.helper;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Phone number field of the sign-in screen: digits only, at most 11 (a mainland mobile number).
 */
public class PhoneNumberEditText extends AppCompatEditText {
    public static final int LENGTH = 11;

    public PhoneNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_PHONE);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
    }

    /**
     * The digits typed, without spaces or dashes.
     */
    public String getPhoneNumber() {
        return getText() == null ? "" : getText().toString().replaceAll("[^0-9]", "");
    }

    /**
     * True for 11 digits starting with 1.
     */
    public boolean isValid() {
        return getPhoneNumber().matches("1\\d{10}");
    }
}
