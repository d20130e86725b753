/*
 * Holds the values that WifiScanner.applyConfig reads: the package scan limit and timeouts, the
 * screen-off timeout, and the low and high power update intervals, all in milliseconds. It also
 * holds an enabled flag, a label and a context.
 */
package app.scan;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import app.device.BaseOptions;
import app.device.LogUtils;

public final class ScanSettings extends BaseOptions {
    static {
        LogUtils.tagFor(ScanSettings.class);
    }

    /**
     * Millisecond values: 30 minutes is 1,800,000, 3 minutes is 180,000 and 30 seconds is 30,000,
     * so each fits in an int.
     */
    public static final int DEFAULT_SCREEN_OFF_TIMEOUT = (int) TimeUnit.MINUTES.toMillis(30);
    public static final int SHORT_SCREEN_OFF_TIMEOUT = (int) TimeUnit.MINUTES.toMillis(3);
    public static final int DEFAULT_SCAN_LIMIT = (int) TimeUnit.SECONDS.toMillis(30);
    public static final int DEFAULT_SCAN_TIMEOUT = (int) TimeUnit.SECONDS.toMillis(30);
    public static final long DEFAULT_LOW_POWER_UPDATE_TIME = TimeUnit.MINUTES.toMillis(15);
    public static final long DEFAULT_HIGH_POWER_UPDATE_TIME = TimeUnit.MINUTES.toMillis(60);

    public int scanLimit = DEFAULT_SCAN_LIMIT;
    public final int initScanTimeout = DEFAULT_SCAN_TIMEOUT;
    public final int scanTimeout = DEFAULT_SCAN_TIMEOUT;

    /**
     * Uses the 3-minute value rather than the 30-minute default constant.
     */
    public final int screenOffTimeout = SHORT_SCREEN_OFF_TIMEOUT;

    /**
     * 15 and 60 minutes, which are 900,000 and 3,600,000 ms.
     */
    public final long lowPowerUpdateTime = DEFAULT_LOW_POWER_UPDATE_TIME;
    public final long highPowerUpdateTime = DEFAULT_HIGH_POWER_UPDATE_TIME;

    public boolean scanEnabled = false;

    public String label = null;
    public Context context = null;
}
