package http;

/**
 * Stand-in (networking library): its request queue; requests run on the client's own dispatcher,
 * so there is nothing to set up.
 */
public class RequestQueue {

    public static void initialize() {
    }
}
