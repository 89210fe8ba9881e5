/*
 * Short-lived message dialog. The builder collects a message, shows a ShangDialog in the
 * loadingStyle theme with that text, and closes it about 1.5 seconds later from a background
 * thread. The three constructors only pass through to AlertDialog.
 */
package com.torvolin.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.torvolin.app.R;

public class ShangDialog extends AlertDialog {

    public ShangDialog(@NonNull Context context) {
        super(context);

    }

    public ShangDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public ShangDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * build returns nothing, so the caller keeps no handle to the dialog it shows.
     */
    public static class ShangDialogBuilder {

        private Context context;
        private String message;

        public ShangDialogBuilder(Context context) {
            this.context = context;
        }

        public ShangDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        @SuppressLint("WrongConstant")
        public void build() {

            final ShangDialog dialog = new ShangDialog(context, R.style.loadingStyle);
            // show() comes before setContentView because AlertDialog installs its own layout while
            // it is created during show(). Content set earlier would be replaced.
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
            //得到加载view
            View v = LayoutInflater.from(context).inflate(R.layout.dialog_shang, null);
            // Clears the inflated root's background so only the dialog theme's window styling
            // shows.
            v.setBackground(null);
            // 加载布局
            dialog.setContentView(v);
            TextView msgText = (TextView) v.findViewById(R.id.id_item);

            msgText.setText(this.message);
            // Waits 1500 ms off the UI thread. An interrupt is swallowed, so the dialog is still
            // dismissed, just sooner.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1500);
                    } catch (Exception e) {
                    }
                    // Called from the worker thread; Dialog.dismiss posts the work to the dialog's
                    // own handler when it is called from another thread.
                    dialog.dismiss();
                }
            }).start();
        }
    }
}
