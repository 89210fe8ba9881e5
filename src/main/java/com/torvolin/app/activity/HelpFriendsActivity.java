/*
 * Shows a "help your friends" screen. On creation it registers with ActivityManager, starts a
 * scale animation on the help button, requests earn-cash data and gives the download button a
 * rounded orange background. Tapping the help button opens a custom dialog with two share choices.
 * Refresh and load more both go through quest, with refreshType 0 or 1 passed on to
 * HttpManager.getEarnCash.
 */
package com.torvolin.app.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.torvolin.app.BaseActivity;
import com.torvolin.app.R;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.manager.ActivityManager;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.widget.CustomDialog;
import com.torvolin.app.widget.xrecycler.XRecyclerView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class HelpFriendsActivity extends BaseActivity implements RequestCallback, XRecyclerView.LoadingListener {

    @ViewInject(R.id.titleTv)
    TextView titleTv;
    @ViewInject(R.id.toolbar)
    Toolbar toolbar;
    @ViewInject(R.id.help_friends)
    Button helpFriends;
    @ViewInject(R.id.download)
    Button download;

    @Override
    public void initTitle() {
        titleTv.setText("帮好友助力吧");
    }

    @Override
    public void initView() {
        ActivityManager.addActivity(this);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.scale);
        // setFillAfter keeps the button at the animation's last frame when the animation ends, so
        // it does not snap back.
        animation.setFillAfter(true);
        helpFriends.startAnimation(animation);
        // The first load uses refreshType 0, the same value onRefresh uses.
        quest(0);
        // Built in code instead of a resource: opaque orange (255, 141, 1) with a corner radius of
        // 10 pixels.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.argb(255, 255,141,1));
        drawable.setCornerRadius(10);
        download.setBackground(drawable);
    }

    private void quest(int refreshType) {
        HttpManager.getEarnCash(this, refreshType, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_friends;
    }

    @Override
    public Toolbar getToolBar() {
        return toolbar;
    }

    @OnClick({R.id.help_friends, R.id.download})
    public void onClick(View v) {
        if (v.getId() == R.id.help_friends) {
            CustomDialog.Builder builder = new CustomDialog.Builder(this, R.layout.custom_dialog);
            // The negative choice only dismisses the dialog. The positive choice's listener runs
            // no code.
            builder.setNegativeButton("微信", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setPositionButton("朋友圈", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            }).create().show();
            // Runs after create().show(), and makes the builder's wechat_moments view visible on
            // the dialog that is now showing.
            builder.wechat_moments.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onRefresh() {
        quest(0);
    }

    @Override
    public void onLoadMore() {
        // refreshType 1 marks a load-more request, and 0 marks a refresh.
        quest(1);
    }

    @Override
    public void onSuccess(int type, ResultItem resultItem) {

    }

    @Override
    public void onError(int type, String errMsg) {

    }
}
