package com.torvolin.app.utils;

import android.content.Context;

import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.FileDownloadConfiguration;
import org.wlf.filedownloader.FileDownloader;
import org.wlf.filedownloader.listener.OnDetectBigUrlFileListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;

/**
 * File downloads through FileDownloader. init must run first (the app does it at start).
 */
public class FileDownloadUtils {

    /**
     * Sets the folder downloads go to when no other is given.
     */
    public static void init(Context context, String downloadDir) {
        FileDownloader.init(new FileDownloadConfiguration.Builder(context)
                .configFileDownloadDir(downloadDir)
                .build());
    }

    /**
     * Downloads url to saveDir/fileName, reporting to the listener (on the main thread) only the
     * events of this url, until it completes or fails. A url downloaded before in this run is
     * downloaded again.
     */
    public static void detect(final String url, final String saveDir, final String fileName,
                              final OnFileDownloadStatusListener listener) {
        final OnFileDownloadStatusListener forUrl = new UrlListener(url, listener);
        FileDownloader.registerDownloadStatusListener(forUrl);
        FileDownloader.detect(url, new OnDetectBigUrlFileListener() {
            @Override
            public void onDetectNewDownloadFile(String url, String name, String dir, long fileSize) {
                FileDownloader.createAndStart(url, saveDir, fileName);
            }

            @Override
            public void onDetectUrlFileExist(String url) {
                FileDownloader.start(url);
            }

            @Override
            public void onDetectUrlFileFailed(String url, DetectBigUrlFileFailReason failReason) {
                FileDownloader.unregisterDownloadStatusListener(forUrl);
                listener.onFileDownloadStatusFailed(url, null,
                        new OnFileDownloadStatusListener.FileDownloadStatusFailReason(url, failReason, failReason.getType()));
            }
        });
    }

    /**
     * Passes on the events of one url and stops listening once it has completed or failed.
     */
    private static class UrlListener implements OnFileDownloadStatusListener {
        private final String url;
        private final OnFileDownloadStatusListener listener;

        UrlListener(String url, OnFileDownloadStatusListener listener) {
            this.url = url;
            this.listener = listener;
        }

        private boolean mine(DownloadFileInfo info) {
            return info != null && url.equals(info.getUrl());
        }

        @Override
        public void onFileDownloadStatusWaiting(DownloadFileInfo info) {
            if (mine(info)) {
                listener.onFileDownloadStatusWaiting(info);
            }
        }

        @Override
        public void onFileDownloadStatusPreparing(DownloadFileInfo info) {
            if (mine(info)) {
                listener.onFileDownloadStatusPreparing(info);
            }
        }

        @Override
        public void onFileDownloadStatusPrepared(DownloadFileInfo info) {
            if (mine(info)) {
                listener.onFileDownloadStatusPrepared(info);
            }
        }

        @Override
        public void onFileDownloadStatusDownloading(DownloadFileInfo info, float downloadSpeed, long remainingTime) {
            if (mine(info)) {
                listener.onFileDownloadStatusDownloading(info, downloadSpeed, remainingTime);
            }
        }

        @Override
        public void onFileDownloadStatusPaused(DownloadFileInfo info) {
            if (mine(info)) {
                listener.onFileDownloadStatusPaused(info);
            }
        }

        @Override
        public void onFileDownloadStatusCompleted(DownloadFileInfo info) {
            if (mine(info)) {
                FileDownloader.unregisterDownloadStatusListener(this);
                listener.onFileDownloadStatusCompleted(info);
            }
        }

        @Override
        public void onFileDownloadStatusFailed(String failedUrl, DownloadFileInfo info, FileDownloadStatusFailReason failReason) {
            if (url.equals(failedUrl)) {
                FileDownloader.unregisterDownloadStatusListener(this);
                listener.onFileDownloadStatusFailed(failedUrl, info, failReason);
            }
        }
    }
}
