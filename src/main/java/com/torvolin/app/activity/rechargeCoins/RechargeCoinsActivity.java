/*
 * Shows the user's coin balance and a three-column grid of recharge packages, lets the user pick a
 * payment type, and submits a recharge through the presenter. onCreate sizes the indicator
 * drawables, builds the grid, then asks the presenter for data; beansData fills the grid and
 * selects the first package. The recharge click builds a PayReq from the selected item and payType
 * and routes it to pay or payWeixin. Their view callbacks hand the result to AlipayUtils or the
 * WeChat SDK, and a successful Alipay callback reloads the balance.
 */
package com.torvolin.app.activity.rechargeCoins;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.torvolin.app.R;
import com.torvolin.app.activity.WebActivity;
import com.torvolin.app.activity.dbRecord.RecordActivity;
import com.torvolin.app.activity.main.MainActivity;
import com.torvolin.app.activity.withdrawal.WithdrawalActivity;
import com.torvolin.app.adapter.BeansAdapter;
import com.torvolin.app.base.AppBaseActivity;
import com.torvolin.app.common.ActivityManager;
import com.torvolin.app.common.IAppState;
import com.torvolin.app.entity.LoginInfo;
import com.torvolin.app.entity.request.PayReq;
import com.torvolin.app.entity.result.BeansData;
import com.torvolin.app.entity.result.BeansDataItem;
import com.torvolin.app.entity.result.PayWeixinRlt;
import com.torvolin.app.callback.AlipayCallback;
import com.torvolin.app.utils.AlipayUtils;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.ArrayList;

/**
 * 充值抖吧钻
 */
public class RechargeCoinsActivity extends AppBaseActivity<IRechargeCoinsPresenter>
        implements IRechargeCoinsView, AlipayCallback {

    private static final String TAG = "RechargeCoinsActivity";

    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;
    @BindView(R.id.tv_coins)
    TextView tv_coins;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tv_zfb)
    TextView tv_zfb;
    @BindView(R.id.tv_wx)
    TextView tv_wx;

    @BindView(R.id.tv_coins_have)
    TextView tv_coins_have;
    @BindView(R.id.tv_money)
    TextView tv_money;

    /**
     * Read once when the activity object is built; loadData and the recharge request both take the
     * user id from this instance.
     */
    LoginInfo loginInfo = IAppState.Factory.build().getLoginInfo();

    /**
     * Backing list shared with the adapter; beansData refills it in place, so the adapter keeps
     * the same reference and only needs notifyDataSetChanged.
     */
    private ArrayList<BeansDataItem> beans = new ArrayList<>();
    private BeansAdapter adapter;

    /**
     * dwChecked marks the chosen payment option and dwChecke the other one.
     */
    private Drawable dwChecked;
    private Drawable dwChecke;
    // 支付方式类型 1.支付宝   2微信
    private int payType = 1;

    /**
     * The package to pay for: set to the first package when data arrives and replaced whenever the
     * adapter reports a selection. The recharge click reads its money.
     */
    private BeansDataItem currItem;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_recharge_coins);
    }

    private AlipayUtils alipayUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy, so the activity is only listed while it is
        // alive.
        ActivityManager.addActivity(this);
        alipayUtils = AlipayUtils.getInstance();

        titleTv.setText("抖吧钻充值");
        tv_title_right.setText("抖吧钻明细");

        dwChecked = ContextCompat.getDrawable(getContext(), R.mipmap.icon_save_img_checked);
        dwChecke = ContextCompat.getDrawable(getContext(), R.mipmap.icon_save_img_check);
        // setCompoundDrawables draws with the drawable's existing bounds, so each icon is given
        // its minimum size here; without bounds it would not show.
        dwChecked.setBounds(0, 0, dwChecked.getMinimumWidth(), dwChecked.getMinimumHeight());
        dwChecke.setBounds(0, 0, dwChecke.getMinimumWidth(), dwChecke.getMinimumHeight());

        setLayoutManager();

        // Requested last, so the adapter already exists when beansData arrives and calls
        // notifyDataSetChanged.
        loadData();
    }

    private void setLayoutManager() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);

        adapter = new BeansAdapter(mContext, beans);
        // Selection callback from the adapter: remembers the item for the recharge request and
        // refreshes the price and expected-coins labels.
        adapter.setDoSelectedItem(new BeansAdapter.DoSelectedItem() {
            @Override
            public void doSelectedItem(BeansDataItem item) {
                currItem = item;
                showValue(item);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Also called after a successful Alipay payment to refresh the balance.
     */
    private void loadData() {
        getPresenter().beansData(loginInfo.getuId());
    }

    @Override
    protected IRechargeCoinsPresenter initPresenter() {
        return new RechargeCoinsPresenter();
    }

    /**
     * Single handler for every clickable view, dispatched by view id. Choosing a payment option
     * only updates payType and swaps the indicator drawables; nothing is sent until the recharge
     * button is clicked.
     */
    @OnClick({R.id.img_back, R.id.tv_title_right, R.id.tv_rexplain, R.id.tv_zfb, R.id.tv_wx, R.id.tv_duihuan, R.id.tv_chongzhi})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_rexplain: // 充值抖吧钻协议
                openActivity(new Intent(this, WebActivity.class)
                        .putExtra("title", "充值抖吧钻协议")
                        .putExtra("url", "http://www.app-site.example/new/g=api&m=Message&a=explain&tag=czxy"));
                break;
            case R.id.tv_duihuan: // 兑换
                openActivity(new Intent(this, WithdrawalActivity.class));
                break;
            case R.id.tv_title_right: // 抖吧钻明细
                // Uses startActivity directly, while the other navigation cases go through
                // openActivity.
                startActivity(new Intent(this, RecordActivity.class));
                break;
            case R.id.tv_zfb: // 支付宝
                payType = 1;
                tv_zfb.setCompoundDrawables(null, null, dwChecked, null);
                tv_wx.setCompoundDrawables(null, null, dwChecke, null);
                break;
            case R.id.tv_wx: // 微信
                payType = 2;
                tv_zfb.setCompoundDrawables(null, null, dwChecke, null);
                tv_wx.setCompoundDrawables(null, null, dwChecked, null);
                break;
            case R.id.tv_chongzhi:  // 充值
                // Returns before currItem is read when checkSubmit() reports false.
                if (!checkSubmit())
                    return;

                PayReq req = new PayReq();
                req.setUid(loginInfo.getuId());
                req.setMoney(currItem.getMoney());
                // type1 and type3 are fixed strings; type2 carries payType as text, so choosing
                // WeChat sends "2".
                req.setType1("3");
                req.setType2(payType + "");
                req.setType3("1");
                // payType only ever holds 1 or 2, so exactly one of the two requests is sent.
                if (payType == 1) {
                    getPresenter().pay(req);
                } else if (payType == 2) {
                    getPresenter().payWeixin(req);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        ActivityManager.removeActivity(this);
        super.onDestroy();
    }


    @Override
    public void beansData(BeansData beansData) {
        // A null result leaves the screen unchanged.
        if (beansData == null)
            return;

        tv_coins.setText(beansData.getBeans() + "");

        // With a null or empty list only the balance is updated; the grid, currItem and the price
        // labels keep their previous values.
        if (beansData.getList() != null && beansData.getList().size() > 0) {
            // The first package becomes the default selection: with three packages, item 0 is
            // current and its money and number fill the labels.
            currItem = beansData.getList().get(0);
            beans.clear();
            beans.addAll(beansData.getList());
            adapter.notifyDataSetChanged();

            showValue(beans.get(0));
        }
    }

    @Override
    public void pay(String payInfo) {
        Log.e("--------", payInfo);
        alipayUtils.startAlipay(mContext, payInfo, this);
    }

    @Override
    public void payWeixin(PayWeixinRlt payWeixinRlt) {
        Log.e("--------", new Gson().toJson(payWeixinRlt));

        // Uses the API instance held by MainActivity; if the WeChat client is missing the user
        // gets a toast and no request is sent.
        IWXAPI api = MainActivity.getIwxapi();
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShort("您尚未安装微信客户端,请先安装微信.");
            return;
        }

        // Fully qualified because the app's own PayReq is imported; the SDK request is filled
        // field by field from the server's order result.
        com.tencent.mm.opensdk.modelpay.PayReq req = new com.tencent.mm.opensdk.modelpay.PayReq();

        req.appId = payWeixinRlt.getAppid();
        req.nonceStr = payWeixinRlt.getNoncestr();
        req.packageValue = payWeixinRlt.getPackageValue();
        req.partnerId = payWeixinRlt.getPartnerid();
        req.prepayId = payWeixinRlt.getPrepayid();
        req.timeStamp = payWeixinRlt.getTimestamp();
        req.sign = payWeixinRlt.getSign();

        //调用微信支付api进行支付
        api.sendReq(req);
    }

    /**
     * Example: money 6 and number 60 show "¥ 6" and "预计到帐60抖吧钻".
     */
    private void showValue(BeansDataItem item) {

        tv_money.setText("¥ " + item.getMoney());
        tv_coins_have.setText("预计到帐" + item.getNumber() + "抖吧钻");
    }

    @Override
    public void onAlipaySuccess() {
        ToastUtils.showShort("支付成功.");
        loadData();
    }

    @Override
    public void onAlipayError(String errorMgs) {
        ToastUtils.showShort("支付失败.");
    }

}
