package fields;

import android.widget.AutoCompleteTextView;

/**
 * Stand-in: a dropdown field's end icon, which shows or hides the dropdown.
 */
public class ExpandableMenu {
    public AutoCompleteTextView view;

    public void toggle() {
        if (view.isPopupShowing()) view.dismissDropDown();
        else view.showDropDown();
    }
}
