package com.torvolin.app.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.torvolin.app.callback.OnFFmpegExecuteCallback;

/**
 * Runs FFmpeg command lines (see FFmpegCommands) and reports the result on the main thread.
 * The app carries no FFmpeg engine (no FFmpeg library is served for it, and the video editor it
 * uses takes no command lines), so every command ends in onFFmpegExecuteFailure, saying so.
 */
public class FFmpegUtils {
    private static volatile FFmpegUtils instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private FFmpegUtils() {
    }

    public static FFmpegUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (FFmpegUtils.class) {
                if (instance == null) {
                    instance = new FFmpegUtils();
                }
            }
        }
        return instance;
    }

    public void execute(final String[] command, final OnFFmpegExecuteCallback callback) {
        final String message = "FFmpeg is not available: " + TextUtils.join(" ", command);
        mainHandler.post(() -> callback.onFFmpegExecuteFailure(message));
    }
}
