package app.device;

/**
 * Stand-in for the device-profiling SDK the payment library embeds (not served by any registry): the settings every configuration shares.
 */
public class BaseOptions {
    public int timeout;
    public boolean wifiScanningAllowed;
    public String orgId;
}
