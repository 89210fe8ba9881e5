package com.torvolin.app.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.torvolin.app.callback.OnFFmpegExecuteCallback;

import org.ffmpeg.FFmpeg;

/**
 * Runs FFmpeg command lines (see FFmpegCommands) with the FFmpeg engine on the calling thread and
 * reports the result on the main thread: the output file (the command's last argument) on success.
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
        if (FFmpeg.run(command) == 0) {
            mainHandler.post(() -> callback.onFFmpegExecuteSuccess(command[command.length - 1]));
        } else {
            mainHandler.post(() -> callback.onFFmpegExecuteFailure("FFmpeg failed: " + TextUtils.join(" ", command)));
        }
    }
}
