/*
 * Text watcher that rewrites the expiry field after each change, using what beforeTextChanged
 * recorded about whether the change removed text.
 */
package lib.visanet.com.pe.visanetlib.util.custom;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps an expiry field as "MM/YY": digits only, the slash after the month, five characters at
 * most.
 */
public class VisaNetDateCardFormatWatcher implements TextWatcher {
    private boolean deleting;
    private boolean editing;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Fewer characters inserted than replaced means a deletion.
        deleting = after < count;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The replace below fires afterTextChanged again; this flag stops that nested call.
        if (editing) {
            return;
        }
        editing = true;
        String digits = editable.toString().replaceAll("[^0-9]", "");
        if (digits.length() > 4) {
            digits = digits.substring(0, 4);
        }
        String formatted;
        // Adds the slash once two digits are typed, but not while deleting, so backspacing "12/"
        // leaves "12" rather than restoring the slash.
        if (digits.length() > 2 || (digits.length() == 2 && !deleting)) {
            formatted = digits.substring(0, 2) + "/" + digits.substring(2);
        } else {
            formatted = digits;
        }
        if (!formatted.equals(editable.toString())) {
            editable.replace(0, editable.length(), formatted);
        }
        editing = false;
    }
}
