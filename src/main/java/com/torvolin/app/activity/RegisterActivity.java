/*
 * Registration screen: it collects a phone number, an SMS code and a password typed twice, checks
 * them locally, then sends them through HttpManager and gets the replies back through its own
 * RequestCallback methods. Tapping the code button starts a one-second Timer whose TimerTask posts
 * to a Handler, which counts the time field down on the main thread and makes the button usable
 * again at zero. Request code 0 marks the code request and 1 the register request. Only a register
 * reply with status 1 stores the returned id and credentials in shared preferences and in the
 * app-wide login state, then finishes with RESULT_OK.
 */
package com.torvolin.app.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.torvolin.app.BaseActivity;
import com.torvolin.app.R;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.common.IAppState;
import com.torvolin.app.entity.LoginInfo;
import com.torvolin.app.manager.ActivityManager;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.manager.SharedPreferencesManager;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.model.UrlModel;
import com.torvolin.app.utils.Constant;
import com.torvolin.app.utils.Utils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnCheckedChange;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lljjcoder.citylist.Toast.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;

public class RegisterActivity extends BaseActivity implements RequestCallback {
    @ViewInject(R.id.id_register_phoneEt)
    EditText phoneEt;
    @ViewInject(R.id.id_register_getCode)
    TextView getCodeTv;
    @ViewInject(R.id.id_register_codeEt)
    EditText codeEt;
    @ViewInject(R.id.id_register_pwdEt)
    EditText pwdEt;
    @ViewInject(R.id.id_register_aginPwdEt)
    EditText aginPwdEt;

    /**
     * These hold the field text as it was at the moment of the click. onSuccess later reads mobile
     * and pwd, so it stores what was submitted, not whatever the fields show when the reply
     * arrives.
     */
    private String mobile;
    private String code;
    private String pwd;
    private String aginPwd;
    /**
     * timer and task are created together in setTask and cleared together in cancleTask. A
     * non-null task means a countdown is running.
     */
    private Timer timer;
    private TimerTask task;
    /**
     * The timer thread cannot touch views, so each tick arrives here on the activity's thread.
     * Every message decrements time once. Starting from 60, the first tick shows 59s. The 60th
     * tick reaches 0, which stops the timer, resets time to 60 and re-enables the button.
     */
    Handler handler = new Handler() {
        public void dispatchMessage(android.os.Message msg) {
            super.dispatchMessage(msg);
            time--;
            if (time > 0) {
                // While counting, the button is not clickable and not selected. The selected state
                // is the idle look that initView sets and the zero branch restores.
                getCodeTv.setClickable(false);
                getCodeTv.setFocusable(false);
                getCodeTv.setSelected(false);
                getCodeTv.setText("(" + time + "s)后重新获取");
            } else {
                cancleTask();
                time = 60;
                getCodeTv.setClickable(true);
                getCodeTv.setFocusable(true);
                getCodeTv.setSelected(true);
                getCodeTv.setText("重新获取");
            }
        }
    };
    /**
     * Seconds left in the countdown. It is put back to 60 only when a countdown reaches zero.
     */
    private int time = 60;
    /**
     * Mirrors the agreement checkbox. checkIsRegister refuses to register while this is false.
     */
    private boolean isReadTxt = false;

    @Override
    public void initTitle() {

    }

    @Override
    public Toolbar getToolBar() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {
        ActivityManager.addActivity(this);
        // Starts the code button in the same selected state that the handler restores after a
        // countdown.
        getCodeTv.setSelected(true);
    }

    @OnCheckedChange(R.id.id_register_chb)
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        isReadTxt = b;
    }

    @OnClick({R.id.id_register_close, R.id.id_register_txt, R.id.id_register_login, R.id.id_register_registerBt, R.id.id_register_getCode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_register_close://退出当前界面
                finish();
                break;
            case R.id.id_register_txt://用户注册协议-H5
                // The agreement page opens in WebActivity. A tag parameter is appended to
                // UrlModel.EXPLAIN with "&", so that URL is expected to already carry a query
                // string.
                openActivity(new Intent(this, WebActivity.class).putExtra("title", "注册协议").putExtra("url", UrlModel.EXPLAIN + "&tag=" + "zcxy"));
                break;
            case R.id.id_register_login://返回登录界面
                finish();
                break;
            case R.id.id_register_registerBt://注册
                mobile = phoneEt.getText().toString();
                code = codeEt.getText().toString();
                pwd = pwdEt.getText().toString();
                aginPwd = aginPwdEt.getText().toString();

                // The request is sent only after every local check passes. Request code 1 lets
                // onSuccess recognise the register reply. The location string from
                // Constant.getLnglat is sent along with it.
                if (checkIsRegister(mobile, pwd, aginPwd, code)) {
                    HttpManager.register(this, 1, this, mobile, pwd, Constant.getLnglat(), code);
                }

                break;
            case R.id.id_register_getCode://获取验证码
                mobile = phoneEt.getText().toString();
                if (checkMoble(mobile)) {
                    // The countdown starts as soon as the request is sent, without waiting for the
                    // reply. The button stays locked for 60 seconds whatever the reply turns out
                    // to be.
                    HttpManager.get_code(this, 0, this, mobile);
                    setTask();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is stopped before super.onDestroy so no further ticks reach the handler while
        // the views are torn down.
        cancleTask();
        ActivityManager.removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void onSuccess(int requestCode, ResultItem object) {
        // The server message is toasted for every reply, including the code request and
        // registrations that the server refuses.
        ToastUtils.showShortToast(this, object.getString("msg"));
        if (1 == requestCode) {
            // The data field carries the new user id. It goes into preferences and into the
            // LoginInfo given to IAppState, so other screens can read the user as logged in.
            if (1 == object.getIntValue("status")) {//注册成功
                SharedPreferencesManager.writeStringToPreferences("uId", object.getString("data"));
                SharedPreferencesManager.writeStringToPreferences("username", mobile);
                SharedPreferencesManager.writeStringToPreferences("mobile", mobile);
                SharedPreferencesManager.writeStringToPreferences("password", pwd);
                LoginInfo info = new LoginInfo();
                info.setuId(object.getString("data"));
                info.setMobile(mobile);
                info.setPassword(pwd);
                IAppState.Factory.build().setLoginInfo(info);
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onError(int requestCode, String msg) {
        ToastUtils.showShortToast(this, msg);
    }

    /*
 * 验证码任务
 * */
    private void setTask() {
        // If a countdown is already running, a second tap returns here instead of scheduling a
        // second task on the same timer.
        if (task != null) {
            return;
        }
        if (timer == null) {
            timer = new Timer();
        }
        if (task == null) {
            task = new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(0);
                }
            };
        }
        // A delay of 0 makes the first tick fire at once, so the label changes immediately.
        // Further ticks follow every 1000 ms.
        timer.schedule(task, 0, 1 * 1000);
    }

    /**
     * Both objects are cancelled and nulled, so the next setTask builds fresh ones; a cancelled
     * java.util.Timer cannot schedule again. Calling this when nothing is running does nothing.
     */
    private void cancleTask() {
        if (task != null) {
            task.cancel();
            task = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    /**
     * 验证手机号码是否正确
     */
    private boolean checkMoble(String mobile) {
        // The empty check comes before the format check so each case gets its own toast.
        // Utils.isMobile decides what counts as a valid number.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showShortToast(this, "请输入手机号码");
            return false;
        }

        if (!Utils.isMobile(mobile)) {
            ToastUtils.showShortToast(this, "请输入正确的手机号码");
            return false;
        }
        return true;
    }

    /**
     * 所有条件是否满足
     */
    private boolean checkIsRegister(String mobile, String pwd, String aginPwd, String code) {
        // Checks run in field order and stop at the first failure, so only one toast appears, for
        // the topmost problem. Example: a valid phone, an empty code and mismatched passwords
        // produce only the code prompt.
        if (!checkMoble(mobile)) {
            return false;
        }

        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShortToast(this, "请输入验证码");
            return false;
        }

        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showShortToast(this, "请输入密码");
            return false;
        }

        if (TextUtils.isEmpty(aginPwd)) {
            ToastUtils.showShortToast(this, "请再次输入密码");
            return false;
        }

        // Compared only after both passwords are known to be non-empty. The match must be exact,
        // so a trailing space makes the two differ.
        if (!pwd.equals(aginPwd)) {
            ToastUtils.showShortToast(this, "两次输入的密码不一致");
            return false;
        }

        // The agreement checkbox is checked last, after all the text fields are valid.
        if (!isReadTxt) {
            ToastUtils.showShortToast(this, "请阅读并同意《抖吧注册会员协议》");
            return false;
        }

        return true;
    }
}
