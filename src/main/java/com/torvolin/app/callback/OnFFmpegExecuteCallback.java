/*
 * Reports an FFmpeg run's result: the output path on success, or the error text.
 */
package com.torvolin.app.callback;

public interface OnFFmpegExecuteCallback {
    void onFFmpegExecuteSuccess(String path);

    void onFFmpegExecuteFailure(String error);
}
