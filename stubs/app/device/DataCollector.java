package app.device;

import android.content.Context;
import android.os.Build;

import java.io.IOException;

/**
 * Stand-in for the device-profiling SDK the payment library embeds (not served by any registry): gathers the device attributes a profile carries.
 */
public class DataCollector {
    public CustomDataSource customSource;

    public void reset() {
        customSource = null;
    }

    public QueryParams collect(AppContextHolder holder) {
        QueryParams params = new QueryParams();
        params.addParam("os", "android", false);
        params.addParam("os_version", String.valueOf(Build.VERSION.SDK_INT), false);
        params.addParam("model", Build.MODEL, false);
        params.addParam("package", ((Context) holder.context).getPackageName(), false);
        params.addParam("uptime", String.valueOf(UptimeClock.getUptimeMillis()), false);
        try {
            params.addParam("selinux", String.valueOf(SeLinux.isSelinuxSupported()), false);
        } catch (IOException e) {
            LogUtils.debug(LogTag.tag, e.toString());
        }
        return params;
    }
}
