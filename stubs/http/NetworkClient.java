package http;

import okhttp3.OkHttpClient;

/**
 * Stand-in (networking library): the client every request runs on.
 */
public class NetworkClient {
    public static OkHttpClient httpClient;
}
