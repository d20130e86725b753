package dispatch;

import android.graphics.Typeface;

import androidx.core.provider.FontsContractCompat;

import app.util.MultiPurposeHolder;

/**
 * Stand-in: hands a retrieved typeface to its callback on the callback's thread.
 */
public class DispatchRunnable implements Runnable {
    public final FontsContractCompat.FontRequestCallback callback;
    public final Object value;

    public DispatchRunnable(MultiPurposeHolder owner, FontsContractCompat.FontRequestCallback callback, Object value, int kind) {
        this.callback = callback;
        this.value = value;
    }

    @Override
    public void run() {
        callback.onTypefaceRetrieved((Typeface) value);
    }
}
