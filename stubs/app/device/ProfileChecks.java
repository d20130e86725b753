package app.device;

/**
 * Stand-in for the device-profiling SDK the payment library embeds (not served by any registry): the profiler's log tag and range check.
 */
public class ProfileChecks {
    public static final String TAG = LogUtils.tag(ProfileChecks.class);

    public static void checkRange(long value, long max, String name) {
        ScannerBase.checkRange(value, max, name);
    }
}
