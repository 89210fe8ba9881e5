/*
 * Add-product screen with a white toolbar and a black title. Its only action, the confirm button,
 * closes the screen without sending or saving anything.
 */
package com.torvolin.app.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.torvolin.app.BaseActivity;
import com.torvolin.app.R;
import com.torvolin.app.manager.ActivityManager;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class AddMerchandiseActivity extends BaseActivity {

    @ViewInject(R.id.toolbar)
    Toolbar toolbar;
    @ViewInject(R.id.titleTv)
    TextView titleTv;

    @Override
    public void initTitle() {
        titleTv.setText("添加商品");
    }

    @Override
    public void initView() {
        // Registered with ActivityManager here, but this class never removes itself on destroy.
        ActivityManager.addActivity(this);

        // The title colour is switched to black so it stays readable on the white toolbar.
        toolbar.setBackgroundColor(Color.WHITE);
        titleTv.setTextColor(Color.BLACK);

    }

    @Override
    public Toolbar getToolBar() {
        return toolbar;
    }

    @OnClick(R.id.confrimAdd)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confrimAdd:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_merchandise;
    }

}
