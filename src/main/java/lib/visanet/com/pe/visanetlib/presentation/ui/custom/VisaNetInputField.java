package lib.visanet.com.pe.visanetlib.presentation.ui.custom;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Vibrator;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import lib.visanet.com.pe.visanetlib.R;

/**
 * Input of the payment forms: marks an error by turning its underline red, and holds an
 * on/off state for the fields that work as a checkbox.
 */
public class VisaNetInputField extends AppCompatEditText {
    private boolean enable = true;

    public VisaNetInputField(Context context, AttributeSet attrs) {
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

    static void vibrate(Vibrator vibrator, int millis) {
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(millis);
        }
    }

    public void enable(boolean enable) {
        this.enable = enable;
        setTextColor(ContextCompat.getColor(getContext(), enable ? R.color.visanet_black : R.color.visanet_gray));
    }

    public boolean isEnable() {
        return enable;
    }
}
