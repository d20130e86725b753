package lib.visanet.com.pe.visanetlib.data.config;

import android.content.Context;

import androidx.appcompat.widget.x_2;

import e5.RequestBody;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import n1.LoggingInterceptor;

import v4.Chain;
import v4.ClientBuilder;
import v4.HeadersBuilder;
import v4.HttpClient;
import v4.HttpHeaders;
import v4.HttpResult;
import v4.HttpUrl;
import v4.Interceptor;

import w4.Util;

import y3.EmptyMap;

import a5.RealChain;

public final class VisaNetHttpConfiguration {

    /**
     * Shared by the connect, read and write timeouts below, all in seconds, so each network phase
     * may take up to 30 seconds on its own.
     */
    static final int timeOut = 30;
    private static VisaNetHttpConfiguration configuration;
    private Context context;
    private HttpClient httpClient;

    private HttpClient getHttpClient() {
        ClientBuilder httpClientBuilder = new ClientBuilder();
        TimeUnit unit = TimeUnit.SECONDS;
        httpClientBuilder.connectTimeout = Util.checkDuration(timeOut, unit);
        httpClientBuilder.readTimeout = Util.checkDuration(timeOut, unit);
        httpClientBuilder.writeTimeout = Util.checkDuration(timeOut, unit);

        // Rebuilds the request with the same url, method, headers, body and tags before proceeding
        Interceptor headerInterceptor = new Interceptor() {
            @Override
            public HttpResult intercept(Chain chain) {
                // The cast assumes the client always hands this interceptor its own chain type;
                // any other Chain implementation would fail here with a ClassCastException.
                RealChain realChain = (RealChain) chain;
                x_2 originalRequest = realChain.request;
                new LinkedHashMap<>();
                HttpUrl url = (HttpUrl) originalRequest.c;
                String method = (String) originalRequest.d;
                RequestBody body = (RequestBody) originalRequest.f;
                Map originalTags = (Map) originalRequest.g;
                Map tags;
                // Tags are copied into a new map so the rebuilt request never shares a mutable tag
                // map with the original.
                if (originalTags.isEmpty()) {
                    tags = new LinkedHashMap<>();
                } else {
                    tags = new LinkedHashMap<>(originalTags);
                }
                HeadersBuilder headersBuilder = ((HttpHeaders) originalRequest.e).newBuilder();
                // A request without a url cannot be rebuilt, so it fails here before anything is
                // sent.
                if (url == null) {
                    throw new IllegalStateException("url == null");
                }
                HttpHeaders headers = headersBuilder.build();
                byte[] emptyBytes = Util.EMPTY_BYTE_ARRAY;
                Map finalTags;
                // An empty tag map becomes the shared empty instance; otherwise a read-only copy
                // is taken, so later changes to the local map cannot reach the new request.
                if (tags.isEmpty()) {
                    finalTags = EmptyMap.INSTANCE;
                } else {
                    finalTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
                }
                return realChain.proceed(new x_2(url, method, headers, body, finalTags));
            }
        };
        // Interceptors run in the order they are added, so the logging interceptor added next sees
        // the rebuilt request.
        httpClientBuilder.interceptors.add(headerInterceptor);

        LoggingInterceptor loggingInterceptor = new LoggingInterceptor();
        loggingInterceptor.level = 1;
        httpClientBuilder.interceptors.add(loggingInterceptor);

        // This also stores the new client in the field, so buildCustomHttpClient reuses it
        // afterwards.
        return httpClient = new HttpClient(httpClientBuilder);
    }

    public HttpClient buildCustomHttpClient() {

        // The client is created lazily once and then reused; this check is not synchronized, so
        // two threads arriving together could each build one.
        if (httpClient == null) httpClient = getHttpClient();
        return httpClient;
    }

    /**
     * Only the context passed on the first call is kept; contexts passed on later calls are
     * ignored.
     */
    public static VisaNetHttpConfiguration getInstance(Context context) {
        if (configuration == null) {
            configuration = new VisaNetHttpConfiguration();
            configuration.context = context;
        }
        return configuration;
    }

}
