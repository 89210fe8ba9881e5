/*
 * Confirmation screen shown after an order is submitted, offering three exits: back, continue to
 * the mall, or open the order list. It registers with ActivityManager in init and unregisters in
 * onDestroy, so the shared activity registry holds it only while it is alive. Clicks reach
 * onViewClick through the generated view binding.
 */
package com.torvolin.app.activity.mall.orderSubmit;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvolin.app.R;
import com.torvolin.app.activity.mall.MallActivity;
import com.torvolin.app.activity.mall.orders.OrdersActivity;
import com.torvolin.app.base.BaseActivity;
import com.torvolin.app.common.ActivityManager;

public class OrdersSuccessActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView titleTv;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_orders_success;
    }

    @Override
    protected void init() {
        ActivityManager.addActivity(this);
        titleTv.setText("");
    }

    @OnClick({R.id.img_back, R.id.tv_ddxq, R.id.tv_jxdh})
    public void onViewClick(View view) {
        Intent intent;
        // Both forward routes call finish() after startActivity, so this screen leaves the back
        // stack and Back from the next screen does not return here.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_jxdh:
                startActivity(new Intent(this, MallActivity.class));
                finish();
                break;
            case R.id.tv_ddxq:
                intent = new Intent(this, OrdersActivity.class);
                // OrdersActivity turns an empty state into no filter, so the order list opened
                // here shows every order.
                intent.putExtra("state", "");
                startActivity(intent);
                finish();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.removeActivity(this);
    }
}
