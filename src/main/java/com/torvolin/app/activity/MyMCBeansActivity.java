/*
 * Shows the bean recharge screen: it loads the balance and the price options from the server into
 * a grid, lets the user pick an option, and pays for it through Alipay or WeChat. initView sends
 * the beans request, and this activity's onSuccess fills the shared models list and sets
 * currentModel. Grid taps and text edits then change currentModel and otherMoney. The confirm
 * button opens a PurchaseWindow whose chosen type drives a pay request, and a reported Alipay
 * success reloads the balance and options.
 */
package com.torvolin.app.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.torvolin.app.BaseActivity;
import com.torvolin.app.MyApplication;
import com.torvolin.app.R;
import com.torvolin.app.adapter.BeansGridAdapter;
import com.torvolin.app.callback.AlipayCallback;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.manager.ActivityManager;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.model.BeanModel;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.model.UrlModel;
import com.torvolin.app.utils.AlipayUtils;
import com.torvolin.app.utils.DialogUtils;
import com.torvolin.app.view.PurchaseWindow;
import com.torvolin.app.widget.MyGridView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lljjcoder.citylist.Toast.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.ArrayList;
import java.util.List;

/**
 * 豆币充值
 */
public class MyMCBeansActivity extends BaseActivity implements AdapterView.OnItemClickListener, RequestCallback, TextWatcher,AlipayCallback {
    @ViewInject(R.id.id_toolbar)
    Toolbar toolbar;
    @ViewInject(R.id.id_toolbar_title)
    TextView titleTv;
    @ViewInject(R.id.id_toolbar_rightTv)
    TextView rightTv;
    @ViewInject(R.id.id_beans_grid)
    MyGridView gridView;
    @ViewInject(R.id.id_beans_balance)
    TextView balanceTv;
    private BeansGridAdapter adapter;
    private Context mContext;
    /**
     * Passed to the adapter once in initView, so each reply clears and refills this same list and
     * then notifies the adapter.
     */
    private List<BeanModel> models = new ArrayList<>();
    /**
     * Holds the typed custom amount; a grid tap empties it and afterTextChanged sets it.
     */
    private String otherMoney = "";  //选择自定义金额或者选择预定金额，
    /**
     * Set to the first option after each load, and set to null when non-empty text is typed.
     */
    private BeanModel currentModel;  //用户当前所选豆币 ，有可能是自定义
    /**
     * Created on the first confirm tap and reused afterwards, so its pay callback is built only
     * once.
     */
    private PurchaseWindow pw;
    private AlipayUtils alipayUtils;


    @Override
    public int getLayoutId() {
        // mContext is the activity itself; it is later passed to PurchaseWindow and to
        // startAlipay.
        mContext = MyMCBeansActivity.this;
        return R.layout.activity_beans;
    }

    @Override
    public void initTitle() {
        titleTv.setText("我的抖吧币");
        rightTv.setText("充值记录");
    }

    @Override
    public void initView() {
        alipayUtils = AlipayUtils.getInstance();
        // Registered here and removed again in onDestroy.
        ActivityManager.addActivity(this);
        adapter = new BeansGridAdapter(this, models);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        // beansData reports back to this activity's onSuccess or onError, and both of them hide
        // this dialog.
        DialogUtils.showProgressDialog(this);
        HttpManager.beansData(this, 0, this);
    }


    @Override
    public Toolbar getToolBar() {
        return toolbar;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Picking a preset highlights it, makes it the current option and clears any custom
        // amount, so only the preset stays selected.
        adapter.setCurrentcheck(position);
        currentModel = models.get(position);
        otherMoney = "";
    }

    @OnClick({R.id.id_toolbar_rightTv, R.id.confrimBuy, R.id.rexplain})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confrimBuy:
                if (pw == null) {
                    // The lambda receives the pay type picked in the window; currentModel is read
                    // when it runs, so the amount sent is the option selected at that moment, not
                    // when the window was built.
                    pw = new PurchaseWindow(mContext, type -> {
                        HttpManager.pay(this, 1, new RequestCallback() {
                            @Override
                            public void onSuccess(int page, ResultItem item) {
                                // Status 1 marks success; type 1 hands the string in data to
                                // Alipay with this activity as callback, while any other type
                                // reads data as an object of WeChat pay fields.
                                if (1 == item.getIntValue("status")) {
                                    if (type == 1) {
                                        alipayUtils.
                                                startAlipay(mContext,item.getString("data"),MyMCBeansActivity.this);
                                        pw.dismiss();
                                    } else {
                                        IWXAPI mWxApi= MyApplication.getIwxapi();
                                        // Without the WeChat app installed no request is sent, and
                                        // the window stays open.
                                        if (!mWxApi.isWXAppInstalled()){
                                            ToastUtils.showLongToast(MyMCBeansActivity.this,"您尚未安装微信客户端");
                                            return;
                                        }
                                        // Each PayReq field is copied from the matching key in
                                        // data, for example partnerid into partnerId, before
                                        // sendReq hands the request to WeChat.
                                        PayReq req = new PayReq();
                                        req.appId = item.getItem("data").getString("appid");

                                        req.nonceStr = item.getItem("data").getString("noncestr");
                                        req.packageValue = item.getItem("data").getString("package");
                                        req.partnerId = item.getItem("data").getString("partnerid");
                                        req.prepayId = item.getItem("data").getString("prepayid");
                                        req.timeStamp = item.getItem("data").getString("timestamp");
                                        req.sign = item.getItem("data").getString("sign");
                                        mWxApi.sendReq(req);
                                    }

                                }
                            }

                            @Override
                            public void onError(int code, String msg) {
                            }
                        }, currentModel.getMoney(), 3, type,1);
                    });
                }
                // The window is reused, so the current option's money and number are pushed into
                // it on every tap.
                pw.setDatas(currentModel.getMoney(), currentModel.getNum());
                pw.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.id_toolbar_rightTv:
                // The action string 2 is passed on to RecordActivity.
                openActivity(new Intent(this,RecordActivity.class).setAction("2"));
                    break;
            case R.id.rexplain:   //充值抖吧币协议
                openActivity(new Intent(this, WebActivity.class).putExtra("title", "充值抖吧币协议").putExtra("url", UrlModel.EXPLAIN + "&tag=czxy"));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in initView and hides the progress dialog in case the beans
        // reply has not arrived.
        ActivityManager.removeActivity(this);
        DialogUtils.hideProgressDialog();
        super.onDestroy();
    }

    @Override
    public void onSuccess(int page, ResultItem item) {
        DialogUtils.hideProgressDialog();
        if (1 == item.getIntValue("status")) {
            models.clear();
            ResultItem result = item.getItem("data");
            if (result != null) {
                balanceTv.setText(result.getString("beans"));//设置总豆数
                List<ResultItem> resultItems = result.getItems("list");
                if (resultItems != null)
                    setData(resultItems);
            }
        }
    }

    @Override
    public void onError(int code, String msg) {
        DialogUtils.hideProgressDialog();
        ToastUtils.showShortToast(this, msg);
    }

    /**
     * Appends one BeanModel per item from money and number, then selects the first as current so
     * confirm has a value, and tells the adapter to redraw. For example, three items give three
     * cells, with the first as currentModel.
     */
    public void setData(List<ResultItem> items) {
        for (ResultItem item : items) {
            BeanModel model = new BeanModel();
            model.setMoney(item.getString("money"));
            model.setNum(item.getString("number"));
            models.add(model);
        }
        if (!models.isEmpty()) {
            currentModel = models.get(0);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s != null && !TextUtils.isEmpty(s.toString())) {
            adapter.setCurrentcheck(-1);
            currentModel = null;
        }
        otherMoney = s.toString();
    }

    @Override
    public void onAlipaySuccess() {
        HttpManager.beansData(this, 0, this);
        ToastUtils.showShortToast(this,"支付成功");
    }

    @Override
    public void onAlipayError(String msg) {
        ToastUtils.showShortToast(this,"支付失败");
    }
}
