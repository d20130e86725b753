package lib.visanet.com.pe.visanetlib.presentation.ui.custom;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Vibrator;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.core.content.ContextCompat;

import lib.visanet.com.pe.visanetlib.R;

/**
 * Autocomplete input of the payment form, with the same error state as VisaNetInputField.
 */
public class VisaNetAutoCompleteInputField extends AppCompatAutoCompleteTextView {

    public VisaNetAutoCompleteInputField(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showError(boolean show) {
        setSupportBackgroundTintList(show ? ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.visanet_error)) : null);
    }

    public void showError(boolean show, Vibrator vibrator, int millis) {
        showError(show);
        if (show) {
            VisaNetInputField.vibrate(vibrator, millis);
        }
    }
}
