package fields;

import android.widget.EditText;

/**
 * Stand-in: a password field's show/hide end icon.
 */
public class PasswordField {
    public EditText textView;

    public void refresh() {
        if (textView != null) textView.refreshDrawableState();
    }
}
