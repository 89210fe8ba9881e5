// Stand-in for FileDownloader (org.wlf.filedownloader) OnDetectBigUrlFileListener, which no registry serves.
package org.wlf.filedownloader.listener;

import org.wlf.filedownloader.base.FailReason;

/**
 * Told, on the main thread, what FileDownloader.detect found out about a url: a new file (with the
 * name the server gives it, the download folder and its size, 0 if unknown), a url already
 * created, or a failure.
 */
public interface OnDetectBigUrlFileListener {

    void onDetectNewDownloadFile(String url, String fileName, String saveDir, long fileSize);

    void onDetectUrlFileExist(String url);

    void onDetectUrlFileFailed(String url, DetectBigUrlFileFailReason failReason);

    class DetectBigUrlFileFailReason extends FailReason {
        /** The url is not a usable http(s) url. */
        public static final String TYPE_URL_ILLEGAL = "TYPE_URL_ILLEGAL";
        /** The server answered with an error status. */
        public static final String TYPE_HTTP_ERROR = "TYPE_HTTP_ERROR";
        /** The connection failed. */
        public static final String TYPE_NETWORK = "TYPE_NETWORK";

        public DetectBigUrlFileFailReason(String url, String detailMessage, String type) {
            super(url, detailMessage, type);
        }

        public DetectBigUrlFileFailReason(String url, Throwable cause, String type) {
            super(url, cause, type);
        }
    }
}
