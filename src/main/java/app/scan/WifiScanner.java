/*
 * Starts background package scans and holds their limits and timeouts. doPackageScan picks a
 * timeout by mode and, in mode 1, also asks WifiManager for a system Wi-Fi scan. It then checks
 * that the shared ScanState is ready and reduces the stored scan flags to the bits for that mode.
 * If no other scan is running, it marks one started and hands the work to a ScanRunnable thread,
 * which finishes the state. applyConfig copies timeouts from ScanSettings after range checks and
 * cancels any existing scan timer.
 */
package app.scan;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.util.Timer;
import java.util.concurrent.CountDownLatch;

import app.device.CachedInfo;
import app.device.FeatureFlags;
import app.device.LogTag;
import app.device.LogUtils;
import app.device.ScanHandler;
import app.device.ScanPolicy;
import app.device.ScanState;
import app.device.ScanTag;
import app.device.ScannerBase;
import app.device.WifiScanSupport;

import app.util.MultiPurposeHolder;
import app.util.SharedHelpers;

public final class WifiScanner extends ScannerBase {

    public static final String TAG = LogUtils.tagFor(WifiScanner.class);

    /**
     * Each logging switch is fixed at class load by whether its feature flag entry exists.
     */
    public static final boolean debugLogging = (FeatureFlags.get(62) != null);
    public static final boolean verboseLogging = (FeatureFlags.get(63) != null);

    public static volatile WifiScanner instance = null;

    public int initScanLimit = 0;
    /**
     * Millisecond defaults until applyConfig replaces them: 30 s for the initial scan and 10 s for
     * later ones.
     */
    public int initScanTimeout = 30000;
    public volatile int scanTimeout = 10000;
    public volatile int scanLimit = 0;

    /**
     * Read by ScanTimerTask: while this is true, the task leaves timerRunning unchanged.
     */
    public volatile boolean inited = true;

    public Timer scanTimer;
    public int screenOffTimeout;

    public WifiScanner() {
        super(new CachedInfo(), new ScanPolicy(), new ScanHandler());
    }

    @Override
    public final boolean doPackageScan(boolean abortOnBusy, int mode) {
        int timeout;
        // Mode 3 uses the initial-scan timeout, mode 1 the regular one, and any other mode passes
        // a timeout of 0.
        if (mode == 3) {
            timeout = initScanTimeout;
        } else if (mode == 1) {
            Context ctx = (Context) scanSource.context;
            MultiPurposeHolder helper = new MultiPurposeHolder(new LogTag(), ctx);
            // The system scan request is skipped without CHANGE_WIFI_STATE or when WifiScanSupport is
            // off, but the package scan still goes ahead.
            if (!WifiScanSupport.enabled || !helper.hasPermission("android.permission.CHANGE_WIFI_STATE", ctx.getPackageName())) {
                // no permission
            } else {
                try {
                    // The service is looked up through the application context; a null or
                    // non-WifiManager result skips the request.
                    Object svc = ctx.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    WifiManager wm = null;
                    if (svc != null && svc instanceof WifiManager) {
                        wm = (WifiManager) svc;
                    }
                    if (wm != null) {
                        // The result of startScan is not checked; the package scan goes ahead
                        // either way.
                        wm.startScan();
                    }
                } catch (SecurityException e) {
                    // ignored
                } catch (Exception e) {
                    // Other failures are only logged, while a SecurityException is dropped without
                    // a log.
                    LogUtils.debug(ScanTag.TAG, e.toString());
                }
            }
            timeout = scanTimeout;
        } else {
            timeout = 0;
        }

        String tag = TAG;
        LogUtils.debug(tag, "doPackageScan(" + SharedHelpers.scanModeName(mode) + "): marking scan as started");
        int limit;
        long flags;
        boolean userInitiated;

        // With abortOnBusy, readiness is checked inline under the read lock: the state must be
        // initialized and its latch present and counted down to zero.
        if (abortOnBusy) {
            ScanState state = this.scanState;
            state.lock.readLock().lock();
            boolean ready;
            try {
                CountDownLatch latch = state.latch;
                ready = state.initialized && latch != null && latch.getCount() == 0L;
            } finally {
                state.lock.readLock().unlock();
            }
            if (!ready) {
                LogUtils.warn(tag, "doPackageScan(" + SharedHelpers.scanModeName(mode) + "): aborted! not inited");
                return false;
            }
        }

        // Without abortOnBusy, readiness comes from ScanState.isReady. Either way, a state that is
        // not ready returns false before any flag is read.
        if (!abortOnBusy && !this.scanState.isReady()) {
            LogUtils.warn(tag, "doPackageScan(" + SharedHelpers.scanModeName(mode) + "): aborted! not inited");
            return false;
        }

        if (mode == 1 || mode == 3) {
            flags = this.scanFlags.get();
            // User-driven modes keep only bit 0x4000 of the stored flags, so stored flags 0x6000
            // become 0x4000.
            flags &= 0x4000L;
            // Mode 3 takes the initial limit and mode 1 the regular one. applyConfig sets both to
            // 0.
            limit = (mode == 3) ? initScanLimit : scanLimit;
            userInitiated = true;
        } else {
            // Other modes pass all stored flags through and count as not started by the user.
            flags = this.scanFlags.get();
            userInitiated = false;
            limit = 0;
        }

        // With no scan bit in 0x7000 there is nothing to scan, yet this still reports success. For
        // example, mode 1 with stored flags 0x3000 masks to 0 and returns true without starting a
        // thread.
        if ((flags & 0x7000L) == 0L) {
            return true;
        }

        ScanState state = this.scanState;
        // Test-and-set under the write lock, so two callers cannot both start a scan. pendingLatch
        // and userRequested are set together with inProgress.
        state.lock.writeLock().lock();
        boolean started;
        try {
            if (state.inProgress) {
                started = false;
            } else {
                state.inProgress = true;
                state.pendingLatch = new CountDownLatch(1);
                state.userRequested = userInitiated;
                started = true;
            }
        } finally {
            state.lock.writeLock().unlock();
        }

        if (!started) {
            LogUtils.info(tag, "Scan already in progress or cancel requested, aborting");
            return false;
        }

        // The runnable calls scanState.finish when the scan ends, however it ends.
        new Thread(new ScanRunnable(this, flags, userInitiated, limit, timeout, mode)).start();
        return true;
    }

    /**
     * Copies the settings into this scanner after range checks; both scan limits are always set to
     * 0.
     */
    public void applyConfig(ScanSettings settings) {
        int zero = 0;
        ScannerBase.checkRange(0, (long) zero, "package scan limit");
        scanLimit = zero;

        // Timeouts are widened to long for the range check, then narrowed back to int.
        long pkgTimeout = settings.scanTimeout;
        ScannerBase.checkRange(pkgTimeout, 0L, "package scan timeout");
        scanTimeout = (int) pkgTimeout;

        long initPkgTimeout = settings.initScanTimeout;
        ScannerBase.checkRange(initPkgTimeout, 0L, "init package scan timeout");
        initScanTimeout = (int) initPkgTimeout;

        // Once the timeouts are in place, inited becomes true, which makes any pending
        // ScanTimerTask return without clearing timerRunning.
        configured = true;

        ScannerBase.checkRange(0, 0L, "init package scan limit");
        initScanLimit = zero;

        inited = true;

        int offTimeout = settings.screenOffTimeout;
        // The screen-off timeout is checked against the 30-minute default, while ScanSettings
        // supplies 3 minutes.
        ScannerBase.checkRange((long) offTimeout, (long) ScanSettings.DEFAULT_SCREEN_OFF_TIMEOUT, "screenOffTimeout");
        screenOffTimeout = offTimeout;

        // An existing timer is cancelled, and scanTimer still refers to it; no new timer is
        // created here.
        Timer t = scanTimer;
        if (t != null) {
            t.cancel();
        }

        // The power update intervals are only range-checked; the scanner stores neither of them.
        ScannerBase.checkRange(settings.lowPowerUpdateTime, 0L, "LowPowerUpdateTime");
        ScannerBase.checkRange(settings.highPowerUpdateTime, 0L, "HighPowerUpdateTime");
        ScannerBase.checkRange(1, 2L, "location accuracy");
    }
}
