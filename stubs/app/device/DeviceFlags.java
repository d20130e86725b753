package app.device;

/**
 * Stand-in: the profiling SDK's switches for the device APIs it may call.
 */
public class DeviceFlags {
    public static boolean packageManagerEnabled = true;
    public static boolean packageInfoEnabled = true;
    public static boolean permissionCheckEnabled = true;
    public static boolean appListEnabled = true;
}
