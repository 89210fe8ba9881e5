/*
 * Logs the state of the single DownloadManager task whose id is in MyApplication.taskId, each time
 * the receiver fires. It queries the system download service filtered by that id and writes one or
 * more log lines for the status found; it changes nothing else.
 */
package com.torvolin.app.service;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;

import com.torvolin.app.MyApplication;

/**
 * 用于系统下载完成后进行提示
 */
public class TestBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        checkDownloadStatus(context);

    }
    private void checkDownloadStatus(Context context) {
        DownloadManager.Query query = new DownloadManager.Query();
        // The intent is not read, so any broadcast that reaches this receiver logs this one task's
        // state.
        query.setFilterById(MyApplication.taskId);// 筛选下载任务，传入任务ID
        DownloadManager dManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor c = dManager.query(query);
        // An empty cursor, as when no task has that id, logs nothing, and the cursor is closed in
        // both cases.
        if (c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            // 暂停和延迟状态依次落入后续分支
            switch (status) {
                // A paused task therefore logs three lines: paused, pending and running.
                case DownloadManager.STATUS_PAUSED:
                    Log.i("TestBroadcastReceiver",">>>下载暂停");
                case DownloadManager.STATUS_PENDING:
                    Log.i("TestBroadcastReceiver",">>>下载延迟");
                case DownloadManager.STATUS_RUNNING:
                    Log.i("TestBroadcastReceiver",">>>正在下载");
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    Log.i("TestBroadcastReceiver",">>>下载完成");
                    break;
                case DownloadManager.STATUS_FAILED:
                    Log.i("TestBroadcastReceiver",">>>下载失败");
                    break;
            }
        }
        c.close();
    }

}
