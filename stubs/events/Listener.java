package events;

/**
 * Stand-in: a listener kept in a registry.
 */
public interface Listener {
}
