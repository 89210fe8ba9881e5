package com.torvolin.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lidroid.xutils.ViewUtils;
import com.torradex.app.basic.androidboot.utils.AlertMsg;

/**
 * Base of the older screens. onCreate sets the layout from getLayoutId() (a positive id only),
 * injects the @ViewInject fields and @OnClick methods, makes the toolbar's navigation button close
 * the screen, then calls initTitle() and initView().
 */
public abstract class BaseActivity extends AppCompatActivity {

    public Context context;

    private long lastSubmitTime;
    private static long lastSubmit2000Time;

    public abstract int getLayoutId();

    public abstract void initTitle();

    public abstract void initView();

    public abstract Toolbar getToolBar();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        int layoutId = getLayoutId();
        if (layoutId > 0) {
            setContentView(layoutId);
            ViewUtils.inject(this);
        }
        Toolbar toolbar = getToolBar();
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        initTitle();
        initView();
    }

    public Context getContext() {
        return this;
    }

    public void openActivity(Intent intent) {
        startActivity(intent);
    }

    public void openActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    /**
     * False when called again within one second of the previous call; every call restarts the
     * second.
     */
    public boolean checkSubmit() {
        long now = System.currentTimeMillis();
        boolean allowed = now - lastSubmitTime >= 1000;
        lastSubmitTime = now;
        return allowed;
    }

    /**
     * The same check over two seconds, shared by all callers.
     */
    public static boolean checkSubmit2000() {
        long now = System.currentTimeMillis();
        boolean allowed = now - lastSubmit2000Time >= 2000;
        lastSubmit2000Time = now;
        return allowed;
    }

    /**
     * For the button labels, "" hides the button and null shows the default label.
     */
    public void showAlertMsg(AlertMsg msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(msg.getTitle())
                .setMessage(msg.getContent())
                .setCancelable(false);
        if (!"".equals(msg.getOk())) {
            builder.setPositiveButton(msg.getOk() == null ? "确定" : msg.getOk(), msg.getOnPositiveClick());
        }
        if (!"".equals(msg.getCancel())) {
            builder.setNegativeButton(msg.getCancel() == null ? "取消" : msg.getCancel(), msg.getOnNegativeClick());
        }
        builder.show();
    }
}
