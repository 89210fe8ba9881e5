/*
 * Membership center that loads purchasable plans from HttpManager.vipData into a grid and shows
 * the stored username and the membership end time. Tapping a grid cell selects a plan, and the pay
 * button sends that plan's money to HttpManager.pay. On a status of 1, the returned data string
 * goes to AlipayUtils. The Alipay outcome comes back to this activity as a short toast.
 */
package com.torvolin.app.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.torvolin.app.BaseActivity;
import com.torvolin.app.R;
import com.torvolin.app.adapter.VipAdapter;
import com.torvolin.app.callback.AlipayCallback;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.manager.SharedPreferencesManager;
import com.torvolin.app.model.BeanModel;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.utils.AlipayUtils;
import com.torvolin.app.utils.Constant;
import com.torvolin.app.utils.DialogUtils;
import com.torvolin.app.utils.TimeUtils;
import com.torvolin.app.widget.MyGridView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lljjcoder.citylist.Toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class VipCenterActivity extends BaseActivity implements AdapterView.OnItemClickListener, RequestCallback, AlipayCallback {
    @ViewInject(R.id.id_toolbar)
    Toolbar toolbar;
    @ViewInject(R.id.id_vip_account)
    TextView accountTv;
    @ViewInject(R.id.id_vip_gridView)
    MyGridView gridView;
    @ViewInject(R.id.id_title_tv)
    TextView titleTv;
    @ViewInject(R.id.id_toolbar_rightTv)
    TextView rightTv;
    @ViewInject(R.id.id_vip_endTime)
    TextView endTimeTv;
    private VipAdapter adapter;
    private List<BeanModel> models = new ArrayList<>();
    /**
     * Plan used by the pay button; null until setData fills the list, then the first plan, then
     * whichever cell was tapped last.
     */
    private BeanModel currentModel;
    /**
     * Set in getLayoutId so the anonymous pay callback can reach the activity as a Context.
     */
    private Context mContext;

    private AlipayUtils alipayUtils;

    @Override
    public int getLayoutId() {
        mContext = this;
        return R.layout.activity_vip_center;
    }

    @Override
    public void initTitle() {
        titleTv.setText("会员中心");
        rightTv.setText("充值记录");
        rightTv.setTextColor(getResources().getColor(R.color.theme));
    }

    @Override
    public void initView() {
        // This dialog is closed by onSuccess or onError once the vipData reply arrives.
        DialogUtils.showProgressDialog(this);
        alipayUtils = AlipayUtils.getInstance();
        accountTv.setText(SharedPreferencesManager.readStringFormPreferences("username"));
        // The end time is stored as seconds; empty or "0" leaves the label blank. Otherwise
        // 1500000000 becomes 1500000000000 ms for formatting, and text that is not a number leaves
        // the label as it was.
        if (!TextUtils.isEmpty(Constant.getVipEndTime()) && !"0".equals(Constant.getVipEndTime())) {
            try {
                long result = Long.valueOf(Constant.getVipEndTime()) * 1000L;
                endTimeTv.setText("有效期:" + TimeUtils.formatDateMin(result));
            } catch (NumberFormatException ignored) {
            }
        }
        adapter = new VipAdapter(this, models);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        HttpManager.vipData(this, 0, this);
    }

    @Override
    public Toolbar getToolBar() {
        return toolbar;
    }

    @OnClick({R.id.id_toolbar_rightTv, R.id.id_vip_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_toolbar_rightTv:
                openActivity(new Intent(this, RecordActivity.class).setAction("2"));
                break;
            case R.id.id_vip_button:
                DialogUtils.showProgressDialog(this);
                // Reads the selected plan's money, so currentModel must already be set by setData
                // or a grid tap when the button is pressed.
                HttpManager.pay(this, 1, new RequestCallback() {
                    @Override
                    public void onSuccess(int type, ResultItem result) {
                        DialogUtils.hideProgressDialog();
                        if (1 == result.getIntValue("status")) {
                            // The order string from data is handed to Alipay with this activity as
                            // the callback, which later receives onAlipaySuccess or onAlipayError.
                            alipayUtils.startAlipay(mContext, result.getString("data"), VipCenterActivity.this);
                        } else {
                            ToastUtils.showShortToast(VipCenterActivity.this, result.getString("msg"));
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        DialogUtils.hideProgressDialog();
                        ToastUtils.showShortToast(mContext, msg);
                    }
                }, currentModel.getMoney(), 2, 1, 1);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Highlight and selection are updated together so the grid shows the plan the pay button
        // will charge.
        adapter.setCurrentcheck(position);
        currentModel = models.get(position);
    }

    @Override
    public void onSuccess(int type, ResultItem result) {
        DialogUtils.hideProgressDialog();
        // Only a status of 1 with a data list fills the grid; any other reply just closes the
        // dialog without a message.
        if (1 == result.getIntValue("status")) {
            List<ResultItem> data = result.getItems("data");
            if (data != null) {
                setData(data);
            }
        }

    }


    @Override
    public void onError(int code, String msg) {
        DialogUtils.hideProgressDialog();
        ToastUtils.showShortToast(this, msg);
    }

    /**
     * Entries are appended to models, the same list given to VipAdapter, so notifyDataSetChanged
     * is enough to show them; the month field is stored with setNum.
     */
    public void setData(List<ResultItem> dataItem) {
        for (ResultItem item : dataItem) {
            BeanModel model = new BeanModel();
            model.setMoney(item.getString("money"));
            model.setNum(item.getString("month"));
            models.add(model);
        }
        // The first plan becomes the default so paying works without a tap.
        if (!models.isEmpty()) {
            currentModel = models.get(0);
        }
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onAlipaySuccess() {
        ToastUtils.showShortToast(this, "支付成功");
    }

    @Override
    public void onAlipayError(String errorReason) {
        // The error reason is not shown; every failure gives the same message.
        ToastUtils.showShortToast(this, "支付失败");
    }
}
