/*
 * Builds and immediately shows an AlertDialog with a custom two-button layout.
 * ConfirmDialogBuilder collects the message, the two button labels and a click listener; build()
 * creates, shows and wires the dialog in one call. Labels and a message left unset or empty keep
 * whatever text the layout defines.
 */
package com.torvolin.app.view;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.torvolin.app.R;

public class ConfirmDialog extends AlertDialog {


    public ConfirmDialog(Context context) {
        super(context);
    }

    public ConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public ConfirmDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Every setter returns the builder, so the calls can be chained. build() returns nothing, so
     * callers never get a reference to the dialog.
     */
    public static class ConfirmDialogBuilder {
        private String message;
        private String leftText;
        private String rightText;
        private android.content.DialogInterface.OnClickListener onClickListener;
        private Context context;

        public ConfirmDialogBuilder(Context context) {
            this.context = context;
        }

        public ConfirmDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public ConfirmDialogBuilder setLeftText(String leftText) {
            this.leftText = leftText;
            return this;
        }

        public ConfirmDialogBuilder setRightText(String rightText) {
            this.rightText = rightText;
            return this;
        }


        public ConfirmDialogBuilder setOnClickListener(android.content.DialogInterface.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
            return this;
        }


        public void build() {
            final ConfirmDialog dialog = new ConfirmDialog(context,R.style.Theme_AppCompat_Dialog_Alert);
            // show() runs before setContentView so the AlertDialog sets up its window first, and
            // the custom view then replaces the default alert layout.
            dialog.show();
            // A tap outside the dialog does not close it, but the back key can, since cancelable
            // keeps its default.
            dialog.setCanceledOnTouchOutside(false);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm,null);
            dialog.setContentView(view);

            TextView messageTv = (TextView) view.findViewById(R.id.id_dialog_confirm_message);
            Button cancleBtn = (Button) view.findViewById(R.id.id_dialog_confirm_cancle);
            Button confirmBtn = (Button) view.findViewById(R.id.id_dialog_confirm_confirm);

            // An empty or null label keeps the layout's default text; the same rule applies to the
            // right label and the message below.
            if (!TextUtils.isEmpty(leftText)) {
                cancleBtn.setText(leftText);
            }

            if (!TextUtils.isEmpty(rightText)) {
                confirmBtn.setText(rightText);
            }

            if (!TextUtils.isEmpty(message)) {
                messageTv.setText(message);
            }

            // The listener receives the dialog and -1, which is DialogInterface.BUTTON_POSITIVE.
            // The dialog is dismissed only inside the null check, so with no listener set the
            // confirm button leaves it open.
            confirmBtn.setOnClickListener(v -> {
                if (onClickListener != null) {
                    onClickListener.onClick(dialog, -1);
                    dialog.dismiss();
                }
            });
            // Cancel dismisses without calling the listener.
            cancleBtn.setOnClickListener(v -> dialog.dismiss());
        }
    }

}
