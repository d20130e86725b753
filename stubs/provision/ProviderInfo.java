package provision;

/**
 * Stand-in: what a provider is built with.
 */
public class ProviderInfo {
}
