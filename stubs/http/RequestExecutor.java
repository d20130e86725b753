package http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.Map;

import error.ErrorResponse;
import listener.ObjectListener;
import listener.StringListener;
import network.RequestCanceller;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in (networking library): runs a request on the client the library configured, and hands
 * the answer, parsed with Gson or as text, to the listener on the main thread. An HTTP status of
 * 400 or more is an error with that code and the body; no answer is an error with code 0.
 */
public class RequestExecutor {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final BasicRequest request;

    public RequestExecutor(BasicRequest request) {
        this.request = request;
    }

    public <T> void execute(Class<T> type, ObjectListener<T> listener) {
        run(new Delivery() {
            @Override
            public void body(String body) {
                T parsed;
                try {
                    parsed = new Gson().fromJson(body, type);
                } catch (JsonParseException e) {
                    listener.onError(new ErrorResponse(0, body, "parseError"));
                    return;
                }
                listener.onResponse(parsed);
            }

            @Override
            public void error(ErrorResponse error) {
                listener.onError(error);
            }
        });
    }

    public void executeString(StringListener listener) {
        run(new Delivery() {
            @Override
            public void body(String body) {
                listener.onResponse(body);
            }

            @Override
            public void error(ErrorResponse error) {
                listener.onError(error);
            }
        });
    }

    private interface Delivery {
        void body(String body);

        void error(ErrorResponse error);
    }

    private void run(Delivery delivery) {
        Request.Builder builder = new Request.Builder().url(request.url).method(request.method(), request.body());
        for (Map.Entry<String, String> header : request.headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        OkHttpClient client = NetworkClient.httpClient != null ? NetworkClient.httpClient : new OkHttpClient();
        Call call = client.newCall(builder.build());
        RequestCanceller.register(request.tag, call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                RequestCanceller.unregister(request.tag, call);
                if (!call.isCanceled()) {
                    MAIN.post(() -> delivery.error(new ErrorResponse(0, null, "connectionError")));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                RequestCanceller.unregister(request.tag, call);
                String body = response.body().string();
                if (call.isCanceled()) {
                    return;
                }
                if (response.code() >= 400) {
                    MAIN.post(() -> delivery.error(new ErrorResponse(response.code(), body, "responseFromServerError")));
                } else {
                    MAIN.post(() -> delivery.body(body));
                }
            }
        });
    }
}
