// Stand-in for Kongzue Dialog v3 (com.kongzue.dialog) WaitDialog, which no registry serves.
package com.kongzue.dialog.v3;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.kongzue.dialog.util.BaseDialog;

/**
 * A modal spinner with a message. Only one is up at a time; {@link #dismiss()} closes it and does
 * nothing when none is shown.
 */
public class WaitDialog extends BaseDialog {

    private static WaitDialog current;

    private final Dialog dialog;

    private WaitDialog(Context context, String message) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        int pad = Math.round(24 * context.getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        box.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        text.setGravity(Gravity.CENTER);
        box.addView(text);
        dialog.setContentView(box);
    }

    public static WaitDialog show(Context context, String message) {
        dismiss();
        current = new WaitDialog(context, message);
        current.dialog.show();
        return current;
    }

    public static void dismiss() {
        WaitDialog shown = current;
        current = null;
        if (shown != null && shown.dialog.isShowing()) {
            try {
                shown.dialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // The activity's window is already gone.
            }
        }
    }
}
