package app.device;

/**
 * Stand-in for the device-profiling SDK the payment library embeds (not served by any registry).
 */
public class CustomDataSource {
}
