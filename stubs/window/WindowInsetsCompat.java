package window;

/**
 * Stand-in: the window insets handed to MessageListener.
 */
public class WindowInsetsCompat {
}
