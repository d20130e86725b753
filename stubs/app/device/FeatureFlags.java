package app.device;

/**
 * Stand-in for the device-profiling SDK the payment library embeds (not served by any registry): optional platform features, looked up by number; null when absent.
 */
public class FeatureFlags {

    public static Object get(int id) {
        return ReflectUtils.cachedClass(id);
    }
}
