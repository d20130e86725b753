package events;

/**
 * Stand-in: a handle that removes a registered listener.
 */
public interface ListenerHandle {
    void removeListener(ListenerKey key);
}
