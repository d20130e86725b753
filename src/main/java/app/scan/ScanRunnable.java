/*
 * Runs one package scan on its own thread for WifiScanner. It maps the scanner's flag bits onto
 * ScanHub's scan flags and runs the scan with the given limit and timeout. Afterwards it always
 * marks the scanner's scan state finished. WifiScanner.doPackageScan sets inProgress before
 * starting this thread.
 */
package app.scan;

import app.device.LogUtils;
import app.device.ScanHub;
import app.util.SharedHelpers;

public final class ScanRunnable implements Runnable {
    public final WifiScanner scanner;
    public final int timeout;
    public final int limit;
    public final long flags;
    public final boolean userInitiated;
    public final int mode;

    public ScanRunnable(WifiScanner scanner, long flags, boolean userInitiated, int limit, int timeout, int mode) {
        this.scanner = scanner;
        this.flags = flags;
        this.userInitiated = userInitiated;
        this.limit = limit;
        this.timeout = timeout;
        this.mode = mode;
    }

    @Override
    public final void run() {
        try {
            // Bit translation: any bit of 0x3000 sets 2, 0x4000 or 0x2000 sets 1, and 0x80000 sets
            // 32. For example, flags 0x4000 give 1, and flags 0x2000 give 2|1 = 3.
            int scanFlags = 0;
            if ((flags & 0x3000L) != 0L) {
                scanFlags |= 2;
            }
            if ((flags & 0x4000L) != 0L || (flags & 0x2000L) != 0L) {
                scanFlags |= 1;
            }
            if ((flags & 0x80000L) != 0L) {
                scanFlags |= 32;
            }
            // Scans the user did not start carry the extra 16 bit.
            if (!userInitiated) {
                scanFlags |= 16;
            }
            ScanHub.getInstance().runScan(scanner.scanSource, scanFlags, limit, timeout);
        } catch (InterruptedException e) {
            // an interrupted scan is finished like a completed one
        } finally {
            String tag = WifiScanner.TAG;
            LogUtils.debug(tag, "doPackageScan(" + SharedHelpers.scanModeName(mode) + "): complete");
            // Sits in finally, so the scan state is finished even when runScan is interrupted or
            // throws.
            scanner.scanState.finish();
        }
    }
}
