// Stand-in for AlertView (com.bigkoo.alertview), which no registry serves.
package com.bigkoo.alertview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * An action sheet at the bottom of the screen: title, message, one button per destructive and
 * other entry, and a cancel button. A tap closes it and reports the button's position (cancel and
 * closing by back or outside touch report -1).
 */
public class AlertView {

    /**
     * Only ActionSheet exists in this stub; the library also has an Alert style, a centred box.
     */
    public enum Style {
        ActionSheet
    }

    private final String title;
    private final String msg;
    private final String cancel;
    private final List<String> buttons = new ArrayList<>();
    private final int destructiveCount;
    private final Context context;
    private final OnItemClickListener onItemClickListener;
    private boolean reported;

    /**
     * The style argument is ignored, and the sheet is always laid out as an action sheet.
     */
    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        this.title = title;
        this.msg = msg;
        this.cancel = cancel;
        if (destructive != null) {
            for (String s : destructive) {
                buttons.add(s);
            }
        }
        destructiveCount = buttons.size();
        if (others != null) {
            for (String s : others) {
                buttons.add(s);
            }
        }
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    public void show() {
        reported = false;
        // The sheet is a separate Dialog window. The library's AlertView instead adds its own view
        // onto the activity's decor view and slides it in.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = Math.round(14 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (title != null) {
            TextView titleView = text(title, pad);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            root.addView(titleView);
        }
        if (msg != null) {
            TextView msgView = text(msg, pad);
            msgView.setTextColor(Color.GRAY);
            root.addView(msgView);
        }
        for (int i = 0; i < buttons.size(); i++) {
            final int position = i;
            TextView button = text(buttons.get(i), pad);
            if (i < destructiveCount) {
                button.setTextColor(Color.RED);
            }
            button.setOnClickListener(v -> {
                dialog.dismiss();
                report(position);
            });
            root.addView(button);
        }
        if (cancel != null) {
            TextView cancelView = text(cancel, pad);
            cancelView.setTypeface(Typeface.DEFAULT_BOLD);
            cancelView.setOnClickListener(v -> dialog.cancel());
            root.addView(cancelView);
        }
        dialog.setOnCancelListener(d -> report(-1));
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        dialog.show();
    }

    private void report(int position) {
        if (reported) {
            return;
        }
        reported = true;
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(this, position);
        }
    }

    private TextView text(String s, int pad) {
        TextView view = new TextView(context);
        view.setText(s);
        view.setGravity(Gravity.CENTER);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }
}
