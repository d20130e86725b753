package insets;

import android.view.View;

import padding.InsetsState;
import window.WindowInsetsCompat;

/**
 * Stand-in: a listener that applies window insets with the view's initial padding.
 */
public interface InsetsListener {
    WindowInsetsCompat apply(View view, WindowInsetsCompat insets, InsetsState padding);
}
