package tasks;

import app.util.MultiPurposeHolder;
import data.DatosCallback;

/**
 * Stand-in: hands a failed request's code to its callback on the callback's thread.
 */
public class PostRunnable implements Runnable {
    public final DatosCallback callback;
    public final int code;

    public PostRunnable(MultiPurposeHolder owner, DatosCallback callback, int code, int kind) {
        this.callback = callback;
        this.code = code;
    }

    @Override
    public void run() {
        callback.onFailed(code);
    }
}
