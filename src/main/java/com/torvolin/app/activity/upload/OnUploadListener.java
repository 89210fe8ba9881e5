package com.torvolin.app.activity.upload;

/**
 * Progress of an UploadUtil queue. Each file is uploaded by its own thread and reported by its
 * local path; onAllSuccess or onAllFailed comes once, after the last file has ended. All calls
 * arrive on the main thread.
 */
public interface OnUploadListener {

    void onAllSuccess();

    void onAllFailed();

    /**
     * progress is in percent, 0 to 100.
     */
    void onThreadProgressChange(String path, int progress);

    /**
     * result is the upload host's answer for the file.
     */
    void onThreadFinish(String path, String result);

    void onThreadInterrupted(String path);

    void onThreadCancel(String path);
}
