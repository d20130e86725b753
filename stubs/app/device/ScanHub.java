package app.device;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the device-profiling SDK the payment library embeds (not served by any registry): the installed-package scan.
 */
public class ScanHub {
    private static final ScanHub INSTANCE = new ScanHub();
    public volatile List<String> packages = new ArrayList<>();

    public static ScanHub getInstance() {
        return INSTANCE;
    }

    /** Lists the installed packages, at most limit of them when limit is set. */
    public void runScan(AppContextHolder source, int flags, int limit, int timeoutMs) throws InterruptedException {
        List<String> found = new ArrayList<>();
        for (PackageInfo info : ((Context) source.context).getPackageManager().getInstalledPackages(0)) {
            if (Thread.interrupted()) {
                throw new InterruptedException();
            }
            if (limit > 0 && found.size() >= limit) {
                break;
            }
            found.add(info.packageName);
        }
        packages = found;
    }
}
