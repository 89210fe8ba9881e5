/*
 * Static about screen that sets its title, registers with ActivityManager in init, unregisters in
 * onDestroy, and closes when the back image is tapped.
 */
package com.torvolin.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvolin.app.R;
import com.torvolin.app.base.BaseActivity;
import com.torvolin.app.common.ActivityManager;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView titleTv;

    @Override
    public int setLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void init() {
        titleTv.setText("关于抖吧");
        // Paired with removeActivity in onDestroy, so the two calls bracket this screen's
        // lifetime.
        ActivityManager.addActivity(this);
    }


    @OnClick({R.id.img_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        ActivityManager.removeActivity(this);
        super.onDestroy();
    }
}
