/*
 * Handles sign-in by phone number and password, and starts QQ and WeChat sign-in. Stored mobile
 * and password prefill the fields; the login button validates the input, shows a progress dialog
 * and sends the credentials with Constant.getLnglat() through HttpManager.login, with this
 * activity as the callback. On status 1 the uId, mobile and password go to preferences and the app
 * state, login listeners are notified and the activity finishes with RESULT_OK. A successful
 * registration finishes the same way, and the QQ result reaches the listener through
 * onActivityResult.
 */
package com.torvolin.app.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.torvolin.app.BaseActivity;
import com.torvolin.app.activity.main.MainActivity;
import com.torvolin.app.R;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.common.IAppState;
import com.torvolin.app.entity.LoginInfo;
import com.torvolin.app.manager.ActivityManager;
import com.torvolin.app.manager.CallbackManager;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.manager.SharedPreferencesManager;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.utils.Constant;
import com.torvolin.app.utils.DialogUtils;
import com.torvolin.app.utils.Utils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lljjcoder.citylist.Toast.ToastUtils;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * Implementing RequestCallback makes this activity the receiver of the password-login response in
 * onSuccess and onError.
 */
public class LoginActivity extends BaseActivity implements RequestCallback {

    /**
     * Request code for RegisterActivity; onActivityResult matches it to treat a successful
     * registration as a completed login.
     */
    private static final int REGISTER = 0xe1;
    @ViewInject(R.id.id_login_accountEt)
    EditText accountEt;
    @ViewInject(R.id.id_login_pwdEt)
    EditText pwdEt;
    @ViewInject(R.id.id_login_isAuto)
    CheckBox checkBox;

    /**
     * Filled by checkLogin and read again in onSuccess, so the values saved are exactly the ones
     * that were sent.
     */
    private String mobile;
    private String pwd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public Toolbar getToolBar() {
        return null;
    }

    @Override
    public void initTitle() {
    }

    @Override
    public void initView() {
        ActivityManager.addActivity(this);
        // These locals shadow the fields and serve only to prefill the form.
        String mobile = SharedPreferencesManager.readStringFormPreferences("mobile");
        String pwd = SharedPreferencesManager.readStringFormPreferences("password");

        // Prefill only when both values are stored; a lone mobile or password is not shown.
        if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(pwd)) {
            accountEt.setText(mobile);
            pwdEt.setText(pwd);
        }
    }

    @OnClick({R.id.wxlogin, R.id.qqlogin, R.id.id_login_loginBt, R.id.id_login_close, R.id.id_login_register,
            R.id.id_login_forgetPwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_login_close:
                finish();
                break;
            case R.id.id_login_loginBt:
                // The request is sent only after every field check passes, so the progress dialog
                // never opens for invalid input.
                if (checkLogin()) {
                    DialogUtils.showProgressDialog(this);
                    HttpManager.login(this, 0, this, mobile, pwd, Constant.getLnglat());
                }
                break;
            case R.id.id_login_register:
                startActivityForResult(new Intent(this, RegisterActivity.class), REGISTER);
                break;
            case R.id.id_login_forgetPwd:
                openActivity(new Intent(this, FindPwdActivity.class));
                break;
            case R.id.qqlogin://QQ登录
                Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
                // Login starts only when the SDK has no valid session; otherwise the click does
                // nothing.
                if (!mTencent.isSessionValid()) {
                    mTencent.login(this, "all", listener);
                }
                break;
            case R.id.wxlogin://微信登录
                String WX_APPID = "YOUR_WX_APP_ID";
                // 通过WXAPIFactory工厂,获得IWXAPI的实例
                IWXAPI api = WXAPIFactory.createWXAPI(this, WX_APPID, true);
                api.registerApp(WX_APPID);
                SendAuth.Req req = new SendAuth.Req();
                // Asks for user-info scope; sendReq only hands the request to the WeChat app.
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                api.sendReq(req);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //如果注册成功返回,则直接登录成功,返回登录成功状态
        if (resultCode == RESULT_OK && requestCode == REGISTER) {
            setResult(RESULT_OK);
            CallbackManager.sendOnLoginChangeListener(true);
            finish();
        }
        // QQ login request code
        if (requestCode == 11101) {
            // Passes the QQ result to the SDK, which then calls back into the listener below.
            Tencent.onActivityResultData(requestCode, resultCode, data, listener);
        }
    }

    /**
     * Checks run in order and stop at the first failure with its own toast: empty mobile, invalid
     * mobile, empty password, then length; for example a valid number with password "12345" fails
     * only the length check.
     */
    private boolean checkLogin() {
        mobile = accountEt.getText().toString();
        pwd = pwdEt.getText().toString();

        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showShortToast(this, "请输入手机号");
            return false;
        }
        if (!Utils.isMobile(mobile)) {
            ToastUtils.showShortToast(this, "请输入正确的手机号");
            return false;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showShortToast(this, "请输入密码");
            return false;
        }
        // A password needs at least six characters; five or fewer is rejected.
        if (6 > pwd.length()) {
            ToastUtils.showShortToast(this, "密码不能少于6位");
            return false;
        }
        return true;
    }

    @Override
    public void onSuccess(int reqType, ResultItem response) {
        // The server message is shown whatever the status, so failed logins also report their
        // reason.
        DialogUtils.hideProgressDialog();
        ToastUtils.showShortToast(LoginActivity.this, response.getString("msg"));
        if (1 == response.getIntValue("status")) {
            // For this login the data field itself is the user id, unlike the QQ reply, where it
            // is an object holding uid.
            SharedPreferencesManager.writeStringToPreferences("uId", response.getString("data"));
            SharedPreferencesManager.writeStringToPreferences("username", mobile);
            SharedPreferencesManager.writeStringToPreferences("mobile", mobile);
            SharedPreferencesManager.writeStringToPreferences("password", pwd);
            LoginInfo info = new LoginInfo();
            info.setuId(response.getString("data"));
            info.setMobile(mobile);
            info.setPassword(pwd);
            // Also kept in the app state, so code reading IAppState gets the same login as the
            // stored preferences.
            IAppState.Factory.build().setLoginInfo(info);
            CallbackManager.sendOnLoginChangeListener(true);
            // After a log-out every screen was closed: the main screen opens again.
            if (getIntent().getBooleanExtra("newLogin", false)) {
                startActivity(new Intent(this, MainActivity.class));
            }
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onError(int reqType, String msg) {
        DialogUtils.hideProgressDialog();
        ToastUtils.showShortToast(LoginActivity.this, msg);
    }

    @Override
    protected void onDestroy() {
        ActivityManager.removeActivity(this);
        super.onDestroy();
    }

    //QQ的回调接口
    IUiListener listener = (new IUiListener() {

        @Override
        public void onComplete(Object obj) {
            JSONObject jo = (JSONObject) obj;
            //openid
            final String openID = jo.optString("openid");
            HttpManager.qqLogin(LoginActivity.this, 0, new RequestCallback() {
                @Override
                public void onSuccess(int reqType, ResultItem response) {
                    if (!TextUtils.isEmpty(response.getString("msg"))) {
                        ToastUtils.showShortToast(LoginActivity.this, response.getString("msg"));
                    }
                    if (1 == response.getIntValue("status")) {
                        // The uid is read from inside the data object; the account fields are
                        // cleared because QQ login has no phone number or password.
                        SharedPreferencesManager.writeStringToPreferences("uId", response.getItem("data").getString("uid"));
                        SharedPreferencesManager.writeStringToPreferences("username", "");
                        SharedPreferencesManager.writeStringToPreferences("mobile", "");
                        SharedPreferencesManager.writeStringToPreferences("password", "");
                        CallbackManager.sendOnLoginChangeListener(true);
                        // Unlike the password login, this path always opens MainActivity, whether
                        // or not newLogin was passed.
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        setResult(RESULT_OK);
                        finish();
                    }
                }

                @Override
                public void onError(int reqType, String msg) {
                    ToastUtils.showShortToast(LoginActivity.this, msg);
                }
            }, openID, Constant.getLnglat());
        }

        @Override
        public void onError(UiError arg0) {
            // QQ SDK errors are only logged; no message is shown to the user.
            Logger.d(arg0.errorMessage);
        }

        @Override
        public void onCancel() {

        }

    });
}
