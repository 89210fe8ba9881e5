/*
 * 账号与安全 screen. init shows the logged-in mobile number once, and one click handler sends the back,
 * password and cancellation rows to finish, FindPwdActivity and SettingS1Activity. The activity
 * registers with ActivityManager in init and unregisters in onDestroy.
 */
package com.torvolin.app.activity.zhanghaoanquan;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torvolin.app.R;
import com.torvolin.app.activity.FindPwdActivity;
import com.torvolin.app.activity.setting.SettingS1Activity;
import com.torvolin.app.base.BaseActivity;
import com.torvolin.app.common.ActivityManager;
import com.torvolin.app.common.IAppState;
import com.torvolin.app.entity.LoginInfo;

/**
 * 账号与安全
 * Shows the logged-in mobile number and leads to the password reset (by SMS code) and to the
 * account cancellation steps.
 */
public class ZhanghaoAnquanActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int setLayoutId() {
        return R.layout.activity_zhanghao_anquan;
    }

    @Override
    public void init() {
        ActivityManager.addActivity(this);
        ((TextView) findViewById(R.id.tv_title)).setText("账号与安全");
        LoginInfo loginInfo = IAppState.Factory.build().getLoginInfo();
        // No login, or an empty mobile number, shows 未绑定 instead.
        String mobile = loginInfo == null ? null : loginInfo.getMobile();
        ((TextView) findViewById(R.id.tv_phone)).setText("手机号    " + (TextUtils.isEmpty(mobile) ? "未绑定" : mobile));
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.tv_password).setOnClickListener(this);
        findViewById(R.id.tv_zhuxiao).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A single listener serves all three views; any other id is ignored.
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_password: // 修改密码
                startActivity(new Intent(this, FindPwdActivity.class));
                break;
            case R.id.tv_zhuxiao: // 注销账号
                startActivity(new Intent(this, SettingS1Activity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, matching the addActivity call in init.
        ActivityManager.removeActivity(this);
        super.onDestroy();
    }
}
