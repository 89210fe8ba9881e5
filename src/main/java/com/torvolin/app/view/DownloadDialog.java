/*
 * Shows an alert-styled dialog that holds a numeric progress bar and stays open when touched
 * outside. A nested builder creates the dialog and also passes later progress values to its bar.
 * The builder keeps the last progress value, so a value set before build() is applied when the bar
 * is created, and values set afterwards go straight to the bar.
 */
package com.torvolin.app.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.torvolin.app.R;

public class DownloadDialog extends AlertDialog {
    public DownloadDialog(Context context) {
        super(context);
    }

    public DownloadDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public DownloadDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    public static class DownloadDialogBuilder {
        private Context context;
        private NumberProgressBar numberProgressBar;
        private float progress = 0;


        public DownloadDialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * Stores the value for any later build() and, once the bar exists, pushes it truncated
         * toward zero, e.g. 42.9 shows as 42 and 99.99 as 99.
         */
        public void setProgress(float progress) {
            this.progress = progress;
            if (numberProgressBar != null) {
                numberProgressBar.setProgress(Float.valueOf(progress).intValue());
            }
        }

        public DownloadDialog build() {
            DownloadDialog downloadDialog = new DownloadDialog(context, R.style.Theme_AppCompat_Dialog_Alert);
            // The dialog is shown before the layout is set, so setContentView replaces whatever
            // content the shown alert set up.
            downloadDialog.show();
            downloadDialog.setCanceledOnTouchOutside(false);
            View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_downloading, null);
            downloadDialog.setContentView(rootView);
            numberProgressBar = rootView.findViewById(R.id.id_dialog_download_progress_bar);
            numberProgressBar.setProgress(Float.valueOf(progress).intValue());
            return downloadDialog;
        }

    }
}
