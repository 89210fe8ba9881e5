package com.torvolin.app.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.torvolin.app.BuildConfig;

import java.util.HashMap;

/**
 * Downloads a newer apk of the app with the system DownloadManager, shows the progress in the
 * download dialog, and opens the installer when it is done.
 * The map set with setHashMap carries "name" (the apk file name), "url" (where the apk is) and
 * "version" (the version code in the version file).
 */
public class UpdateManager {
    /**
     * How often the download's progress is read, in ms.
     */
    private static final long PROGRESS_INTERVAL = 500;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private HashMap<String, String> hashMap;
    private DownloadManager downloadManager;
    private long downloadId;

    public UpdateManager(Context context) {
        this.context = context;
    }

    public void setHashMap(HashMap<String, String> hashMap) {
        this.hashMap = hashMap;
    }

    /**
     * Starts the download when the version file names a version code above this build's; else
     * says the app is up to date.
     */
    public void showDownloadDialog() {
        if (!isNewer()) {
            Toast.makeText(context, "已是最新版本", Toast.LENGTH_SHORT).show();
            return;
        }
        DialogUtils.showDownloadDialog(context, false);
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(hashMap.get("url")));
        request.setTitle(hashMap.get("name"));
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, hashMap.get("name"));
        downloadId = downloadManager.enqueue(request);
        handler.postDelayed(progressTask, PROGRESS_INTERVAL);
    }

    private boolean isNewer() {
        try {
            return Integer.parseInt(hashMap.get("version")) > BuildConfig.VERSION_CODE;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Reads the download's state; reschedules itself until it ends.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
            if (cursor == null) {
                return;
            }
            try {
                if (!cursor.moveToFirst()) {
                    // The download was removed, e.g. cancelled from the notification.
                    DialogUtils.hideDownloadDialog();
                    return;
                }
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                long done = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                long total = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    DialogUtils.setDownloadDialogProgress(100);
                    DialogUtils.hideDownloadDialog();
                    install();
                } else if (status == DownloadManager.STATUS_FAILED) {
                    DialogUtils.hideDownloadDialog();
                    Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                } else {
                    if (total > 0) {
                        DialogUtils.setDownloadDialogProgress(done * 100f / total);
                    }
                    handler.postDelayed(this, PROGRESS_INTERVAL);
                }
            } finally {
                cursor.close();
            }
        }
    };

    /**
     * Hands the downloaded apk to the package installer.
     */
    private void install() {
        Uri uri = downloadManager.getUriForDownloadedFile(downloadId);
        if (uri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
