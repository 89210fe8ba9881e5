/*
 * Wallet screen that loads coin, bean and money balances through HttpManager.wallet in initView
 * and again in every onResume. Returning from any screen it opens shows fresh figures. The money
 * amount is split into an integer label and a decimal label. Each clickable view opens a records,
 * recharge, withdrawal, bank account or help screen, some with an action string passed on the
 * Intent.
 */
package com.torvolin.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.torvolin.app.BaseActivity;
import com.torvolin.app.R;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.model.UrlModel;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lljjcoder.citylist.Toast.ToastUtils;

/**
 * 钱包
 */
public class WalletActivity extends BaseActivity implements RequestCallback {

    @ViewInject(R.id.toolbar)
    Toolbar toolbar;
    @ViewInject(R.id.id_title_tv)
    TextView titleTv;
    @ViewInject(R.id.id_toolbar_rightTv)
    TextView rightTv;


    @ViewInject(R.id.coinTv)
    TextView coinTv;

    @ViewInject(R.id.id_tv_bean)
    TextView beanTv;

    @ViewInject(R.id.decimalNum)
    TextView decimalNum;
    @ViewInject(R.id.integerNum)
    TextView integerNum;


    /**
     * Last coin and bean counts shown, stored as strings built from integer values.
     */
    private String coin;
    private String beans;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    public void initTitle() {
        titleTv.setText("钱包");
        rightTv.setText("账单");
    }

    @Override
    public void initView() {
        HttpManager.wallet(this, 0, this);
    }

    @Override
    public Toolbar getToolBar() {
        return toolbar;
    }

    @OnClick({R.id.id_toolbar_rightTv, R.id.czdbbLayout, R.id.sydbdLayout, R.id.wdzdLayout,
            R.id.yhkglLayout, R.id.coinTv, R.id.id_tv_bean, R.id.hbjlLayout, R.id.integerNum,
            R.id.coinTv, R.id.cjwtFunc})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_toolbar_rightTv:
                openActivity(new Intent(this, AllRecordActivity.class).setAction("0"));
                break;

            case R.id.czdbbLayout://充值豆币包
                openActivity(new Intent(this, MyMCBeansActivity.class));
                break;
            case R.id.sydbdLayout://收益单
                openActivity(new Intent(this, RedPacketRecordsActivity.class).setAction("1"));
                break;
            case R.id.wdzdLayout://我的账单
                openActivity(new Intent(this, AllRecordActivity.class).setAction("0"));
                break;
            case R.id.yhkglLayout://银行卡管理
                openActivity(new Intent(this, WithdrawAccountMgrActivity.class));
                break;

            case R.id.coinTv:
                openActivity(new Intent(this, ExchangeRecordsActivity.class));
                break;
            case R.id.id_tv_bean://红包记录（乐豆）
                openActivity(new Intent(this, RedPacketRecordsActivity.class).setAction("1"));
                break;
            case R.id.hbjlLayout://红包记录
                openActivity(new Intent(this, RedPacketRecordsActivity.class).setAction("0"));
                break;
            case R.id.integerNum://提现
                openActivity(new Intent(this, WithdrawalActivity.class));
                break;
            case R.id.cjwtFunc:
                // The help page URL is UrlModel.EXPLAIN with the tag=cjwt parameter appended.
                openActivity(new Intent(this, WebActivity.class).putExtra("title", "常见问题").putExtra("url", UrlModel.EXPLAIN + "&tag=cjwt"));
        }
    }

    @Override
    public void onSuccess(int type, ResultItem result) {
        // A status other than 1 shows the server message and keeps the figures already on screen.
        if (1 != result.getIntValue("status")) {
            ToastUtils.showShortToast(this, result.getString("msg"));
            return;
        }
        ResultItem item = result.getItem("data");
        coin = item.getIntValue("coin") + "";
        beans = item.getIntValue("beans") + "";
        coinTv.setText(coin + "");
        beanTv.setText(beans + "");
        // The split uses Java's printed form of the double: 12.5 gives "12" and ".5", and 3.0
        // gives "3" and ".0", so the decimal label keeps the dot and every printed digit.
        double num = item.getDoubleValue("money");
        if (String.valueOf(num).indexOf(".") > 0) {
            integerNum.setText(String.valueOf(num).substring(0, String.valueOf(num).indexOf(".")));
            decimalNum.setText(String.valueOf(num).substring(String.valueOf(num).indexOf(".")));
        } else {
            // Reached when the printed value has no dot after its first character; the whole text
            // goes to the integer label with ".00" after it.
            integerNum.setText(String.valueOf(num));
            decimalNum.setText(".00");
        }

    }

    @Override
    public void onError(int code, String msg) {
        ToastUtils.showShortToast(this, msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        HttpManager.wallet(this, 0, this);
    }
}
