/*
 * Registration screen that checks the phone, code, password and agreement input, passes requests
 * to the presenter and reacts to its callbacks. Tapping get-code checks the number and asks for a
 * code. A non-empty reply to getCheckCode starts a one-second Timer, and its ticks go to a Handler
 * that counts down on the button label. Tapping register puts the fields into a
 * LoginByPassRequest. A non-empty user id from register stores the account, opens login and closes
 * this screen. The activity joins ActivityManager in onCreate and leaves it in onDestroy, after
 * stopping the timer.
 */
package com.torvolin.app.activity.regist;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvolin.app.R;
import com.torvolin.app.activity.WebActivity;
import com.torvolin.app.activity.LoginActivity;
import com.torvolin.app.base.AppBaseActivity;
import com.torvolin.app.common.ActivityManager;
import com.torvolin.app.entity.request.LoginByPassRequest;
import com.torvolin.app.utils.Utils;

import java.util.Timer;
import java.util.TimerTask;

public class RegisterActivity extends AppBaseActivity<IRegisterPresenter> implements IRegisterView {
    private static final String TAG = "RegisterActivity";
    /**
     * The last phone number and code read from the inputs; register also saves mobile after a
     * successful sign-up.
     */
    private String mobile,code;
    @BindView(R.id.id_register_phoneEt)
    EditText id_register_phoneEt;
    @BindView(R.id.id_register_codeEt)
    EditText id_register_codeEt;
    @BindView(R.id.id_register_pwdEt)
    EditText id_register_pwdEt;
    @BindView(R.id.id_register_aginPwdEt)
    EditText id_register_aginPwdEt;
    @BindView(R.id.id_register_getCode)
    TextView id_register_getCode;
    @BindView(R.id.id_register_checked)
    CheckBox id_register_checked;
    private String pwd,aginPwd;
    /**
     * Seconds left on the resend countdown; each timer tick takes one off, and it goes back to 60
     * when it runs out.
     */
    private int time= 60;
    /**
     * setTask creates the timer and task together and cancleTask clears them together; a non-null
     * task means a countdown is running.
     */
    private Timer timer;
    private TimerTask task;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_register);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.addActivity(this);
    }

    @Override
    protected IRegisterPresenter initPresenter() {
        return new RegisterPresenter();
    }

    /**
     * Login and close both just finish this screen; the code and register buttons must first pass
     * the base-class checkSubmit gate.
     */
    @OnClick({R.id.id_register_close,R.id.id_register_txt,R.id.id_register_getCode,R.id.id_register_registerBt,R.id.id_register_login})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.id_register_login:
            case R.id.id_register_close:
                finish();
                break;
            case R.id.id_register_getCode:
                if(checkSubmit()){
                    // The number is read here, not in getCode, because getCode sends whatever
                    // mobile holds.
                    mobile =id_register_phoneEt.getText().toString();
                    if(checkMoble(mobile)){
                        getCode();
                    }
                }
                break;
            case R.id.id_register_registerBt:
                if(checkSubmit()){
                    doRegister();
                }
                break;
            case R.id.id_register_txt:
                // Opens the agreement page in WebActivity, passing its title and address as
                // extras.
                openActivity(new Intent(this,WebActivity.class).putExtra("title", "注册协议").putExtra("url", "http://www.register-site.example/new/g=api&m=Message&a=explain&tag=zcxy"));
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        getPresenter().getCheckCode(mobile);
    }

    /**
     * 注册
     */
    private void doRegister() {
        // Every field is read again on each attempt, so edits made since the last tap are always
        // used.
        mobile = id_register_phoneEt.getText().toString();
        code = id_register_codeEt.getText().toString();
        pwd = id_register_pwdEt.getText().toString();
        aginPwd = id_register_aginPwdEt.getText().toString();
        if(checkIsRegister(mobile,pwd,aginPwd,code))
        {
            LoginByPassRequest request = new LoginByPassRequest();
            request.setUsername(mobile);
            request.setPassword(pwd);
            request.setCode(code);
            getPresenter().register(request);
        }
    }

    /**
     * Shows one message and returns false if the number is empty or Utils.isMobile rejects it; the
     * empty test comes first.
     */
    private boolean checkMoble(String moble) {
        if (TextUtils.isEmpty(moble)) {
            showMsg("请输入手机号码");
            return false;
        } else if (!Utils.isMobile(moble)) {
            showMsg("请输入正确的手机号码");
            return false;
        }
        return true;
    }

    /**
     * 验证注册
     */
    private boolean checkIsRegister(String mobile, String pwd, String aginPwd, String code) {
        if (!checkMoble(mobile))
            return false;
        if (TextUtils.isEmpty(code)) {
            showMsg("请输入验证码");
            return false;
        }
        if(TextUtils.isEmpty(pwd))
        {
            showMsg("请输入密码");
            return false;
        }
        if(TextUtils.isEmpty(aginPwd))
        {
            showMsg("请再次输入密码");
            return false;
        }
        // pwd is known to be non-empty here, so calling equals on it cannot throw.
        if(!pwd.equals(aginPwd))
        {
            showMsg("两次输入的密码不一致");
            return false;
        }
        if(!id_register_checked.isChecked())
        {
            showMsg("请阅读并同意《抖吧注册会员协议》");
            return false;
        }
        return true;
    }

    /**
     * 获取验证码，定时器
     */
    private void setTask() {
        // Returns early while a countdown runs, so a second successful code request does not
        // schedule a second task.
        if (task != null)
            return;
        if (timer == null)
            timer = new Timer();
        if (task == null) {
            task = new TimerTask() {
                @Override
                public void run() {
                    // The task runs on the Timer's own thread, so it only posts a message and
                    // never touches views itself.
                    handler.sendEmptyMessage(0);
                }
            };
        }
        // With zero delay the first tick comes at once, so the label shows 59s right after the
        // reply; the 60th tick brings time to 0.
        timer.schedule(task, 0, 1000);
    }

    /**
     * Each message is one tick. While time stays above 0 the button is disabled and shows the
     * seconds left. At 0 the timer stops, the count resets to 60 and the button works again.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            time--;
            if (time > 0) {
                id_register_getCode.setClickable(false);
                id_register_getCode.setFocusable(false);
                id_register_getCode.setSelected(false);
                id_register_getCode.setText("(" + time + "s)后重新获取");
            } else {
                // The timer is stopped before the count resets, so no more ticks use the new
                // value.
                cancleTask();
                time = 60;
                id_register_getCode.setClickable(true);
                id_register_getCode.setFocusable(true);
                id_register_getCode.setSelected(true);
                id_register_getCode.setText("重新获取");
            }
        }
    };

    /**
     * The null checks let this run when no countdown is active, as it does from onDestroy.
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

    @Override
    protected void onDestroy() {
        // Stops the timer before teardown so that no tick is posted after the views are gone.
        cancleTask();
        ActivityManager.removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void getCheckCode(String result) {
        if(!TextUtils.isEmpty(result))
        {
            setTask();
        }
    }

    @Override
    public void register(String userId) {
        // Only a non-empty user id counts as success; otherwise nothing happens. On success the
        // id, phone and password are stored as preferences before the login screen opens.
        if (!TextUtils.isEmpty(userId)) {
            showMsg("注册成功.");
            addPreferenceData("uId", userId);
            addPreferenceData("mobile", mobile);
            addPreferenceData("password", pwd);
            openActivity(new Intent(this,LoginActivity.class));
            finish();
        }
    }
}
