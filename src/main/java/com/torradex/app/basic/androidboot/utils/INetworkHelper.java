/*
 * build() wraps one shared OkHttpClient, so every helper it returns uses the same connection pool
 * and settings.
 */
package com.torradex.app.basic.androidboot.utils;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Runs a prepared OkHttp request synchronously on the calling thread.
 */
public interface INetworkHelper {

    Response execute(Request request) throws IOException;

    class Factory {
        private static final OkHttpClient CLIENT = new OkHttpClient();

        public INetworkHelper build() {
            return new INetworkHelper() {
                @Override
                public Response execute(Request request) throws IOException {
                    // Blocks until the response headers arrive. On Android this must not run on
                    // the main thread, and the caller must close the Response.
                    return CLIENT.newCall(request).execute();
                }
            };
        }
    }
}
