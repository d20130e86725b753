package app.device;

/**
 * Stand-in for the device-profiling SDK the payment library embeds (not served by any registry): optional client features.
 */
public class Features {
    public static boolean extensionSupported = false;
}
