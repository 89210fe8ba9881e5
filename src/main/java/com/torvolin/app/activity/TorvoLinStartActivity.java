/*
 * Launch screen that decides how the app opens, then hands off to MainActivity, or to
 * Main2Activity when the YOUNGSTERS preference is "y". On first run (empty firstApp preference) it
 * shows the agreement panel and waits for a tap. Later runs call appStart, which fetches launch
 * data in the background. Depending on that data, it either shows a tappable image with a skip
 * countdown or schedules navigation after 2 s, while autoLogin may run in parallel. tmpHandler and
 * mCountDownTimer hold the pending delayed work, and the skip button and onDestroy cancel them.
 */
package com.torvolin.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.torvolin.app.R;
import com.torvolin.app.activity.main.MainActivity;
import com.torvolin.app.activity.main2.Main2Activity;
import com.torvolin.app.api.ApiResult;
import com.torvolin.app.base.BaseActivity;
import com.torvolin.app.base.Helpers;
import com.torvolin.app.common.IAppState;
import com.torvolin.app.entity.LoginInfo;
import com.torvolin.app.entity.request.LoginByPassRequest;
import com.torvolin.app.entity.result.AppStartRlt;
import com.torvolin.app.interactor.ILoginInteractorC;
import com.torvolin.app.interactor.IMainInteractor;
import com.kongzue.dialog.v3.WaitDialog;
import com.torradex.app.basic.androidboot.task.NetworkCallRunnable;

import java.util.Random;

/**
 * 抖吧启动页
 */
public class TorvoLinStartActivity extends BaseActivity {

    @BindView(R.id.ll_mainImg)
    LinearLayout llMainImg;
    @BindView(R.id.xieyi_ll)
    LinearLayout xieyi_ll;
    @BindView(R.id.fl_mainImg)
    FrameLayout flMainImg;
    @BindView(R.id.img)
    ImageView mImg;
    @BindView(R.id.start_tv)
    TextView mStartTv;
    /**
     * Set only by showStartOpen; it drives the skip label and is cancelled on skip or destroy.
     */
    private MyCountDownTimer mCountDownTimer;
    /**
     * Link target of the launch image, filled only when that image is shown; while it is empty,
     * taps on the image do nothing.
     */
    private String outUrl;
    /**
     * Replaced by each showStartOpen or toMainActivity call; the skip button and onDestroy clear
     * pending callbacks on whichever handler is held at that moment.
     */
    private Handler tmpHandler;
    private IMainInteractor interceptor = IMainInteractor.Factory.build();
    private ILoginInteractorC loginInteractorC = ILoginInteractorC.Factory.build();

    @Override
    protected void init() {
        setFullScreen();
        // firstApp stays empty until the user taps agree, which stores "no". On this first launch
        // neither appStart nor autoLogin is called.
        if (TextUtils.isEmpty(getPreferenceString("firstApp"))) {
            xieyi_ll.setVisibility(View.VISIBLE);
        } else {
            appStart();
        }
    }

    @OnClick({R.id.tongyi, R.id.yonghuxieyi,
            R.id.yinsizhengce, R.id.tv_cancel, R.id.img, R.id.start_tv})
    public void onViewClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.img:
                if (!TextUtils.isEmpty(outUrl)) {
                    intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(outUrl);
                    intent.setData(content_url);
                    // FLAG_ACTIVITY_NEW_TASK lets the external viewer for outUrl open in its own
                    // task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
            case R.id.tv_cancel://取消
                finish();
                break;
            case R.id.tongyi:
                // Storing the flag makes later launches skip this panel and go through appStart;
                // this launch goes straight to the 2 s delayed hand-off without a launch image.
                addPreferenceData("firstApp", "no");
                toMainActivity();
                xieyi_ll.setVisibility(View.GONE);
                break;
            case R.id.yonghuxieyi:
                startActivity(new Intent(TorvoLinStartActivity.this, WebActivity.class).putExtra("title", "用户协议")
                        .putExtra("url", "http://www.app-host.example/new/g=api&m=Message&a=explain&tag=fwxy"));
                break;
            case R.id.yinsizhengce:
                startActivity(new Intent(TorvoLinStartActivity.this, WebActivity.class).putExtra("title", "隐私政策")
                        .putExtra("url", "http://www.app-host.example/new/g=api&m=Message&a=explain&tag=yszcqb"));
                break;

            case R.id.start_tv:
                // Clearing every message on the handler drops both the pending
                // toMainActivityRunnable and the countdown start posted by showStartOpen, so the
                // main screen is not started a second time by the delayed path.
                if (tmpHandler != null && toMainActivityRunnable != null) {
                    tmpHandler.removeCallbacksAndMessages(null);
                }
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                // Skip moves on at once with no fade and no checkUpdate extra, unlike
                // toMainActivity.
                startActivity(new Intent(TorvoLinStartActivity.this, getPreferenceString("YOUNGSTERS").equals("y") ? Main2Activity.class : MainActivity.class));
                finish();
                break;
        }
    }

    /**
     * Timed hand-off used after the launch image; it reads YOUNGSTERS when it runs, not when it is
     * posted.
     */
    private Runnable toMainActivityRunnable = new Runnable() {
        @Override
        public void run() {
            Intent intent = new Intent(TorvoLinStartActivity.this, getPreferenceString("YOUNGSTERS").equals("y") ? Main2Activity.class : MainActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            finish();
        }
    };

    /**
     * app启动
     */
    private void appStart() {
        // The background call returns data only when the response code is 0; any other code
        // becomes null, which onSuccess treats like an inactive launch.
        Helpers.asyncHelper().executeTask(new NetworkCallRunnable<AppStartRlt>() {

            @Override
            public AppStartRlt doBackgroundCall() throws Throwable {
                ApiResult<AppStartRlt> result = interceptor.appStart("");
                if (result.getCode() == 0) {
                    return result.getData();
                }
                return null;
            }

            @Override
            public void onSuccess(AppStartRlt d) {
                WaitDialog.dismiss();
                // The image path is taken only when active is 1 and an image address is present. A
                // null result, any other active value or an empty image all fall back to the 2 s
                // hand-off.
                if (d != null) {
                    if (d!=null && 1==d.getActive()) {
                        if (!TextUtils.isEmpty(d.getImg())) {
                            outUrl = d.getImg_link();
                            Glide.with(context).load(d.getImg()).into(mImg);
                            llMainImg.setVisibility(View.GONE);
                            flMainImg.setVisibility(View.VISIBLE);
                            showStartOpen();
                        } else {
                            toMainActivity();
                        }
                    } else {
                        toMainActivity();
                    }
                } else {
                    toMainActivity();
                }
            }

            @Override
            public void onError(Throwable e) {
                WaitDialog.dismiss();
                // Errors also end in the hand-off, so a failed request still leads to the main
                // screen after 2 s.
                toMainActivity();
            }
        });
        // Auto-login starts right after the launch request is queued, not after it finishes, so
        // the two tasks have no ordering between them.
        if ("yes".equals(getPreferenceString("isAutoLogin"))) {
            autoLogin();
        }
    }

    /**
     * 自动登录
     */
    private void autoLogin() {
        // Credentials are read from stored preferences once here and reused in onSuccess.
        String mobile = getPreferenceString("mobile");
        String pwd = getPreferenceString("password");
        LoginByPassRequest request = new LoginByPassRequest();
        request.setUsername(mobile);
        request.setPassword(pwd);
        Helpers.asyncHelper().executeTask(new NetworkCallRunnable<String>() {

            @Override
            public String doBackgroundCall() throws Throwable {
                // Code 0 yields the returned string, used below as the user id; any other code
                // yields null.
                ApiResult<String> result = loginInteractorC.loginByPassword(request);
                if (result.getCode() == 0) {
                    return result.getData();
                }
                return null;
            }

            @Override
            public void onSuccess(String s) {
                WaitDialog.dismiss();
                Random random = new Random();
                // txRandom gets a new value from 0 to 3 on every successful callback, even when
                // the id is empty and the method returns just below.
                addPreferenceData("txRandom", String.valueOf(random.nextInt(4)));
                // A null or empty id leaves the stored login state as it was, apart from txRandom.
                if (s == null || TextUtils.isEmpty(s)) {
                    return;
                }
                addPreferenceData("uId", s);
                addPreferenceData("mobile", mobile);
                addPreferenceData("password", pwd);
                // Only the id, mobile and password are known here, so the profile fields are set
                // to empty strings before the info is handed to the app state.
                LoginInfo info = new LoginInfo();
                info.setuId(s);
                info.setBackground("");
                info.setHeader("");
                info.setPassword(pwd);
                info.setMobile(mobile);
                info.setSex("");
                info.setNick("");
                info.setUsername("");
                IAppState.Factory.build().setLoginInfo(info);
            }

            @Override
            public void onError(Throwable e) {
                WaitDialog.dismiss();
            }
        });
    }


    /**
     * Inner class, so it can update this activity's mStartTv directly.
     */
    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            mStartTv.setText("跳过");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates: with 3400 ms left, the label reads 3s followed by the
            // skip text.
            mStartTv.setText(millisUntilFinished / 1000 + "s 跳过");
        }
    }


    private void showStartOpen() {
        // Waits 1 s before starting the countdown, and the hand-off is posted 4 s after that.
        // Navigation therefore happens about 5 s after this call, while the timer, which would run
        // to about 6 s, is cancelled in onDestroy.
        tmpHandler = new Handler();
        tmpHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mStartTv.setText("5s 跳过");
                mCountDownTimer = new MyCountDownTimer(5000, 1000);
                mCountDownTimer.start();
                tmpHandler.postDelayed(toMainActivityRunnable, 4000);
            }
        }, 1000);

    }

    private void toMainActivity() {
        // Each call creates a fresh Handler and posts the hand-off 2000 ms later.
        tmpHandler = new Handler();
        tmpHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!getPreferenceString("YOUNGSTERS").equals("y")) {
                    Intent intent = new Intent(TorvoLinStartActivity.this, MainActivity.class);
                    // checkUpdate is set only on this path; the skip button and
                    // toMainActivityRunnable start the same screens without it.
                    intent.putExtra("checkUpdate", true);
                    startActivity(intent);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    finish();
                } else {
                    Intent intent = new Intent(TorvoLinStartActivity.this, Main2Activity.class);
                    intent.putExtra("checkUpdate", true);
                    startActivity(intent);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    finish();
                }
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer and clearing the handler stops delayed callbacks from updating
        // views or starting screens after this activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        if (tmpHandler != null) {
            tmpHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_splash;
    }

}
