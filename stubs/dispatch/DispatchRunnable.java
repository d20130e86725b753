package dispatch;

import app.util.MultiPurposeHolder;
import data.DatosCallback;

/**
 * Stand-in: hands a retrieved value to its callback on the callback's thread.
 */
public class DispatchRunnable implements Runnable {
    public final DatosCallback callback;
    public final Object value;

    public DispatchRunnable(MultiPurposeHolder owner, DatosCallback callback, Object value, int kind) {
        this.callback = callback;
        this.value = value;
    }

    @Override
    public void run() {
        callback.onRetrieved(value);
    }
}
