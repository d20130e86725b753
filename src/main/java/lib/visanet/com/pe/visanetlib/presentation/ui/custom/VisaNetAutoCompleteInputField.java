/*
 * Autocomplete field that reuses VisaNetInputField's static showError by passing itself, so both
 * field types share one error look.
 */
package lib.visanet.com.pe.visanetlib.presentation.ui.custom;

import android.content.Context;
import android.os.Vibrator;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;


/**
 * Autocomplete input of the payment form, with the same error state as VisaNetInputField.
 */
public class VisaNetAutoCompleteInputField extends AppCompatAutoCompleteTextView {

    public VisaNetAutoCompleteInputField(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * With no vibrator and zero milliseconds, only the underline tint is set or cleared.
     */
    public void showError(boolean show) {
        VisaNetInputField.showError(this, show, null, 0);
    }

    public void showError(boolean show, Vibrator vibrator, int millis) {
        VisaNetInputField.showError(this, show, vibrator, millis);
    }
}
