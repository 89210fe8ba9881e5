// Stand-in for FileDownloader (org.wlf.filedownloader) OnFileDownloadStatusListener, which no registry serves.
package org.wlf.filedownloader.listener;

import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.base.FailReason;

/**
 * Told, on the main thread, each step of each download: waiting, preparing (connecting),
 * prepared (size known), downloading (again and again, with the speed in KB/s and the seconds
 * left, -1 if unknown), then completed or failed. Paused is never reported: downloads are not
 * paused.
 */
public interface OnFileDownloadStatusListener {

    void onFileDownloadStatusWaiting(DownloadFileInfo downloadFileInfo);

    void onFileDownloadStatusPreparing(DownloadFileInfo downloadFileInfo);

    void onFileDownloadStatusPrepared(DownloadFileInfo downloadFileInfo);

    void onFileDownloadStatusDownloading(DownloadFileInfo downloadFileInfo, float downloadSpeed, long remainingTime);

    void onFileDownloadStatusPaused(DownloadFileInfo downloadFileInfo);

    void onFileDownloadStatusCompleted(DownloadFileInfo downloadFileInfo);

    /** downloadFileInfo is null if the url was never detected and created. */
    void onFileDownloadStatusFailed(String url, DownloadFileInfo downloadFileInfo, FileDownloadStatusFailReason failReason);

    class FileDownloadStatusFailReason extends FailReason {
        /** The url is not a usable http(s) url. */
        public static final String TYPE_URL_ILLEGAL = "TYPE_URL_ILLEGAL";
        /** The url was never created with createAndStart. */
        public static final String TYPE_FILE_NOT_DETECT = "TYPE_FILE_NOT_DETECT";
        /** The server answered with an error status. */
        public static final String TYPE_HTTP_ERROR = "TYPE_HTTP_ERROR";
        /** The connection failed or broke off. */
        public static final String TYPE_NETWORK = "TYPE_NETWORK";
        /** The file could not be written. */
        public static final String TYPE_STORAGE = "TYPE_STORAGE";

        public FileDownloadStatusFailReason(String url, String detailMessage, String type) {
            super(url, detailMessage, type);
        }

        public FileDownloadStatusFailReason(String url, Throwable cause, String type) {
            super(url, cause, type);
        }
    }
}
