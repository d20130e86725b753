package lib.visanet.com.pe.visanetlib.presentation.ui.custom;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.core.view.TintableBackgroundView;

import lib.visanet.com.pe.visanetlib.R;
import lib.visanet.com.pe.visanetlib.util.VisaNetUIHelper;

/**
 * Input of the payment forms: marks an error by turning its underline red, and holds an
 * on/off state for the fields that work as a checkbox.
 */
public class VisaNetInputField extends AppCompatEditText {
    /**
     * Starts on; enable() keeps this flag and the text colour in step.
     */
    private boolean enable = true;

    public VisaNetInputField(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showError(boolean show) {
        showError(this, show, null, 0);
    }

    public void showError(boolean show, Vibrator vibrator, int millis) {
        showError(this, show, vibrator, millis);
    }

    /** Red underline while in error, with a vibration when one is given. */
    static <T extends View & TintableBackgroundView> void showError(T field, boolean show, Vibrator vibrator, int millis) {
        // A null tint list goes back to the background's own colour, which is how the error is
        // cleared.
        field.setSupportBackgroundTintList(show ? ColorStateList.valueOf(ContextCompat.getColor(field.getContext(), R.color.visanet_error)) : null);
        // Vibration only accompanies showing an error, never clearing it.
        if (show) {
            VisaNetUIHelper.errorVibrate(vibrator, millis);
        }
    }

    public void enable(boolean enable) {
        this.enable = enable;
        // Black text when on, gray when off.
        setTextColor(ContextCompat.getColor(getContext(), enable ? R.color.visanet_black : R.color.visanet_gray));
    }

    public boolean isEnable() {
        return enable;
    }
}
