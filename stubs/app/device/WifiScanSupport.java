package app.device;

import android.net.wifi.WifiManager;

/**
 * Stand-in for the device-profiling SDK the payment library embeds (not served by any registry): whether the Wi-Fi scan request is available.
 */
public class WifiScanSupport {
    public static final boolean enabled = ReflectUtils.findMethod(WifiManager.class, "startScan") != null;
}
