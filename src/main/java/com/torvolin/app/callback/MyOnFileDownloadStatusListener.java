/*
 * Adapts the downloader's status listener so that subclasses handle only completion. Every other
 * status callback has an empty body, and completion is forwarded to the abstract hook. Waiting,
 * preparing, progress, pause and failure events are dropped unless a subclass overrides them.
 */
package com.torvolin.app.callback;

import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;

public abstract class MyOnFileDownloadStatusListener implements OnFileDownloadStatusListener {
    @Override
    public void onFileDownloadStatusWaiting(DownloadFileInfo downloadFileInfo) {

    }

    @Override
    public void onFileDownloadStatusPreparing(DownloadFileInfo downloadFileInfo) {

    }

    @Override
    public void onFileDownloadStatusPrepared(DownloadFileInfo downloadFileInfo) {

    }

    @Override
    public void onFileDownloadStatusDownloading(DownloadFileInfo downloadFileInfo, float downloadSpeed, long remainingTime) {

    }

    @Override
    public void onFileDownloadStatusPaused(DownloadFileInfo downloadFileInfo) {

    }

    @Override
    public void onFileDownloadStatusCompleted(DownloadFileInfo downloadFileInfo) {
        myOnFileDownloadStatusCompleted(downloadFileInfo);
    }

    /**
     * Required hook, called with the info of the finished download.
     */
    protected abstract void myOnFileDownloadStatusCompleted(DownloadFileInfo downloadFileInfo);

    @Override
    public void onFileDownloadStatusFailed(String url, DownloadFileInfo downloadFileInfo, FileDownloadStatusFailReason failReason) {

    }
}
