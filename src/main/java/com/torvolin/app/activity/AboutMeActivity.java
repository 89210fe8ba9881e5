/*
 * About screen: it shows the app version name and offers three links. One opens a chat through an
 * ACTION_VIEW intent on a custom-scheme URI. The other two open the service agreement and the
 * privacy policy in WebActivity, passing a title and a URL as extras.
 */
package com.torvolin.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.torvolin.app.BaseActivity;
import com.torvolin.app.R;
import com.torvolin.app.model.UrlModel;
import com.torvolin.app.utils.APKVersionCodeUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class AboutMeActivity extends BaseActivity {

    @ViewInject(R.id.toolbar)
    Toolbar toolbar;
    @ViewInject(R.id.titleTv)
    TextView titleTv;
    @ViewInject(R.id.id_about_version)
    TextView versionTv;

    @Override
    public void initTitle() {
        titleTv.setText("关于我们");
    }

    @Override
    public void initView() {
        // The version name comes from APKVersionCodeUtils using this activity as the context.
        versionTv.setText("当前版本:"+ APKVersionCodeUtils.getVerName(this));
    }

    @Override
    public Toolbar getToolBar() {
        return toolbar;
    }

    /**
     * The xUtils annotation binds all three view ids to this one handler, which tells them apart
     * by id.
     */
    @OnClick({R.id.id_about_agreement, R.id.id_about_agreement2,R.id.id_about_mobile})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_about_mobile:
                Intent intent=new Intent("android.intent.action.VIEW", Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789"));
                startActivity(intent);
                break;
            case R.id.id_about_agreement:
                // Both agreement pages share the base URL UrlModel.EXPLAIN and differ only in the
                // appended tag parameter.
                openActivity(new Intent(this, WebActivity.class).putExtra("title", "服务协议").putExtra("url", UrlModel.EXPLAIN + "&tag=fwxy"));
                break;
            case R.id.id_about_agreement2:
                openActivity(new Intent(this, WebActivity.class).putExtra("title", "隐私政策").putExtra("url", UrlModel.EXPLAIN + "&tag=yszc"));
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_me;
    }
}
