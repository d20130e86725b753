package window;

import android.view.View;

/**
 * Stand-in: a window-insets listener, as MultiPurposeHolder implements it.
 */
public interface MessageListener {
    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets);
}
