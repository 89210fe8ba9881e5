/*
 * Lets a user apply for the video-goods feature once two prerequisites are done: real-name
 * verification and a video upload. On start it fetches the review state through
 * HttpManager.userReview, which sets the two prerequisite rows, the apply button and canGo.
 * Tapping an unfinished row opens either verification for a result or the video shooting screen. A
 * RESULT_OK return from verification runs the fetch again. The apply button submits through
 * HttpManager.doGoodsReview only when canGo is set, and this activity's own onSuccess and onError
 * receive that submission's response.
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
import com.torvolin.app.utils.Utils;
import com.torvolin.app.activity.ShootingActivity;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lljjcoder.citylist.Toast.ToastUtils;

/**
 * 视频商品添加功能申请
 * 1、完成实名认证
 * 2、完成视频上传
 */
public class StoreActivity extends BaseActivity implements RequestCallback {
    @ViewInject(R.id.toolbar)
    Toolbar toolbar;
    @ViewInject(R.id.toolbar_title)
    TextView titleTv;
    //完成实名认证-申请按钮状态
    @ViewInject(R.id.id_statusTv2)
    TextView statusTv2;
    //完成视频上传-申请按钮状态
    @ViewInject(R.id.id_statusTv1)
    TextView statusTv1;

    @ViewInject(R.id.id_bt)
    TextView bt;

    @Override
    public int getLayoutId() {
        return R.layout.activity_store;
    }

    /**
     * Set by request() to true only when both id_review and video_review are done. It stays false
     * until the first successful fetch, so a tap on the apply button before then does nothing. It
     * does not look at goods_review, although the button's clickable state does.
     */
    private boolean canGo = false;

    @Override
    public void initTitle() {
        titleTv.setText("视频商品添加功能申请");
    }

    @Override
    public void initView() {
        // The review state is fetched every time the view is initialised. Until the response
        // arrives, the rows and the button keep their layout defaults.
        request();
    }

    /**
     * Fetches the review state and redraws both rows and the button; onActivityResult also calls
     * it as a refresh. A status other than 1 shows the server msg and leaves the views and canGo
     * unchanged.
     */
    private void request() {
        HttpManager.userReview(this, 0, new RequestCallback() {
            @Override
            public void onSuccess(int requestId, ResultItem result) {
                int status = result.getIntValue("status");
                if (1 == status) {
                    ResultItem data = result.getItem("data");
                    //是否完成申请
                    boolean video_review = data.getBooleanValue("video_review", 1);
                    boolean id_review = data.getBooleanValue("id_review", 1);
                    int goods_review = data.getIntValue("goods_review");
                    //完成实名认证-申请按钮状态
                    statusTv2.setText(id_review ? "已完成" : "去完成");
                    statusTv2.setSelected(id_review);
                    // A finished step is shown selected and made unclickable so it cannot be
                    // entered again. For example, id_review true gives 已完成, selected, not
                    // clickable; false gives 去完成 and a clickable row.
                    statusTv2.setClickable(!id_review);

                    //完成视频上传-申请按钮状态
                    statusTv1.setText(video_review ? "已完成" : "去完成");
                    statusTv1.setSelected(video_review);
                    statusTv1.setClickable(!video_review);

                    // 立即申请
                    bt.setClickable(0 == goods_review && video_review && id_review);
                    // The button is active only when goods_review is 0 and both steps are done.
                    // For example, goods_review 2 with both steps done leaves it inactive and
                    // labelled 审核中.
                    bt.setSelected(0 == goods_review && video_review && id_review);
                    // The nested conditional maps 2 to 审核中 and 1 to 已通过审核. Any other value,
                    // including 0, gives 立即申请.
                    bt.setText(2 == goods_review ? "审核中" : 1 == goods_review ? "已通过审核" : "立即申请");
                    canGo = video_review && id_review;
                } else {
                    ToastUtils.showShortToast(StoreActivity.this, result.getString("msg"));
                }
            }

            @Override
            public void onError(int requestId, String result) {
                ToastUtils.showShortToast(StoreActivity.this, result);
            }
        });
    }

    @Override
    public Toolbar getToolBar() {
        return toolbar;
    }

    /**
     * Routes the three tappable views. Rows made unclickable by request() do not reach this
     * method.
     */
    @OnClick(value = {R.id.id_statusTv1, R.id.id_statusTv2, R.id.id_bt})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_statusTv1:
                addVideo();
                break;
            case R.id.id_statusTv2:
                // Request code 1024 is matched in onActivityResult to refresh the page after
                // verification.
                openActivityForResult(new Intent(this, RealNameAuthenticationActivity.class), 1024);
                break;
            case R.id.id_bt:
                // Guarded by canGo as well as by the button's clickable state. The response goes
                // to this activity's own onSuccess and onError.
                if (canGo) {
                    //提交资料
                    HttpManager.doGoodsReview(this, 1, this);
                }
                break;
        }
    }

    /**
     * 1、完成视频上传
     */
    private void addVideo() {
        // A logged-out user is sent to login instead; this method then returns without opening the
        // shooting screen.
        if (!Utils.isLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        Intent intent = new Intent(this, ShootingActivity.class);
        startActivity(intent);
    }

    @Override
    public void onSuccess(int requestId, ResultItem result) {
        int status = result.getIntValue("status");
        if (1 == status) {
            ToastUtils.showShortToast(this, "您的申请已成功,等待系统审核.请耐心等待");
            openActivity(new Intent(this, DataUndeReviewActivity.class));
            finish();
        } else {
            ToastUtils.showShortToast(this, result.getString("msg"));
        }
    }

    @Override
    public void onError(int requestId, String result) {
        ToastUtils.showShortToast(this, result);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return for request code 1024 triggers a refresh; a cancelled return
        // keeps the current state.
        if (1024 == requestCode) {
            if (RESULT_OK == resultCode) {
                //刷新页面
                request();
            }
        }
    }
}
