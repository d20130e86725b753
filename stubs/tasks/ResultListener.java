package tasks;

/**
 * Stand-in (in-app update): told the answer of a request.
 */
public interface ResultListener {
    void onResult(Object result);
}
