/*
 * Runs the first step of password recovery: the user enters a phone number, requests a
 * verification code, then goes on with the number and the typed code. A code request goes through
 * HttpManager with this activity as the callback. A successful reply starts a one-second Timer
 * that counts the shared time field down from 60. Each tick hands off to the main-thread handler,
 * which redraws the get-code button from that field.
 */
package com.torvolin.app.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.torvolin.app.BaseActivity;
import com.torvolin.app.R;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.utils.DialogUtils;
import com.torvolin.app.utils.Utils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lljjcoder.citylist.Toast.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 找回密码第一步
 */
public class FindPwdActivity extends BaseActivity implements RequestCallback {

    @ViewInject(R.id.id_toolbar)
    Toolbar toolbar;

    @ViewInject(R.id.title)
    TextView titleTv;

    @ViewInject(R.id.id_find_mobile)
    EditText mobileEt;

    @ViewInject(R.id.id_find_get)
    TextView getCodeTv;

    @ViewInject(R.id.id_find_code)
    EditText codeEt;

    /**
     * Seconds left before another code may be requested; the timer thread writes it, the handler
     * reads it, and each successful send resets it to 60.
     */
    private int time = 60;

    private Timer timer;

    private TimerTask timerTask;

    /**
     * Created on the main thread during construction, so dispatchMessage runs there and may touch
     * views; it ignores the message contents and draws only from time.
     */
    Handler handler = new Handler(){
        @Override
        public void dispatchMessage(Message msg) {
            // At zero the button becomes clickable and selected again, the same state initView
            // gives it at start.
            if(time == 0){
                getCodeTv.setClickable(true);
                getCodeTv.setText("重新获取");
                getCodeTv.setSelected(true);
            }else{
                if(getCodeTv.isClickable())
                    getCodeTv.setClickable(false);
                getCodeTv.setText("(" + time + "s)" + "重新获取");
                if(getCodeTv.isSelected())
                    getCodeTv.setSelected(false);
            }
            super.dispatchMessage(msg);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_pwd;
    }

    @Override
    public void initTitle() {
        titleTv.setText("找回密码");
    }

    @Override
    public void initView() {
        getCodeTv.setSelected(true);
    }

    private void startTimer(){
        // Cancelling first keeps only one countdown running, even if a second successful send
        // arrives during an active one.
        cancleTimer();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Trace from 60: the tick at one second shows 59, the tick at 60 seconds shows 0
                // and re-enables the button, and the next tick sees 0 and stops the timer.
                if(time > 0){
                    time--;
                    handler.post(() -> handler.sendEmptyMessage(time));
                }else{
                    cancleTimer();
                }
            }
        };
        // The first run is delayed one second, so for that second the label is unchanged although
        // the button is already unclickable.
        timer.schedule(timerTask, 1000, 1000);
    }

    @Override
    public Toolbar getToolBar() {
        return toolbar;
    }

    @OnClick({R.id.id_find_get, R.id.id_find_next})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.id_find_get://获取验证码
                // The number must be non-empty and pass Utils.isMobile before a request goes out;
                // onSuccess and onError both close the progress dialog shown here.
                String mobile = mobileEt.getText().toString();
                if(TextUtils.isEmpty(mobile)){
                    ToastUtils.showShortToast(this, "请输入手机号码");
                    return;
                }
                if(Utils.isMobile(mobile)){
                    DialogUtils.showProgressDialog(FindPwdActivity.this);
                    HttpManager.get_code(this, 0, FindPwdActivity.this, mobile);
                }else{
                    ToastUtils.showShortToast(this, "请输入正确的手机号");
                }
                break;
            case R.id.id_find_next://下一步
                String mobile1 = mobileEt.getText().toString();
                // Here the code is only checked for being non-empty; both values go to
                // ResetPasswordActivity as the mobile and code extras.
                String code = codeEt.getText().toString();
                if(TextUtils.isEmpty(mobile1)){
                    ToastUtils.showShortToast(this, "请输入手机号码");
                    return;
                }
                if(TextUtils.isEmpty(code)){
                    ToastUtils.showShortToast(this, "请输入验证码");
                    return;
                }
                if(Utils.isMobile(mobile1)){
                    openActivity(new Intent(this, ResetPasswordActivity.class)
                            .putExtra("mobile", mobile1).putExtra("code", code));
                    // Finishing drops this step from the back stack, so going back from the reset
                    // screen skips it.
                    finish();
                }else{
                    ToastUtils.showShortToast(this, "请输入正确的手机号");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer here keeps the task from posting label updates after the activity is
        // gone.
        cancleTimer();
        super.onDestroy();
    }

    /**
     * The null checks let this run any number of times; startTimer, the timer task once time is 0,
     * and onDestroy all call it.
     */
    private void cancleTimer(){
        if(null != timerTask){
            timerTask.cancel();
            timerTask = null;
        }
        if(null != timer){
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onSuccess(int what, ResultItem obj) {
        DialogUtils.hideProgressDialog();
        // Status 1 means the code was sent; any other status shows the server's msg text and
        // leaves the button as it was.
        if(1 == obj.getIntValue("status")){
            ToastUtils.showShortToast(this, "验证码发送成功,请注意查收");
            time = 60;
            getCodeTv.setClickable(false);
            startTimer();
        }else{
            ToastUtils.showShortToast(this, obj.getString("msg"));
        }
    }

    @Override
    public void onError(int what, String error) {
        DialogUtils.hideProgressDialog();
        ToastUtils.showShortToast(this, error);
    }
}
