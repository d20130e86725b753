package app.device;

/**
 * Stand-in for the device-profiling SDK the payment library embeds (not served by any registry): settings of its HTTP client.
 */
public class HttpClientConfig {
    public int timeout;
    public boolean enabled;
    public ClientExtension extension;
}
