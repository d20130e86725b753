package app.device;

/**
 * Stand-in for the device-profiling SDK the payment library embeds (not served by any registry): the options of one profile request: the session id and a custom data source.
 */
public class ProfileOptions {
    public Object sessionId;
    public Object customData;
}
