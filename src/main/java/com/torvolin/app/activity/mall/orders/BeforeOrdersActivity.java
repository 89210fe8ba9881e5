/*
 * Order hub screen that routes to the order list, the address manager and the customer message
 * screen. It registers with ActivityManager in init and unregisters in onDestroy. The generated
 * binding feeds all five click targets into onViewClick, which tells them apart by view id.
 */
package com.torvolin.app.activity.mall.orders;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvolin.app.R;
import com.torvolin.app.activity.addressManage.AddressManageActivity;
import com.torvolin.app.activity.message.customerMessage.CustomerMessageActivity;
import com.torvolin.app.base.BaseActivity;
import com.torvolin.app.common.ActivityManager;

public class BeforeOrdersActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_title)
    TextView titleTv;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_before_orders;
    }

    @Override
    protected void init() {
        ActivityManager.addActivity(this);
        titleTv.setText("我的订单");
    }

    @OnClick({R.id.img_back, R.id.iv_orders, R.id.iv_car, R.id.iv_loaction, R.id.iv_kefu})
    public void onViewClick(View view) {
        Intent intent;
        // Unlike the success screen, no forward route here calls finish(), so Back from any of the
        // opened screens returns to this hub.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.iv_orders:
                intent = new Intent(this, OrdersActivity.class);
                // OrdersActivity maps an empty state to no filter, so this lists every order; the
                // iv_car case below passes "1", which OrdersActivity turns into state 1.
                intent.putExtra("state", "");
                startActivity(intent);
                break;
            case R.id.iv_car:
                intent = new Intent(this, OrdersActivity.class);
                intent.putExtra("state", "1");
                startActivity(intent);
                break;
            case R.id.iv_loaction:
                startActivity(new Intent(this, AddressManageActivity.class));
                break;
            case R.id.iv_kefu:
                startActivity(new Intent(this, CustomerMessageActivity.class));
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.removeActivity(this);
    }
}
