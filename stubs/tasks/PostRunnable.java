package tasks;

import androidx.core.provider.FontsContractCompat;

import app.util.MultiPurposeHolder;

/**
 * Stand-in: hands a failed request's code to its callback on the callback's thread.
 */
public class PostRunnable implements Runnable {
    public final FontsContractCompat.FontRequestCallback callback;
    public final int code;

    public PostRunnable(MultiPurposeHolder owner, FontsContractCompat.FontRequestCallback callback, int code, int kind) {
        this.callback = callback;
        this.code = code;
    }

    @Override
    public void run() {
        callback.onTypefaceRequestFailed(code);
    }
}
