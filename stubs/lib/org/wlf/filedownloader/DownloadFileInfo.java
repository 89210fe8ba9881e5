// Stand-in for FileDownloader (org.wlf.filedownloader) DownloadFileInfo, which no registry serves.
package org.wlf.filedownloader;

/**
 * One download: its url, where it is saved, its size (0 while unknown) and how much of it has
 * arrived. Sizes are in bytes.
 */
public class DownloadFileInfo {

    private final String mUrl;
    private final String mFileDir;
    private final String mFileName;
    private volatile long mFileSize;
    private volatile long mDownloadedSize;

    DownloadFileInfo(String url, String fileDir, String fileName) {
        mUrl = url;
        mFileDir = fileDir;
        mFileName = fileName;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getFileDir() {
        return mFileDir;
    }

    public String getFileName() {
        return mFileName;
    }

    public long getFileSizeLong() {
        return mFileSize;
    }

    public long getDownloadedSizeLong() {
        return mDownloadedSize;
    }

    void setFileSize(long fileSize) {
        mFileSize = fileSize;
    }

    void setDownloadedSize(long downloadedSize) {
        mDownloadedSize = downloadedSize;
    }
}
