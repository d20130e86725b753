/*
 * Timer task that, when it fires, clears the scanner's timerRunning flag unless the scanner is
 * already inited.
 */
package app.scan;

import java.util.TimerTask;

public final class ScanTimerTask extends TimerTask {
    public final WifiScanner scanner;

    public ScanTimerTask(WifiScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public final void run() {
        synchronized (this) {
            if (scanner.inited) {
                return;
            }
            scanner.timerRunning = false;
        }
    }
}
