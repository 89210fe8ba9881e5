/*
 * Runs the launch screen: it fetches a remote version file and, when the server reports a higher
 * version code than the installed one, offers an update that needs storage permission before a
 * download dialog opens. Otherwise, or once the update is declined, doWorks resets the
 * new_redenvelope_* preferences, refreshes them for a logged-in user and a second later asks the
 * server whether a start-up ad is active. With an ad image, a one-second pause, a countdown label
 * and a redirect four seconds later lead to MainActivity; without one, MainActivity opens after
 * two seconds. Every delayed step is posted on tmpHandler, whose callbacks the skip button and
 * onDestroy clear.
 */
package com.torvolin.app.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.torvolin.app.BaseActivity;
import com.torvolin.app.MainActivity;
import com.torvolin.app.R;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.manager.ActivityManager;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.manager.SharedPreferencesManager;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.model.UrlModel;
import com.torradex.app.basic.androidboot.utils.AlertMsg;
import com.torvolin.app.utils.HttpUitl;
import com.torvolin.app.utils.UpdateManager;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implementing PermissionCallbacks lets EasyPermissions report the storage request's outcome to
 * onPermissionsGranted and onPermissionsDenied below.
 */
public class IndexStartActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @ViewInject(R.id.img)
    ImageView mImg;
    @ViewInject(R.id.start_tv)
    TextView mStartTv;
    @ViewInject(R.id.fl_mainImg)
    FrameLayout flMainImg;
    @ViewInject(R.id.ll_mainImg)
    LinearLayout llMainImg;

    /**
     * Download address taken from the version file; it is read later, after the permission flow,
     * by showNoticeDialog.
     */
    private String url;
    /**
     * Remote version code from the version file, kept so the permission callbacks can pass it on
     * to the download dialog.
     */
    private int versionCode;
    private MyCountDownTimer mCountDownTimer;
    /**
     * Link behind the start-up ad; it is set only when an ad image is shown, so tapping the image
     * does nothing otherwise.
     */
    private String outUrl;
    /**
     * Each scheduling step assigns a fresh Handler here; onDestroy and the skip button remove
     * pending callbacks from whichever one is current.
     */
    private Handler tmpHandler;

    /**
     * Request code that ties the storage permission request in checkPermission to the two
     * EasyPermissions callbacks, which ignore any other code.
     */
    public final static int PERMISSIONCODE = 89;
    public final static int PERMISSIONCODE_CAMERA = 90;
    public final static int PERMISSIONCODE_LOCATION = 91;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (!isTaskRoot()) {
            finish(); // the app already runs in this task: initView starts nothing
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_index;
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
        if (isFinishing()) {
            return;
        }
        ButterKnife.bind(this);
        // Registered here and removed in onDestroy; ActivityManager.exit, called from the
        // permanent-denial dialog, relies on this registry.
        ActivityManager.addActivity(this);
        //版本检测更新
        checkUpdate();
    }

    //检测更新
    private void checkUpdate() {
        // Request type 1 comes back as reqType in onSuccess. Any error, and any reply without an
        // update, falls through to doWorks, so startup never stalls on this request.
        HttpUitl.getHttp(context, 1, "https://www.updates.example/download/ver-android.json", new RequestCallback() {
            @Override
            public void onSuccess(int reqType, ResultItem response) {
                if (1 == reqType) {
                    String code = response.getString("code");
                    versionCode = response.getIntValue("version");
                    int versionCodeOld = getVersionCode();
                    // Update only when the server says SUCCESS and the installed code is lower:
                    // installed 12 with remote 13 shows the dialog, while remote 12 or 11 goes
                    // straight on to doWorks.
                    if (code.equals("SUCCESS") && (versionCodeOld < versionCode)) {
                        String msgs = response.getString("msgs");
                        // Stored in the field rather than passed along, because the permission
                        // callbacks that need it fire later and separately.
                        url = response.getString("url");
                        showUpdateDialog(msgs);
                    } else {
                        doWorks();
                    }
                } else {
                    doWorks();
                }
            }

            @Override
            public void onError(int reqType, String msg) {
                doWorks();
            }
        });
    }

    private void showUpdateDialog(String msg) {
        AlertMsg msgs = new AlertMsg();
        msgs.setTitle("更新内容:");
        msgs.setContent(msg);
        msgs.setCancel("取消");
        msgs.setOk("立即更新");
        // Accepting leads into the permission check and from there to the download dialog instead
        // of doWorks, so the normal start-up flow does not resume on that path.
        msgs.setOnPositiveClick(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                checkPermission();
            }
        });
        // Declining dismisses the dialog and resumes the normal start-up flow.
        msgs.setOnNegativeClick(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                doWorks();
            }
        });
        showAlertMsg(msgs);
    }

    /**
     * 版本检测更新
     */
    public void showNoticeDialog(String url, int version) {
        UpdateManager manager = new UpdateManager(this);
        HashMap<String, String> appmsg = new HashMap<>();
        appmsg.put("name", "torvolin.apk");
        appmsg.put("url", url);
        // UpdateManager takes all values as strings, so a version of 13 is stored as "13".
        appmsg.put("version", version + "");
        manager.setHashMap(appmsg);
        manager.showDownloadDialog();
    }

    private void doWorks() {
        // Defaults are written first, so if the refresh is skipped (no user) or fails, the
        // preferences still hold a known empty state rather than values from an earlier session.
        initHongbaoConfig();
        refreshHongbaoConfig();
        tmpHandler = new Handler();
        // queryAppStart runs one second later, independent of whether the asynchronous refresh has
        // answered yet.
        tmpHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                queryAppStart();
            }
        }, 1000);
    }

    /**
     * These seven defaults match the values the refresh writes when the server reports a status
     * other than 1.
     */
    private void initHongbaoConfig() {
        SharedPreferencesManager.writeStringToPreferences("new_redenvelope_open", "0");
        SharedPreferencesManager.writeStringToPreferences("new_redenvelope_round", "");
        SharedPreferencesManager.writeStringToPreferences("new_redenvelope_goldbean", "");
        SharedPreferencesManager.writeStringToPreferences("new_redenvelope_egg_goldbean", "0");
        SharedPreferencesManager.writeStringToPreferences("new_redenvelope_round_time", "");
        SharedPreferencesManager.writeStringToPreferences("new_redenvelope_round_day", "");
        SharedPreferencesManager.writeStringToPreferences("is_get_red", "N");
    }

    private void refreshHongbaoConfig() {
        String uId = SharedPreferencesManager.readStringFormPreferences("uId");
        // A missing uId or the value "0" counts as not logged in, and no request is sent.
        if (!TextUtils.isEmpty(uId) && !uId.equals("0")) {
            HttpManager.newIndexHongBao(this, 1, new RequestCallback() {
                @Override
                public void onSuccess(int reqType, ResultItem response) {
                    if (1 == reqType) {
                        if (1 == response.getIntValue("status")) {
                            String new_redenvelope_open = response.getString("new_redenvelope_open");
                            String new_redenvelope_round = response.getString("new_redenvelope_round");
                            String new_redenvelope_goldbean = response.getString("new_redenvelope_goldbean");
                            String new_redenvelope_egg_goldbean = response.getString("new_redenvelope_egg_goldbean");
                            String new_redenvelope_round_time = response.getString("new_redenvelope_round_time");
                            String new_redenvelope_round_day = response.getString("new_redenvelope_round_day");
                            String is_get_red = response.getString("is_get_red");
                            SharedPreferencesManager.writeStringToPreferences("new_redenvelope_open", new_redenvelope_open);
                            SharedPreferencesManager.writeStringToPreferences("new_redenvelope_round", new_redenvelope_round);
                            SharedPreferencesManager.writeStringToPreferences("new_redenvelope_goldbean", new_redenvelope_goldbean);
                            SharedPreferencesManager.writeStringToPreferences("new_redenvelope_egg_goldbean", new_redenvelope_egg_goldbean);
                            SharedPreferencesManager.writeStringToPreferences("new_redenvelope_round_time", new_redenvelope_round_time);
                            SharedPreferencesManager.writeStringToPreferences("new_redenvelope_round_day", new_redenvelope_round_day);
                            SharedPreferencesManager.writeStringToPreferences("is_get_red", is_get_red);
                        } else {
                            SharedPreferencesManager.writeStringToPreferences("new_redenvelope_open", "0");
                            SharedPreferencesManager.writeStringToPreferences("new_redenvelope_round", "");
                            SharedPreferencesManager.writeStringToPreferences("new_redenvelope_goldbean", "");
                            SharedPreferencesManager.writeStringToPreferences("new_redenvelope_egg_goldbean", "0");
                            SharedPreferencesManager.writeStringToPreferences("new_redenvelope_round_time", "");
                            SharedPreferencesManager.writeStringToPreferences("new_redenvelope_round_day", "");
                            SharedPreferencesManager.writeStringToPreferences("is_get_red", "N");
                        }
                    }
                }

                // On failure nothing is written, leaving the defaults from initHongbaoConfig in
                // place.
                @Override
                public void onError(int reqType, String msg) {

                }
            });
        }
    }


    private void queryAppStart() {
        // The start-up query carries an empty form body.
        FormBody body = new FormBody.Builder()
                .build();
        HttpUitl.postHttp(context, 1, UrlModel.APPSTART, body, new RequestCallback() {
            @Override
            public void onSuccess(int reqType, ResultItem response) {
                if (1 == reqType) {
                    // An ad is shown only if status and active are both 1 and IMG is non-empty;
                    // every other outcome, including errors, ends in the delayed toMainActivity.
                    if (1 == response.getIntValue("status") && 1 == response.getIntValue("active")) {
                        //是否有活动
                        if (!TextUtils.isEmpty(response.getString("IMG"))) {
                            outUrl = response.getString("img_link");
                            Glide.with(context).load(response.getString("IMG")).into(mImg);
                            // Hides the plain launch layout and shows the ad frame that holds the
                            // image and the skip label.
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
            public void onError(int reqType, String msg) {
                toMainActivity();
            }
        });
    }

    @OnClick({R.id.yonghuxieyi, R.id.yinsizhengce, R.id.start_tv, R.id.img, 2131363386})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img:
                // With no ad shown outUrl is still null, so a tap on the image is ignored.
                if (!TextUtils.isEmpty(outUrl)) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(outUrl));
                    // NEW_TASK lets the link open in whichever app handles ACTION_VIEW for that
                    // URI.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
            case R.id.yonghuxieyi:
                // Both agreement links open WebActivity on UrlModel.EXPLAIN, told apart only by
                // the tag parameter: fwxy for the user agreement, yszc for the privacy policy.
                startActivity(new Intent(this, WebActivity.class).putExtra("title", "用户协议").putExtra("url",
                        UrlModel.EXPLAIN + "&tag=fwxy"));
                break;
            case R.id.yinsizhengce:
                startActivity(new Intent(this, WebActivity.class).putExtra("title", "隐私政策").putExtra("url",
                        UrlModel.EXPLAIN + "&tag=yszc"));
                break;
            case R.id.start_tv:
                // by the time the ad image shows, the handler holds the countdown's start and the redirect
                if (tmpHandler != null) {
                    tmpHandler.removeCallbacksAndMessages(null);
                }
                // Skipping opens MainActivity at once; any running countdown timer is cancelled
                // afterwards in onDestroy when finish() takes effect.
                openActivity(new Intent(this, MainActivity.class));
                finish();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the raw result is what makes EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions,
                grantResults, this);
    }

    /**
     * Kept as a field so showStartOpen can post it from inside its own runnable; it opens
     * MainActivity with a fade and finishes this screen.
     */
    private Runnable toMainActivityRunnable = new Runnable() {

        @Override
        public void run() {
            openActivity(new Intent(IndexStartActivity.this, MainActivity.class));
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        // Pending handler callbacks and the timer are stopped here so that no MainActivity start
        // or label update runs against a destroyed activity.
        ActivityManager.removeActivity(this);
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        if (tmpHandler != null) {
            tmpHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Timing from the moment the ad appears: after 1000 ms the countdown starts and the redirect
     * is posted 4000 ms later, so MainActivity opens about 5 s after the image shows.
     */
    private void showStartOpen() {
        tmpHandler = new Handler();
        tmpHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mStartTv.setText("5s 跳过");
                // A 5000 ms countdown ticking every second; because the redirect fires after 4000
                // ms, the screen normally closes before onFinish would run.
                mCountDownTimer = new MyCountDownTimer(5000, 1000);
                mCountDownTimer.start();
                // Posted on the same current handler, so the skip button and onDestroy can cancel
                // it.
                tmpHandler.postDelayed(toMainActivityRunnable, 4000);
            }
        }, 1000);
    }

    /**
     * Fallback when no ad is shown: MainActivity opens after a 2000 ms pause, on a new handler
     * that replaces the one from doWorks, whose queryAppStart callback has already run.
     */
    private void toMainActivity() {
        tmpHandler = new Handler();
        tmpHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                openActivity(new Intent(IndexStartActivity.this, MainActivity.class));
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
            }
        }, 2000);
    }

    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Shown if the countdown runs out before the activity has finished.
            mStartTv.setText("跳过");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the seconds: 3999 ms remaining gives 3999 / 1000 = 3, shown
            // as "3s 跳过".
            mStartTv.setText(millisUntilFinished / 1000 + "s 跳过");
        }
    }

    /**
     * 权限申请回调
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == PERMISSIONCODE) {//已有本地存储权限
            // Records that storage permission was granted; checkPermission reads this key and
            // treats only "n" as an earlier denial.
            SharedPreferencesManager.writeStringToPreferences("USERDENIEDSTORAGE", "y");
            showNoticeDialog(url, versionCode);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == PERMISSIONCODE) {//本地存储权限拒绝
            // This "n" makes the next checkPermission call show the app's own dialog instead of
            // the system request.
            SharedPreferencesManager.writeStringToPreferences("USERDENIEDSTORAGE", "n");
            // After a permanent denial the system request can no longer appear, so the only routes
            // offered are the settings screen or leaving the app.
            if (EasyPermissions.somePermissionPermanentlyDenied(this,
                    Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE))) {
                new AlertDialog.Builder(this)
                        .setIcon(R.mipmap.ic_launcher)
                        .setTitle("申请权限")
                        .setMessage("检测到APP有新版本,更新APP,本地存储权限是必要权限,请授权.")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancelling here closes every activity registered in
                                // ActivityManager, unlike the cancel button in checkPermission,
                                // which continues startup.
                                finish();
                                ActivityManager.exit();
                            }
                        })
                        .setPositiveButton("设置权限", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                goIntentSetting();
                            }
                        })
                        .create().show();
            } else {
                // A plain denial (not permanent) drops the update and resumes the normal start-up
                // flow.
                doWorks();
            }
        }
    }


    /**
     * 获取当前版本号
     */
    public int getVersionCode() {
        // Reads the installed package's versionCode, which checkUpdate compares against the
        // server's version value.
        PackageManager manager = getApplicationContext().getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(getApplicationContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info.versionCode;
    }


    /**
     * 检查权限
     */
    private void checkPermission() {
        //已有权限
        final String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // Both read and write storage must already be held for the download dialog to open
        // directly.
        if (EasyPermissions.hasPermissions(this, perms)) {
            showNoticeDialog(url, versionCode);
        } else {
            // A stored "n" means the user denied the request before; the app then shows its own
            // explanation, with cancel continuing startup and the other button opening settings.
            if (SharedPreferencesManager.readStringFormPreferences("USERDENIEDSTORAGE").equals("n")) {
                new AlertDialog.Builder(this)
                        .setIcon(R.mipmap.ic_launcher)
                        .setTitle("申请权限")
                        .setMessage("检测到APP有新版本,更新APP,本地存储权限是必要权限,请授权.")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                doWorks();
                            }
                        })
                        .setPositiveButton("设置权限", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                goIntentSetting();
                            }
                        })
                        .create().show();
            } else {
                // First request, or after a grant: EasyPermissions shows the rationale as needed
                // and reports back under PERMISSIONCODE.
                EasyPermissions.requestPermissions(this, "检测到APP有新版本,更新APP,本地存储权限是必要权限,请授权.",
                        PERMISSIONCODE, perms);
            }
        }
    }

    /**
     * Opens this app's system details page, where permissions can be changed; any exception from
     * startActivity is printed and ignored so the dialog click cannot crash the screen.
     */
    private void goIntentSetting() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
