/*
 * Shows the review status for a product-sharing application as two panels that swap visibility.
 * The in-review panel is shown first; tapping the icon switches to the completed panel, from which
 * the user moves on to store management.
 */
package com.torvolin.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.torvolin.app.BaseActivity;
import com.torvolin.app.R;
import com.torvolin.app.manager.ActivityManager;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class DataUndeReviewActivity extends BaseActivity {

    @ViewInject(R.id.id_title_tv)
    TextView titleTv;

    @ViewInject(R.id.id_toolbar)
    Toolbar toolbar;
    
    @ViewInject(R.id.id_about_version)
    TextView versionTv;

    @ViewInject(R.id.inAuditing)
    RelativeLayout inAuditing;
    @ViewInject(R.id.auditCompleted)
    RelativeLayout auditCompleted;


    @Override
    public void initTitle() {
        titleTv.setText("商品分享功能申请");
    }

    @Override
    public void initView() {
        // Registers this screen with the activity manager's list.
        ActivityManager.addActivity(this);
        inAuditing.setVisibility(View.VISIBLE);
        // Only the in-review panel is visible when the screen opens.
        auditCompleted.setVisibility(View.GONE);
    }

    @Override
    public Toolbar getToolBar() {
        return toolbar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_data_undereview;
    }
    
    
    @OnClick({R.id.goCompleted,R.id.id_about_icon})
    public void onClick(View v){
        switch (v.getId()){

            case R.id.goCompleted:
                openActivity(new Intent(this,StoreManagementActivity.class));
                // Finishing here means Back from store management does not return to this status
                // screen.
                finish();
                break;

            case R.id.id_about_icon:
                inAuditing.setVisibility(View.GONE);
                auditCompleted.setVisibility(View.VISIBLE);
                break;
        }
    }

}
