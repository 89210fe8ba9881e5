// Stand-in for FileDownloader (org.wlf.filedownloader) FileDownloadConfiguration, which no registry serves.
package org.wlf.filedownloader;

import android.content.Context;

/**
 * Set-up of FileDownloader: the folder new downloads go to.
 */
public class FileDownloadConfiguration {

    private final String mFileDownloadDir;

    private FileDownloadConfiguration(Builder builder) {
        mFileDownloadDir = builder.mFileDownloadDir;
    }

    public String getFileDownloadDir() {
        return mFileDownloadDir;
    }

    public static class Builder {
        private String mFileDownloadDir;

        /** The folder defaults to the app's external files folder, or its files folder. */
        public Builder(Context context) {
            Context appContext = context.getApplicationContext();
            java.io.File dir = appContext.getExternalFilesDir(null);
            if (dir == null) {
                dir = appContext.getFilesDir();
            }
            mFileDownloadDir = dir.getAbsolutePath();
        }

        public Builder configFileDownloadDir(String fileDownloadDir) {
            if (fileDownloadDir != null && fileDownloadDir.length() > 0) {
                mFileDownloadDir = fileDownloadDir;
            }
            return this;
        }

        public FileDownloadConfiguration build() {
            return new FileDownloadConfiguration(this);
        }
    }
}
