package handlers;

import android.os.Handler;

/**
 * Stand-in: the image library's main-thread handler that BackgroundWorker mode 1 reports collected
 * requests to.
 */
public class MainThreadHandler extends Handler {
}
