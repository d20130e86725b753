package app.device;

import android.os.Build;

/**
 * Stand-in for the device-profiling SDK the payment library embeds (not served by any registry): the platform level.
 */
public class BuildInfo {
    public static final int sdkInt = Build.VERSION.SDK_INT;
}
