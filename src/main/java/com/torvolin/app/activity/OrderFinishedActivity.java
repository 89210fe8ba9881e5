/*
 * Confirmation screen shown after an order goes through. It loads nothing of its own, and the
 * toolbar back arrow just closes it.
 */
package com.torvolin.app.activity;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.torvolin.app.BaseActivity;
import com.torvolin.app.R;
import com.lidroid.xutils.view.annotation.ViewInject;

public class OrderFinishedActivity extends BaseActivity {
    @ViewInject(R.id.id_toolbar_title)
    TextView titleTv;
    @ViewInject(R.id.toolbar)
    Toolbar toolbar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_finished;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initTitle() {
        titleTv.setText("提交订单完成");
        toolbar.setNavigationOnClickListener(view -> {
            finish();
        });
    }

    @Override
    public Toolbar getToolBar() {
        return toolbar;
    }
}
