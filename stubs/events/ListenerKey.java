package events;

/**
 * Stand-in: the key a listener is removed by.
 */
public class ListenerKey {
}
