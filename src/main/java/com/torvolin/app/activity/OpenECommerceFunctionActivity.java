/*
 * Shows a two-panel screen for turning on shop features: a first panel (funcLayout) and a second
 * one (cmfuncLayout) that the goed button swaps in. The toolbar back arrow walks back through the
 * panels and closes the screen only from the first panel. The cmp button opens
 * StoreManagementActivity and closes this screen. The list paging callbacks adjust page and send
 * the same audio-type request; a reply shows a toast only when its status is not 1, and an error
 * always shows one.
 */
package com.torvolin.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.torvolin.app.BaseActivity;
import com.torvolin.app.R;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.manager.ActivityManager;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.utils.DialogUtils;
import com.torvolin.app.widget.xrecycler.XRecyclerView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lljjcoder.citylist.Toast.ToastUtils;

public class OpenECommerceFunctionActivity extends BaseActivity implements RequestCallback, XRecyclerView.LoadingListener {
    @ViewInject(R.id.id_toolbar_title)
    TextView titleTv;
    @ViewInject(R.id.toolbar)
    Toolbar toolbar;
    @ViewInject(R.id.funcLayout)
    RelativeLayout funcLayout;//功能
    @ViewInject(R.id.cmfuncLayout)
    RelativeLayout cmfuncLayout;
    @ViewInject(R.id.absoluteMusicTitle)
    TextView absoluteMusicTitle;
    @ViewInject(R.id.djTitle)
    TextView djTitle;

    private int page = 1;


    @Override
    public int getLayoutId() {
        return R.layout.activity_openecf;
    }

    @Override
    public void initView() {
        // Adds this screen to ActivityManager's registry of activities.
        ActivityManager.addActivity(this);
        //返回上一层
        getToolBar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From the first panel, back closes the screen; from the second, it swaps the
                // panels back. If neither panel is visible, the press does nothing.
                if (funcLayout.getVisibility() == View.VISIBLE) {
                    finish();
                } else if (cmfuncLayout.getVisibility() == View.VISIBLE) {
                    funcLayout.setVisibility(View.VISIBLE);
                    cmfuncLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void initTitle() {
        titleTv.setText("开通电商功能");
    }

    @Override
    public Toolbar getToolBar() {
        return toolbar;
    }

    @OnClick({R.id.cmp, R.id.goed})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.cmp: {
                openActivity(new Intent(this, StoreManagementActivity.class));
                // Finishing right after opening means that pressing back in store management does
                // not return here.
                finish();
            }
            break;
            case R.id.goed: {
                funcLayout.setVisibility(View.GONE);
                cmfuncLayout.setVisibility(View.VISIBLE);
                // The second panel opens with djTitle dimmed to half opacity and
                // absoluteMusicTitle at full opacity.
                djTitle.setAlpha((float) 0.5);
                absoluteMusicTitle.setAlpha((float) 1);
            }
            break;
            default:
                break;
        }
    }

    private void quest(int type) {
        HttpManager.getAudioType(this, 0, this);
    }

    @Override
    public void onSuccess(int method, ResultItem result) {
        DialogUtils.hideProgressDialog();
        // Status 1 counts as success and shows nothing; any other status shows the server's msg.
        // The progress dialog is hidden in both cases.
        if (1 != result.getIntValue("status")) {
            ToastUtils.showShortToast(this, result.getString("msg"));
        }
    }

    @Override
    public void onError(int method, String desc) {
        ToastUtils.showShortToast(this, desc);
    }

    @Override
    public void onRefresh() {
        // Refresh goes back to the first page, while load more moves ahead one page before sending
        // the request.
        page = 1;
        quest(0);
    }

    @Override
    public void onLoadMore() {
        page++;
        quest(1);
    }
}
