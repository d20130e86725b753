package app.device;

import android.content.Context;

/**
 * Stand-in for the device-profiling SDK the payment library embeds (not served by any registry): the application context it works with.
 */
public class AppContextHolder {
    public final Object context;

    public AppContextHolder(Context context) {
        this.context = context;
    }
}
