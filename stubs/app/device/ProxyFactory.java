package app.device;

/**
 * Stand-in for the device-profiling SDK the payment library embeds (not served by any registry): the location service found on the device, or null when it has none.
 */
public class ProxyFactory {
    public static MethodHandleInfo current;
}
