package com.torvolin.app.activity.upload;

import android.os.Handler;
import android.os.Looper;

import com.torvolin.app.callback.RequestStringCallback;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.utils.QiniuUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Uploads a set of images to the upload host (Qiniu, through QiniuUtils), each under the key it
 * is given. It first asks the server for an image upload token (type 1), then starts every file at
 * once and reports through the OnUploadListener, on the main thread. A token that cannot be had
 * interrupts every file.
 */
public class UploadUtil {
    /**
     * Upload token for images.
     */
    private static final int TOKEN_TYPE_IMAGE = 1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnUploadListener onUploadListener;

    public void setOnUploadListener(OnUploadListener onUploadListener) {
        this.onUploadListener = onUploadListener;
    }

    /**
     * Starts the uploads: each entry maps the key to store the file under to the file's local
     * path.
     */
    public void addQueue(HashMap<String, String> files) {
        final List<Map.Entry<String, String>> entries = new ArrayList<>(files.entrySet());
        // No screen to show a loading dialog on: the request runs without one.
        HttpManager.uploadToken(null, 0, new RequestStringCallback() {
            @Override
            public void onSuccess(int taskFlag, String result) {
                String token = null;
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.optInt("status") == 1) {
                        token = json.getString("data");
                    }
                } catch (JSONException ignored) {
                }
                if (token == null) {
                    fail(entries);
                } else {
                    upload(token, entries);
                }
            }

            @Override
            public void onError(int taskFlag, String msg) {
                fail(entries);
            }
        }, TOKEN_TYPE_IMAGE);
    }

    private void fail(List<Map.Entry<String, String>> entries) {
        for (Map.Entry<String, String> entry : entries) {
            onUploadListener.onThreadInterrupted(entry.getValue());
        }
        onUploadListener.onAllFailed();
    }

    private void upload(String token, List<Map.Entry<String, String>> entries) {
        if (entries.isEmpty()) {
            onUploadListener.onAllSuccess();
            return;
        }
        final int[] ended = {0};
        final boolean[] failed = {false};
        for (Map.Entry<String, String> entry : entries) {
            final String path = entry.getValue();
            QiniuUtils.qiniuUploadFile(token, path, entry.getKey(),
                    (key, percent) -> mainHandler.post(() ->
                            onUploadListener.onThreadProgressChange(path, (int) (percent * 100))),
                    (key, info, response) -> mainHandler.post(() -> {
                        if (info.isOK()) {
                            onUploadListener.onThreadFinish(path, response == null ? "" : response.toString());
                        } else if (info.isCancelled()) {
                            failed[0] = true;
                            onUploadListener.onThreadCancel(path);
                        } else {
                            failed[0] = true;
                            onUploadListener.onThreadInterrupted(path);
                        }
                        ended[0]++;
                        if (ended[0] == entries.size()) {
                            if (failed[0]) {
                                onUploadListener.onAllFailed();
                            } else {
                                onUploadListener.onAllSuccess();
                            }
                        }
                    }));
        }
    }
}
