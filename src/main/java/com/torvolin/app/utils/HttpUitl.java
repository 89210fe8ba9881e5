package com.torvolin.app.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.callback.RequestStringCallback;
import com.torvolin.app.model.ResultItem;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The form-post HTTP path. Requests run asynchronously; every callback runs on the main thread,
 * exactly once: onSuccess with the whole JSON reply (or its text), or onError(what, message) on a
 * network failure, a non-2xx status or a reply that is not a JSON object. Status checks inside the
 * reply are left to the caller.
 */
public class HttpUitl {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Shows a loading dialog on an Activity context while the request runs.
     */
    public static void postHttp(Context context, int what, String url, FormBody body, RequestCallback callback) {
        requestJson(context, what, new Request.Builder().url(url).post(body).build(), callback, true);
    }

    public static void postHttpNoLoading(Context context, int what, String url, FormBody body, RequestCallback callback) {
        requestJson(context, what, new Request.Builder().url(url).post(body).build(), callback, false);
    }

    public static void getHttp(Context context, int what, String url, RequestCallback callback) {
        requestJson(context, what, new Request.Builder().url(url).get().build(), callback, false);
    }

    public static void postStringHttp(Context context, int what, String url, FormBody body, final RequestStringCallback callback) {
        request(context, what, new Request.Builder().url(url).post(body).build(), false, new Reply() {
            @Override
            public void onBody(int what, String body) {
                callback.onSuccess(what, body);
            }

            @Override
            public void onError(int what, String msg) {
                callback.onError(what, msg);
            }
        });
    }

    /**
     * Saves url to dirPath/fileName in the background, creating the directory. A failed download
     * leaves no file.
     */
    public static void downLoadFile(String url, final String dirPath, final String fileName) {
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                File dir = new File(dirPath);
                File file = new File(dir, fileName);
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        return;
                    }
                    dir.mkdirs();
                    try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    }
                } catch (IOException e) {
                    file.delete();
                    throw e;
                }
            }
        });
    }

    private static void requestJson(Context context, int what, Request request, final RequestCallback callback, boolean loading) {
        request(context, what, request, loading, new Reply() {
            @Override
            public void onBody(int what, String body) {
                ResultItem item;
                try {
                    item = new ResultItem(new JSONObject(body));
                } catch (JSONException e) {
                    callback.onError(what, "数据解析失败");
                    return;
                }
                callback.onSuccess(what, item);
            }

            @Override
            public void onError(int what, String msg) {
                callback.onError(what, msg);
            }
        });
    }

    private interface Reply {
        void onBody(int what, String body);

        void onError(int what, String msg);
    }

    private static void request(Context context, final int what, Request request, boolean loading, final Reply reply) {
        final ProgressDialog[] dialog = new ProgressDialog[1];
        if (loading && context instanceof Activity) {
            final Activity activity = (Activity) context;
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    if (!activity.isFinishing()) {
                        dialog[0] = ProgressDialog.show(activity, null, "加载中...", true, true);
                    }
                }
            });
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(dialog, new Runnable() {
                    @Override
                    public void run() {
                        reply.onError(what, "网络连接失败，请检查网络");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body = null;
                final String error;
                try (Response r = response) {
                    if (r.isSuccessful()) {
                        body = r.body().string();
                        error = null;
                    } else {
                        error = "服务器错误 " + r.code();
                    }
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                final String text = body;
                deliver(dialog, new Runnable() {
                    @Override
                    public void run() {
                        if (error != null) {
                            reply.onError(what, error);
                        } else {
                            reply.onBody(what, text);
                        }
                    }
                });
            }
        });
    }

    // Closes the loading dialog, if one was shown, before the callback runs on the main thread.
    private static void deliver(final ProgressDialog[] dialog, final Runnable callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (dialog[0] != null && dialog[0].isShowing()) {
                    try {
                        dialog[0].dismiss();
                    } catch (IllegalArgumentException ignored) {
                        // the activity's window is already gone
                    }
                }
                callback.run();
            }
        });
    }
}
