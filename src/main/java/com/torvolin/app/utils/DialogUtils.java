/*
 * Keeps at most one loading dialog and one download dialog in static fields, so any caller can
 * show, relabel, update or dismiss them without holding a reference. The show methods overwrite
 * the stored fields. The hide, text and progress methods act only on what is stored at that
 * moment, so a show call must come first. Each passed context is cast to Activity, so it must be
 * one.
 */
package com.torvolin.app.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.widget.TextView;

import com.torvolin.app.R;
import com.torvolin.app.view.DownloadDialog;

public class DialogUtils {

    /**
     * Holds the latest loading dialog; it is null until a show call and again after
     * hideProgressDialog dismisses it.
     */
    private static AlertDialog progressDialog;

    private static DownloadDialog downloadDialog;

    /**
     * Kept alongside downloadDialog because progress updates go through the builder, not the
     * dialog.
     */
    private static DownloadDialog.DownloadDialogBuilder downloadDialogBuilder;

    public static void showProgressDialog(Context context) {
        // The cast requires an Activity context, and a destroyed activity gets no dialog.
        if (context != null && !((Activity) context).isDestroyed()) {
            progressDialog = null;

            // Builder.show() already creates and displays the dialog before the custom layout is
            // set, so the isShowing check below normally does not show it again.
            progressDialog = new AlertDialog.Builder(context, R.style.loadingStyle).show();
            progressDialog.setContentView(R.layout.loading_progress);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);

            TextView textView = progressDialog.findViewById(R.id.id_tv_loadingmsg);
            textView.setText(context.getResources().getString(R.string.loading));
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
    }

    public static void showProgressDialog(Context context, String str) {
        if (context != null && !((Activity) context).isDestroyed()) {
            progressDialog = null;

            progressDialog = new AlertDialog.Builder(context, R.style.loadingStyle).show();
            progressDialog.setContentView(R.layout.loading_progress);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);

            TextView textView = progressDialog.findViewById(R.id.id_tv_loadingmsg);
            textView.setText(str);
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
    }

    /**
     * Any exception from dismissing is swallowed, and the field is cleared only when the dialog
     * was showing.
     */
    public static void hideProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Does nothing unless a loading dialog is currently showing.
     */
    public static void setDialogText(String str) {
        if (progressDialog != null && progressDialog.isShowing()) {
            TextView textView = progressDialog.findViewById(R.id.id_tv_loadingmsg);
            textView.setText(str);
        }
    }

    /**
     * Both fields are rebuilt together so that later progress updates reach the builder of the
     * current dialog.
     */
    public static void showDownloadDialog(Context context, boolean isCancelable) {
        if (context != null && !((Activity) context).isDestroyed()) {
            downloadDialog = null;
            downloadDialogBuilder = null;
            downloadDialogBuilder = new DownloadDialog.DownloadDialogBuilder(context);
            downloadDialog = downloadDialogBuilder.build();
            downloadDialog.setCancelable(isCancelable);
        }
    }

    public static void hideDownloadDialog() {
        try {
            if (downloadDialog != null && downloadDialog.isShowing()) {
                downloadDialog.dismiss();
                downloadDialog = null;
                downloadDialogBuilder = null;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Progress is ignored when no download dialog was set up, or after hideDownloadDialog cleared
     * the builder.
     */
    public static void setDownloadDialogProgress(float progress) {
        if (downloadDialogBuilder != null) {
            downloadDialogBuilder.setProgress(progress);
        }
    }
}
