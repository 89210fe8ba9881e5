/*
 * Shows the second, final step of account cancellation: a WebView with the cancellation notice, an
 * agreement checkbox, and buttons to cancel, read the agreement, or go on. Going on needs the box
 * checked and then a confirm dialog; only the dialog's positive button sends HttpManager.loginOut,
 * whose reply comes back through this class's RequestStringCallback methods. A reply with status 1
 * resets the stored uId and sends the user to MainActivity; any other reply or an error only shows
 * a toast and leaves the screen open.
 */
package com.torvolin.app.activity.setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.torvolin.app.BaseActivity;
import com.torvolin.app.MainActivity;
import com.torvolin.app.R;
import com.torvolin.app.activity.WebActivity;
import com.torvolin.app.callback.RequestStringCallback;
import com.torvolin.app.manager.ActivityManager;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.manager.SharedPreferencesManager;
import com.torvolin.app.model.UrlModel;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lljjcoder.citylist.Toast.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingS2Activity extends BaseActivity implements RequestStringCallback {
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.title)
    private TextView titleTv;


    @ViewInject(R.id.ck_check)
    private CheckBox ckCheck;
    @ViewInject(R.id.wb_webView)
    private WebView wbWebView;
    @ViewInject(R.id.tv_next)
    private TextView tvNext;


    @Override
    public void initTitle() {
        titleTv.setText("确认注销重要提醒");
    }

    @Override
    public void initView() {
        ActivityManager.addActivity(this);
        // Settings are applied before loadUrl so the notice page loads with JavaScript and DOM
        // storage already on.
        initWebSetting();
        wbWebView.loadUrl(UrlModel.EXPLAIN + "&tag=logout_prompt");

        ckCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tvNext.setBackground(ContextCompat.getDrawable(context, R.drawable.orange_shape_5));
                } else {
                    tvNext.setBackground(null);
                }
            }
        });
    }

    /**
     * 初始化 WebView设置
     */
    private void initWebSetting() {
        WebSettings webSettings = wbWebView.getSettings();

        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setAppCacheEnabled(true);// 设置H5的缓存打开,默认关闭
        webSettings.setDomStorageEnabled(true);// 设置支持DomStroage,一般都需要设置为true

        // 定位相关设置
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);
        // Long.MAX_VALUE sets no app-level cap on the H5 cache size.
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);

        // getDir with mode 0 (Context.MODE_PRIVATE) creates each directory under the app's private
        // storage if absent and returns it, giving the WebView separate cache, database and
        // geolocation paths.
        String appCachePath = getDir("appcache", 0).getPath();
        String databases = getDir("databases", 0).getPath();
        String geolocationDatabasePath = getDir("geolocation", 0).getPath();

        webSettings.setAppCachePath(appCachePath);// 缓存文件路径，应用缓存API才可使用
        webSettings.setDatabasePath(databases);// 设置数据库的存储路径
        webSettings.setGeolocationDatabasePath(geolocationDatabasePath);// 设置定位的数据库路径

        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_s2;
    }

    @Override
    public Toolbar getToolBar() {
        return toolbar;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_zhuxiao, R.id.tv_next})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_zhuxiao:
                startActivity(new Intent(this, WebActivity.class).putExtra("title", "抖吧注销协议").putExtra("url", UrlModel.EXPLAIN + "&tag=logout_agree"));
                break;
            case R.id.tv_cancel:
                finish();
                break;

            case R.id.tv_next:
                if (!ckCheck.isChecked()) {
                    ToastUtils.showShortToast(this, "请阅读并同意《抖吧注销协议》");
                    return;
                }
                // A checked box only opens this dialog; the request is sent only from the positive
                // button, after the dialog is dismissed, passing 1 and this activity as the
                // callback.
                new AlertDialog.Builder(this).setTitle("注销账号").setMessage("确认注销,抖吧将处理您的申请,并删除账号信息、手机号、第三方授权，再次登录将会创建一个新账号。").setPositiveButton("确认注销", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        HttpManager.loginOut(SettingS2Activity.this, 1, SettingS2Activity.this);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();

                break;
        }
    }


    @Override
    protected void onDestroy() {
        // Loading an empty URL, then destroying and dropping the WebView, releases it before the
        // activity is removed from ActivityManager and torn down.
        wbWebView.loadUrl("");
        wbWebView.destroy();
        wbWebView = null;
        ActivityManager.removeActivity(this);
        super.onDestroy();
    }


    @Override
    public void onSuccess(int what, String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // Only status 1 counts as success; any other value shows the server's msg text. A
            // missing status or msg field, or data that is not JSON, throws JSONException, which
            // is only logged, so the user sees nothing.
            if (1 == jsonObject.getInt("status")) {
                ToastUtils.showShortToast(context, "注销成功。");
                // Overwrites the stored uId with "0" before ActivityManager.exit and finish, then
                // MainActivity is opened with a tab extra of 100.
                SharedPreferencesManager.writeStringToPreferences("uId", "0");
                ActivityManager.exit();
                finish();
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("tab", 100);
                openActivity(intent);
            } else {
                ToastUtils.showShortToast(context, jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onError(int what, String msg) {
        // A failed request only shows msg; the dialog is already gone, so the user can press next
        // again.
        ToastUtils.showShortToast(context, msg);

    }
}
