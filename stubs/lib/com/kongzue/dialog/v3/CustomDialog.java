// Stand-in for Kongzue Dialog v3 (com.kongzue.dialog) CustomDialog, which no registry serves.
package com.kongzue.dialog.v3;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.kongzue.dialog.util.BaseDialog;

/**
 * A dialog over the activity whose content is a layout of the caller's. The layout is inflated
 * and handed to {@link OnBindView#onBind} each time the dialog is shown, before it appears.
 */
public class CustomDialog extends BaseDialog {

    public interface OnBindView {
        void onBind(CustomDialog dialog, View v);
    }

    private final Context context;
    private final int layoutResId;
    private final OnBindView onBindView;
    private boolean fullScreen;
    private ALIGN align = ALIGN.DEFAULT;
    private RelativeLayout.LayoutParams customLayoutParams;
    private Dialog dialog;

    private CustomDialog(Context context, int layoutResId, OnBindView onBindView) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.onBindView = onBindView;
    }

    /** Creates the dialog without showing it. */
    public static CustomDialog build(Context context, int layoutResId, OnBindView onBindView) {
        return new CustomDialog(context, layoutResId, onBindView);
    }

    /** Creates the dialog and shows it. */
    public static CustomDialog show(Context context, int layoutResId, OnBindView onBindView) {
        return build(context, layoutResId, onBindView).show();
    }

    public CustomDialog setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }

    public CustomDialog setAlign(ALIGN align) {
        this.align = align == null ? ALIGN.DEFAULT : align;
        return this;
    }

    public CustomDialog setCustomLayoutParams(RelativeLayout.LayoutParams customLayoutParams) {
        this.customLayoutParams = customLayoutParams;
        return this;
    }

    public CustomDialog show() {
        if (dialog != null && dialog.isShowing()) {
            return this;
        }
        boolean bottom = align == ALIGN.BOTTOM;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        RelativeLayout box = new RelativeLayout(context);
        View content = LayoutInflater.from(context).inflate(layoutResId, box, false);
        RelativeLayout.LayoutParams params = customLayoutParams;
        if (params == null) {
            ViewGroup.LayoutParams inflated = content.getLayoutParams();
            params = inflated instanceof RelativeLayout.LayoutParams
                    ? (RelativeLayout.LayoutParams) inflated
                    : new RelativeLayout.LayoutParams(inflated != null ? inflated : new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (bottom) {
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else {
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        box.addView(content, params);
        if (onBindView != null) {
            onBindView.onBind(this, content);
        }
        dialog.setContentView(box);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(bottom ? Gravity.BOTTOM : Gravity.CENTER);
            if (fullScreen) {
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        dialog.show();
        return this;
    }

    public void doDismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
