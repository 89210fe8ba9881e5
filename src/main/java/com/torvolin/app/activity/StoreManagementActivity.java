/*
 * Store management menu with two entries, a shop preview and goods management, each opened through
 * openActivity from the click handler. The activity registers itself with ActivityManager when its
 * view is initialised; it holds no other state and makes no requests.
 */
package com.torvolin.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.torvolin.app.BaseActivity;
import com.torvolin.app.R;
import com.torvolin.app.manager.ActivityManager;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 店铺管理
 */
public class StoreManagementActivity extends BaseActivity {

    @ViewInject(R.id.toolbar)
    Toolbar toolbar;
    @ViewInject(R.id.toolbar_title)
    TextView titleTv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_management;
    }

    @Override
    public void initTitle() {
        titleTv.setText("店铺管理");
    }

    @Override
    public void initView() {
        // Adds this screen to the shared list kept by ActivityManager.
        ActivityManager.addActivity(this);

    }

    @Override
    public Toolbar getToolBar() {
        return toolbar;
    }

    /**
     * Each of the two ids opens its own screen and leaves this one open underneath.
     */
    @OnClick(value = {R.id.previewShop, R.id.goodsMgr})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.previewShop:
                //预览
                openActivity(new Intent(this, PreviewShopActivity.class));
                break;
            case R.id.goodsMgr:
                openActivity(new Intent(this, MineStoreMgrActivity.class));
                break;
        }
    }
}
