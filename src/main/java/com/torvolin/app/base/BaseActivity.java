/*
 * Base Android screen that subclasses extend by overriding setLayoutId and init: onCreate inflates
 * that layout, stores the activity as context, binds views with ButterKnife, then runs init, and
 * onDestroy releases the binding. Helpers style system bars through ImmersionBar, keep the screen
 * on, set exit transitions, show short toasts and store strings in the private "user" preferences
 * file.
 */
package com.torvolin.app.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

public class BaseActivity extends AppCompatActivity {
    protected Unbinder unbinder;
    public Context context;

    protected int setLayoutId() {
        return 0;
    }

    protected void init() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before binding so the bound views exist, and init runs last so it can
        // use them.
        setContentView(setLayoutId());
        context = this;
        unbinder = ButterKnife.bind(this);
        init();
    }


    protected void setSystemBarColor(int color) {
        ImmersionBar.with(this)
                .statusBarColor(color)
                .init();
    }

    protected void hideStatusBar() {
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
    }

    protected void keepScreenOn() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    protected void setExitAnimation(int animId) {
        // Enter animation 0 means none, so only the leaving animation is applied.
        overridePendingTransition(0, animId);
    }

    protected void setFullScreen() {
        ImmersionBar.with(this).init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    public void showMsg(String msg) {
        ToastUtils.showShort(msg);
    }

    public String getPreferenceString(String key) {
        SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
        // A missing key yields an empty string, not null.
        return sp.getString(key, "");

    }

    public void removePreferenceData(String key) {
        SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.remove(key);
        // commit writes synchronously before returning.
        edit.commit();
    }

    public void addPreferenceData(String key, String value) {
        SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(key, value);
        edit.commit();
    }

}
