package app.device;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the device-profiling SDK the payment library embeds (not served by any registry): the profiler's state that WifiScanner extends.
 */
public abstract class ScannerBase {
    public AppContextHolder scanSource;
    public final ScanState scanState = new ScanState();
    public final AtomicLong scanFlags = new AtomicLong();
    public boolean configured;
    public boolean timerRunning;
    public final InitState initState = new InitState();
    public OrgConfig orgConfig;
    public int timeout;
    public HttpClientConfig httpClient;
    public boolean justInitialized;
    public DataCollector collector = new DataCollector();
    public AppContextHolder contextHolder;
    public String preferencesName;
    public final AtomicLong options = new AtomicLong();
    public long lastProfileTime;
    public int profileIntervalMinutes;
    public final TaskQueue taskQueue = new TaskQueue();
    public final Stats stats = new Stats();

    public static class Stats {
        public int profileCount;
    }

    public ScannerBase(CachedInfo cachedInfo, ScanPolicy policy, ScanHandler handler) {
    }

    public abstract boolean doPackageScan(boolean abortOnBusy, int mode);

    /** A negative value, or one above max when max is set (0 means no bound), is refused. */
    public static void checkRange(long value, long max, String name) {
        if (value < 0 || (max > 0 && value > max)) {
            throw new IllegalArgumentException(name + " out of range: " + value);
        }
    }
}
