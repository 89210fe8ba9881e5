/*
 * Builds a plain Dialog around a layout resource given to the Builder. The Builder stores two
 * button texts and their listeners. create() then inflates the layout, drops the title bar and
 * window background, and wires negativeButton and positiveButton to the stored listeners with the
 * BUTTON_NEGATIVE and BUTTON_POSITIVE codes.
 */
package com.torvolin.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.torvolin.app.R;

/**
 * Two-button dialog over a caller's layout (custom_dialog: the 微信 / 朋友圈 share choice,
 * exchange_dialog: an amount to exchange). The layout holds negativeButton and positiveButton;
 * custom_dialog also holds wechat_moments, hidden until a caller shows it.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    /**
     * create() inflates a new view each time and sets view and wechat_moments to the views of the
     * latest dialog, so callers read them after create().
     */
    public static class Builder {
        private Context context;
        private int resId;
        private String negativeText;
        private String positiveText;
        private DialogInterface.OnClickListener negativeListener;
        private DialogInterface.OnClickListener positiveListener;
        /**
         * These are public so callers can reach views inside the layout. Both are null until
         * create() runs, and wechat_moments stays null when the layout has no view with that id.
         */
        public View view;
        public View wechat_moments;

        public Builder(Context context, int resId) {
            this.context = context;
            this.resId = resId;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /**
         * Sets the positive button. Texts and listeners set after create() do not reach a dialog
         * already built, because create() reads them at that moment.
         */
        public Builder setPositionButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context);
            view = LayoutInflater.from(context).inflate(resId, null);
            // The title feature must be requested before setContentView, so the order of these two
            // calls matters.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            wechat_moments = view.findViewById(R.id.wechat_moments);

            // The layout must contain both button ids; otherwise findViewById returns null and
            // setText throws.
            TextView negativeButton = view.findViewById(R.id.negativeButton);
            negativeButton.setText(negativeText);
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The buttons never dismiss the dialog themselves: a listener must call
                    // dismiss on the dialog it receives, and with no listener a tap does nothing.
                    if (negativeListener != null) {
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });
            TextView positiveButton = view.findViewById(R.id.positiveButton);
            positiveButton.setText(positiveText);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (positiveListener != null) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });
            return dialog;
        }
    }
}
