package network;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Stand-in (networking library): keeps the running calls by tag so they can be cancelled.
 */
public class RequestCanceller {
    private static final Map<Object, List<Call>> CALLS = new HashMap<>();

    public static synchronized void register(Object tag, Call call) {
        CALLS.computeIfAbsent(tag, t -> new ArrayList<>()).add(call);
    }

    public static synchronized void unregister(Object tag, Call call) {
        List<Call> calls = CALLS.get(tag);
        if (calls != null && calls.remove(call) && calls.isEmpty()) {
            CALLS.remove(tag);
        }
    }

    public static synchronized void cancelAll(Object tag) {
        List<Call> calls = CALLS.remove(tag);
        if (calls != null) {
            for (Call call : calls) {
                call.cancel();
            }
        }
    }
}
