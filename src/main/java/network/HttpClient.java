package network;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Cliente HTTP compartido para las llamadas a los servidores de la empresa.
 */
public final class HttpClient {
    /**
     * One shared client, so all calls reuse its connection pool and threads.
     */
    public static final OkHttpClient CLIENT = new OkHttpClient();

    public static Call post(String url, RequestBody body) {
        return CLIENT.newCall(new Request.Builder().url(url).post(body).build());
    }
}
