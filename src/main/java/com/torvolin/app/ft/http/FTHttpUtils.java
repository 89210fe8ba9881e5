package com.torvolin.app.ft.http;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Plain blocking HTTP GET, for callers that are already on a worker thread.
 */
public class FTHttpUtils {

    private static volatile FTHttpUtils mInstance;

    private final OkHttpClient client = new OkHttpClient();

    private FTHttpUtils() {
    }

    public static FTHttpUtils getmInstance() {
        if (mInstance == null) {
            synchronized (FTHttpUtils.class) {
                if (mInstance == null) {
                    mInstance = new FTHttpUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * The reply body, or "" when the request fails or the status is not 2xx.
     */
    public String Get(String url) {
        Request request = new Request.Builder().url(url).get().build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return "";
            }
            return response.body().string();
        } catch (IOException e) {
            return "";
        }
    }
}
