/*
 * Account screen: it shows coin and bean balances handed in as string extras, and leads to the
 * withdrawal and recharge screens. It registers itself with ActivityManager in initView and
 * removes itself in onDestroy, so the manager's list tracks only live instances.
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

public class AccountActivity extends BaseActivity {

    @ViewInject(R.id.toolbar)
    Toolbar toolbar;
    @ViewInject(R.id.titleTv)
    TextView titleTv;
    @ViewInject(R.id.id_account_coin)
    TextView coinTv;
    @ViewInject(R.id.id_account_beans)
    TextView beansTv;

    String coin;
    String beans;

    @Override
    public void initTitle() {
        titleTv.setText("抖吧账户");
    }

    @Override
    public void initView() {
        ActivityManager.addActivity(this);
        Intent i = getIntent();
        // Each balance is read only if its extra is present; otherwise the field stays null before
        // it is set on the TextView.
        if (i.hasExtra("coin")) {
            coin = i.getStringExtra("coin");
        }
        if (i.hasExtra("beans")) {
            beans = i.getStringExtra("beans");
        }
        coinTv.setText(coin);
        beansTv.setText(beans);
    }

    @Override
    public Toolbar getToolBar() {
        return toolbar;
    }

    @OnClick({R.id.id_account_recharge, R.id.id_account_earnings})
     public void onClick(View view) {
        switch (view.getId()) {
            // The earnings button opens WithdrawalActivity and the recharge button opens
            // MyMCBeansActivity.
            case R.id.id_account_earnings:
                openActivity(new Intent(this, WithdrawalActivity.class));
                break;
            case R.id.id_account_recharge:
                openActivity(new Intent(this, MyMCBeansActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // This undoes the addActivity call from initView before the base teardown runs.
        ActivityManager.removeActivity(this);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account;
    }

}
