/*
 * Shows the first step of account cancellation: an agreement checkbox, a link that opens the
 * cancellation agreement in WebActivity, and a next button. Checking the box gives tv_next an
 * orange background and unchecking removes it, but the click handler checks the box again itself,
 * so the look of the button never decides whether the flow goes on; only a checked box leads on to
 * SettingS2Activity.
 */
package com.torvolin.app.activity.setting;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.torvolin.app.BaseActivity;
import com.torvolin.app.R;
import com.torvolin.app.activity.WebActivity;
import com.torvolin.app.manager.ActivityManager;
import com.torvolin.app.model.UrlModel;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lljjcoder.citylist.Toast.ToastUtils;

public class SettingS1Activity extends BaseActivity {
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.title)
    private TextView titleTv;

    @ViewInject(R.id.tv_next)
    private TextView tvNext;
    @ViewInject(R.id.ck_check)
    private CheckBox ckCheck;

    @Override
    public void initTitle() {
        titleTv.setText("申请注销账号");
    }

    @Override
    public void initView() {
        // Added here and removed in onDestroy, so ActivityManager holds this screen only while it
        // lives.
        ActivityManager.addActivity(this);
        ckCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tvNext.setBackground(ContextCompat.getDrawable(context, R.drawable.orange_shape_5));
                } else {
                    tvNext.setBackground(null);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_s1;
    }

    @Override
    public Toolbar getToolBar() {
        return toolbar;
    }

    @OnClick({R.id.tv_zhuxiao, R.id.tv_next})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_zhuxiao:
                // Opens the agreement page by appending the logout_agree tag to UrlModel.EXPLAIN,
                // the same page SettingS2Activity links to.
                startActivity(new Intent(this, WebActivity.class).putExtra("title", "抖吧注销协议").putExtra("url", UrlModel.EXPLAIN + "&tag=logout_agree"));
                break;
            case R.id.tv_next:
                // Blocks the next step with a toast until the agreement box is checked; returning
                // skips opening SettingS2Activity.
                if (!ckCheck.isChecked()) {
                    ToastUtils.showShortToast(this, "请阅读并同意《抖吧注销协议》");
                    return;
                }
                openActivity(new Intent(this, SettingS2Activity.class));

                break;
        }
    }


    @Override
    protected void onDestroy() {
        ActivityManager.removeActivity(this);
        super.onDestroy();
    }
}
