package app.device;

import app.scan.ScanCallback;
import app.scan.ScanResult;
import app.scan.WifiScanner;

/**
 * Stand-in for the device-profiling SDK the payment library embeds (not served by any registry): hands a profile result to its callback (7).
 */
public class CallbackTask implements Runnable {
    private final ScanResult result;
    private final ScanCallback callback;

    public CallbackTask(WifiScanner scanner, ScanResult result, ScanCallback callback, int kind) {
        this.result = result;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.complete(result);
    }
}
