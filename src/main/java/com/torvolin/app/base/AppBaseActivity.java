/*
 * Base for the app's screens. It registers each activity with ActivityManager, binds ButterKnife
 * views, locks portrait orientation with a translucent window, and deregisters and unbinds in
 * onDestroy. It keeps string settings in the private "user" preferences file, shows one
 * reference-counted progress dialog through showLoadingView, and builds confirm dialogs from
 * AlertMsg or CustomizeDialogData. The unbinder is set only by setContentView(int), so onDestroy
 * relies on subclasses calling that overload first. Back presses go through closed(), which
 * finishes with RESULT_OK when setUpdate(true) was called earlier.
 */
package com.torvolin.app.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torvolin.app.R;
import com.torvolin.app.base.cache.CacheEntity;
import com.torvolin.app.common.ActivityManager;
import com.torvolin.app.utils.HtmlTagHandler;
import com.torvolin.app.view.CustomizeDialog;
import com.torvolin.app.view.CustomizeDialogData;
import com.torradex.app.basic.androidboot.assign.NewBaseActivity;
import com.torradex.app.basic.androidboot.mvp.IPresenter;
import com.torradex.app.basic.androidboot.utils.AlertMsg;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@SuppressWarnings({"unchecked", "SameParameterValue", "deprecation", "unused"})
public abstract class AppBaseActivity<T extends IPresenter> extends NewBaseActivity<T> {


    private final String TAB = "AppBaseActivity";
    private static final String TAG_FONT = "font";
    private static final String TAG_BLUE_FONT = "bluefont";
    // Time in milliseconds of the last checkSubmit call; it starts at 0, so the first call passes.
    private long exitTime;

    // Does nothing here; subclasses may override it to take cached entries.
    public void setCacheData(List<CacheEntity> listCache) {
    }

    // The one progress dialog shared by all showLoadingView calls; null while no loading is shown.
    public ProgressDialog dialog = null;
    // Last dialog built by showAlertMsg, kept so onDestroy can dismiss it.
    public AlertDialog alertDialog = null;

    protected boolean isNeedToLogin() {
        return true;
    }

    private Unbinder unbinder;

    @Override
    public void setContentView(int layoutResID) {
        // ButterKnife binds after the layout is inflated because the views it injects exist only
        // once super.setContentView has run.
        super.setContentView(layoutResID);
        ActivityManager.addActivity(this);
        unbinder = ButterKnife.bind(this);
    }

    // Converts dp to pixels by display density, adding 0.5 so the int cast rounds to nearest:
    // 10.5dp at density 1.5 is 15.75, plus 0.5 is 16.25, giving 16 rather than the truncated 15.
    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityManager.addActivity(this);
        // Every subclass is fixed to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);// 设置背景透明
    }

    @Override
    public String getPreferenceString(String key) {
        // All preference reads and writes use the same private "user" file; a missing key reads as
        // an empty string.
        SharedPreferences settings = getSharedPreferences("user", Context.MODE_PRIVATE);
        return settings.getString(key, "");
    }

    public void removePreferenceData(String key) {
        SharedPreferences.Editor editor = this.getSharedPreferences("user", Context.MODE_PRIVATE).edit();
        editor.remove(key);
        // commit writes synchronously on the calling thread and returns only after the write.
        editor.commit();
    }

    @Override
    public void addPreferenceData(String name, String value) {

        SharedPreferences.Editor editor = this.getSharedPreferences("user", Context.MODE_PRIVATE).edit();
        editor.putString(name, value);
        editor.commit();
    }

    /**
     * 判断是不是快速点击提交按钮
     *
     * @return false if called again within one second
     */
    public boolean checkSubmit() {
        // Every call resets the timestamp, even a rejected one. For example, taps at T, T+600 and
        // T+1300 ms give true, false, false, because 1300 - 600 = 700 < 1000.
        if ((System.currentTimeMillis() - exitTime) < 1000) {
            exitTime = System.currentTimeMillis();
            return false;
        } else {
            exitTime = System.currentTimeMillis();
            return true;
        }
    }

    // Counts showLoadingView(true) calls not yet matched by showLoadingView(false). The dialog
    // appears when the count goes from 0 to 1 and closes when it returns to 0.
    private volatile AtomicInteger countBgRunnable = new AtomicInteger(0);

    @Override
    public void showLoadingView(boolean b, String msg) {
        super.showLoadingView(b, msg);
        if (msg == null) {
            // A null message falls back to a default text.
            msg = "正在操作...";
        }
        if (b) {
            // Only the first of overlapping loads creates the dialog; later ones just update its
            // message, so they all share one dialog.
            if (countBgRunnable.incrementAndGet() == 1) {
                // Any dialog still referenced is dismissed before a new one is made.
                if (dialog != null)
                    dialog.dismiss();
                dialog = new ProgressDialog(this);
                // Neither touch nor back can close it; only showLoadingView(false) does.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.setMessage(msg);
                dialog.setTitle("请稍候");
                dialog.show();
            } else {
                dialog.setMessage(msg);
            }
        } else {
            // Example: two true calls followed by two false calls move the count 1, 2, 1, 0, and
            // the dialog closes only at 0.
            int remain = countBgRunnable.decrementAndGet();
            if (remain == 0) {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            } else if (remain < 0) {
                countBgRunnable.set(0);
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        }
    }

    @Override
    public void showAlertMsg(AlertMsg alertMessage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // The custom layout supplies its own message, ok and cancel views in place of the
        // builder's message and buttons.
        final View view = layoutInflater.inflate(R.layout.dialog_confirm2, null);
        final TextView tvMessage = view.findViewById(R.id.tv_title);
        View vLineMiddle = view.findViewById(R.id.v_line_middle);
        final TextView cancel = view.findViewById(R.id.cancel_btn);
        final TextView ok = view.findViewById(R.id.ok_btn);
        builder.setView(view);
        builder.setTitle(alertMessage.getTitle());
        String contentStr = alertMessage.getContent();
        // Content containing both '<' and '>' is treated as HTML. Every occurrence of "font", in
        // tags and text alike, becomes "bluefont", and HtmlTagHandler renders the result.
        if (!TextUtils.isEmpty(alertMessage.getContent()) && (alertMessage.getContent().indexOf("<") > -1) && (alertMessage.getContent().indexOf(">") > -1)) {
            contentStr = contentStr.replaceAll(TAG_FONT, TAG_BLUE_FONT);
            //利用Html.fromHtml对带html标记的内容进行显示,
            //当然,要设置正确的标记
            tvMessage.setText(Html.fromHtml(contentStr, null, new HtmlTagHandler()));
        } else {
            tvMessage.setText(alertMessage.getContent());
        }

        // An empty ok label hides the ok view and the middle divider; a null label instead gets
        // the default text below.
        if ("".equals(alertMessage.getOk())) {
            ok.setVisibility(View.GONE);
            vLineMiddle.setVisibility(View.GONE);
        }

        // An empty cancel label hides the cancel view and the divider in the same way.
        if ("".equals(alertMessage.getCancel())) {
            cancel.setVisibility(View.GONE);
            vLineMiddle.setVisibility(View.GONE);
        }
        if (alertMessage.getOk() == null) {
            ok.setText("确定");
        } else {
            ok.setText(alertMessage.getOk());
        }
        if (alertMessage.getCancel() == null) {
            cancel.setText("取消");
        } else {
            cancel.setText(alertMessage.getCancel());
        }
        // The empty labels keep the built-in buttons hidden. The listeners are still registered so
        // the custom ok and cancel views can trigger them.
        builder.setPositiveButton("", alertMessage.getOnPositiveClick());
        builder.setNegativeButton("", alertMessage.getOnNegativeClick());
        // Stored in the field for onDestroy and in a final local for the click listeners.
        final AlertDialog alertDialog = this.alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The AlertMsg listener runs first, and the dialog is then dismissed even when the
                // built-in button is absent.
                if (alertDialog.getButton(DialogInterface.BUTTON_POSITIVE) != null)
                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                alertDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As for ok: performClick on the hidden built-in button runs the negative listener
                // from AlertMsg.
                if (alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE) != null)
                    alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    // Null labels are replaced with defaults on the passed data object itself, so the caller's
    // CustomizeDialogData is changed.
    public void showNewAlertMsg(CustomizeDialogData alertMessage) {

        final CustomizeDialog customizeDialog = new CustomizeDialog(AppBaseActivity.this);
        customizeDialog.setCanceledOnTouchOutside(false);
        customizeDialog.setCancelable(false);
        customizeDialog.setTitle(alertMessage.getTitle());
        if(alertMessage.getOk() == null)
            alertMessage.setOk("确定");

        if(alertMessage.getCancel() == null)
            alertMessage.setCancel("取消");


        customizeDialog.setYesOnclickListener(alertMessage.getOk(), alertMessage.getOnYesOnclickListener());
        customizeDialog.setNoOnclickListener(alertMessage.getCancel(), alertMessage.getOnNoOnclickListener());

        customizeDialog.show();
        if(alertMessage.isHideCancelType()){
            customizeDialog.hideCancel();
        }
    }
    @Override
    public Context getContext() {
        return this;
    }

    // Read by closed: when true the activity finishes with RESULT_OK; otherwise no result is set.
    private boolean isUpdate = false;
    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public void closed() {
        if(isUpdate()) {
            setResult(Activity.RESULT_OK);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back goes through closed so it reports the same result as other ways of closing.
        closed();
    }

    @Override
    protected void onDestroy() {
        // Unbinds views, leaves ActivityManager, and dismisses any open progress or alert dialog
        // so none outlive the window.
        super.onDestroy();
        unbinder.unbind();
        ActivityManager.removeActivity(this);

        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    public void openActivity(Intent intent) {
        startActivity(intent);
    }

    public void openActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    // Static so any Context can use it. The dialog is not cancelable, so its single positive
    // button is the only way to close it.
    public static void showAlert(Context context, String title, String message, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("确定", onClickListener);
        builder.setCancelable(false);
        builder.setIcon(R.mipmap.ic_launcher);
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
