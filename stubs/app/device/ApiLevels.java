package app.device;

/**
 * Stand-in for the device-profiling SDK the payment library embeds (not served by any registry): the level where PowerManager.isInteractive appeared.
 */
public class ApiLevels {
    public static final int INTERACTIVE_MIN = 20;
}
