package app.device;

/**
 * Stand-in for the device-profiling SDK the payment library embeds (not served by any registry): a log tag.
 */
public class PowerUtils {
    public static final String TAG = LogUtils.tag(PowerUtils.class);
}
