package com.lanredor.mball.network;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Blocking GET and POST for the controllers, called from their worker threads. Returns the body
 * text, or null when the request fails or the server answers with an HTTP error.
 */
public class RequestHelper {
    /**
     * When this system property holds an address (e.g. http://127.0.0.1:8080), every request
     * goes there instead, path and query kept.
     */
    public static final String SERVER_PROPERTY = "mball.server";

    private static final OkHttpClient client = new OkHttpClient();

    public static String get(String url) {
        return execute(new Request.Builder().url(resolve(url)).build());
    }

    public static String post(String url, RequestBody body) {
        return execute(new Request.Builder().url(resolve(url)).post(body).build());
    }

    private static HttpUrl resolve(String url) {
        HttpUrl httpUrl = HttpUrl.get(url);
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null) {
            return httpUrl;
        }
        HttpUrl serverUrl = HttpUrl.get(server);
        return httpUrl.newBuilder().scheme(serverUrl.scheme()).host(serverUrl.host())
                .port(serverUrl.port()).build();
    }

    private static String execute(Request request) {
        try (Response response = client.newCall(request).execute()) {
            return response.isSuccessful() ? response.body().string() : null;
        } catch (IOException e) {
            return null;
        }
    }
}
