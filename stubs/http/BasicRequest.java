package http;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Stand-in for the payment library's networking library (not served by any registry): a GET
 * request with its headers, tag and priority.
 */
public class BasicRequest {
    public final String url;
    public final Map<String, String> headers = new HashMap<>();
    public Object tag;
    public int priority;

    public BasicRequest(String url) {
        this.url = url;
    }

    String method() {
        return "GET";
    }

    RequestBody body() {
        return null;
    }
}
