/*
 * Settings screen that links to account cancellation and an about page, clears the cache and
 * handles logout. The activity registers with ActivityManager in initView and deregisters in
 * onDestroy, so it is tracked while open, including when logout calls ActivityManager.exit. Logout
 * blanks the stored uId, closes this screen and reopens MainActivity with a tab extra of 100.
 */
package com.torvolin.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.torvolin.app.BaseActivity;
import com.torvolin.app.MainActivity;
import com.torvolin.app.R;
import com.torvolin.app.activity.setting.SettingS1Activity;
import com.torvolin.app.manager.ActivityManager;
import com.torvolin.app.manager.SharedPreferencesManager;
import com.torvolin.app.utils.CleanMessageUtil;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lljjcoder.citylist.Toast.ToastUtils;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {
    @ViewInject(2131362616)
    Toolbar toolbar;
    @ViewInject(2131362618)
    TextView titleTv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public Toolbar getToolBar() {
        return toolbar;
    }

    @Override
    public void initTitle() {
        titleTv.setText("设置");
    }

    @ViewInject(R.id.id_setting_exit)
    Button button;

    @Override
    public void initView() {
        ActivityManager.addActivity(this);
        button.setText("退出登录");
    }

    @OnClick({R.id.id_CancelAccount, R.id.id_setting_exit, R.id.id_setting_about, R.id.id_setting_clean, R.id.id_setting})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_CancelAccount:
                openActivity(new Intent(SettingActivity.this, SettingS1Activity.class));
                break;
            case R.id.id_setting_about:
                openActivity(new Intent(this, AboutMeActivity.class));
                break;
            case R.id.id_setting_clean:
                // The success toast is shown as soon as clearAllCache returns, with no check of
                // any result.
                CleanMessageUtil.clearAllCache(getApplicationContext());
                ToastUtils.showShortToast(this, "清除成功");
                break;
            case R.id.id_setting_exit:
                // Logout overwrites the saved user id with an empty string rather than removing
                // the key.
                SharedPreferencesManager.writeStringToPreferences("uId", "");
                ActivityManager.exit();
                // finish only schedules closing, so starting MainActivity right afterwards still
                // works.
                finish();
                Intent intent = new Intent(SettingActivity.this, MainActivity.class);
                intent.putExtra("tab", 100);
                openActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Deregisters before the base teardown so ActivityManager holds no reference to a
        // destroyed screen.
        ActivityManager.removeActivity(this);
        super.onDestroy();
    }
}
