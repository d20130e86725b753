package registry;

/**
 * Stand-in: a dependency-injection provider, as MultiPurposeHolder creates and reads one.
 */
public interface ProviderSource {
    Object createProvider();
}
