package p1;

/**
 * Stand-in (networking library): its request queue; requests run on the client's own dispatcher.
 */
public class RequestQueue {
    public static boolean initialized;

    public static void initialize() {
        initialized = true;
    }
}
