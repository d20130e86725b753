package fields;

import android.widget.EditText;

/**
 * Stand-in: a text field's clear-text end icon.
 */
public class SearchField {
    public EditText editText;

    public void refresh() {
        if (editText != null) editText.refreshDrawableState();
    }
}
