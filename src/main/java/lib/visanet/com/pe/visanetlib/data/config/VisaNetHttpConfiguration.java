/*
 * Builds one OkHttp client and keeps it in a single shared configuration object. getInstance
 * creates that object on its first call, and buildCustomHttpClient builds the client on first use
 * and then returns the same client. The client gets 30-second connect, read and write timeouts and
 * two application interceptors, run in the order they are added: the request-rebuilding one first,
 * then a logging interceptor.
 */
package lib.visanet.com.pe.visanetlib.data.config;

import android.content.Context;

import java.io.IOException;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.Util;
import okhttp3.internal.http.RealInterceptorChain;
import okhttp3.logging.HttpLoggingInterceptor;

public final class VisaNetHttpConfiguration {

    /**
     * Seconds. The same value is used for the connect, read and write timeouts, because the unit
     * is fixed to TimeUnit.SECONDS below.
     */
    static final int timeOut = 30;
    private static VisaNetHttpConfiguration configuration;
    private Context context;
    private OkHttpClient httpClient;

    /**
     * Also assigns the result to httpClient, so a direct call replaces any cached client;
     * buildCustomHttpClient only calls it while that field is still null.
     */
    private OkHttpClient getHttpClient() {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        httpClientBuilder.connectTimeout(timeOut, unit);
        httpClientBuilder.readTimeout(timeOut, unit);
        httpClientBuilder.writeTimeout(timeOut, unit);

        // Rebuilds the request with the same url, method, headers, body and tags before proceeding
        Interceptor headerInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // The cast relies on OkHttp passing its own chain type to interceptors; any other
                // Chain implementation would throw ClassCastException here.
                RealInterceptorChain realChain = (RealInterceptorChain) chain;
                Request originalRequest = realChain.request();
                new LinkedHashMap<>();
                HttpUrl url = originalRequest.url();
                String method = originalRequest.method();
                RequestBody body = originalRequest.body();
                Map originalTags = originalRequest.getTags$okhttp();
                Map tags;
                // Tags are copied into a new LinkedHashMap and then wrapped as unmodifiable, so
                // the rebuilt request never shares the original map; with no tags it gets the
                // shared empty map.
                if (originalTags.isEmpty()) {
                    tags = new LinkedHashMap<>();
                } else {
                    tags = new LinkedHashMap<>(originalTags);
                }
                Headers.Builder headersBuilder = originalRequest.headers().newBuilder();
                if (url == null) {
                    throw new IllegalStateException("url == null");
                }
                Headers headers = headersBuilder.build();
                byte[] emptyBytes = Util.EMPTY_BYTE_ARRAY;
                Map finalTags;
                if (tags.isEmpty()) {
                    finalTags = Collections.emptyMap();
                } else {
                    finalTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
                }
                return realChain.proceed(new Request(url, method, headers, body, finalTags));
            }
        };
        httpClientBuilder.interceptors().add(headerInterceptor);

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // At NONE the interceptor passes calls through without writing anything; raising the level
        // turns on logging for every call made through this client.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        httpClientBuilder.interceptors().add(loggingInterceptor);

        return httpClient = httpClientBuilder.build();
    }

    public OkHttpClient buildCustomHttpClient() {

        if (httpClient == null) httpClient = getHttpClient();
        return httpClient;
    }

    public static VisaNetHttpConfiguration getInstance(Context context) {
        // Only the first call creates the instance and records its context; later calls return
        // that instance and ignore the context passed in.
        if (configuration == null) {
            configuration = new VisaNetHttpConfiguration();
            configuration.context = context;
        }
        return configuration;
    }

}
