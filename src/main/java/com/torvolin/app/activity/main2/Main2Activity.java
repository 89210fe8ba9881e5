/*
 * Runs the app's main screen: four tab fragments are switched by the bottom RadioGroup through
 * FragmentTabAdapter. An extra tab event sends the user either to login or to a camera and audio
 * permission flow that ends in ShootingActivity. onCreate sets up the SDKs, loads the user's
 * profile through the presenter, and can schedule an update check two seconds later. The presenter
 * answers through doUpdate, loadUserInfo and getRedEnvelopeConfig. An update runs prompt dialog,
 * then the unknown-sources install permission on Android O and above, then UpdateManager's
 * download. The USERDENIEDCAMERA preference records the last permission outcome and decides which
 * permission dialog appears next time.
 */
package com.torvolin.app.activity.main2;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.torvolin.app.BaseDialog;
import com.torvolin.app.R;
import com.torvolin.app.activity.LoginActivity;
import com.torvolin.app.activity.main.MainActivity;
import com.torvolin.app.activity.release.ReleaseInfoActivity;
import com.torvolin.app.activity.release.showImage.ShowImagesActivity;
import com.torvolin.app.activity.ShootingActivity;
import com.torvolin.app.adapter.FragmentTabAdapter;
import com.torvolin.app.base.AppBaseActivity;
import com.torvolin.app.bean.CurUserBean;
import com.torvolin.app.bean.MainPageChangeEvent;
import com.torvolin.app.common.ActivityManager;
import com.torvolin.app.common.IAppState;
import com.torvolin.app.entity.LoginInfo;
import com.torvolin.app.entity.VersionDataForJson;
import com.torvolin.app.entity.result.MyCenterRlt;
import com.torvolin.app.entity.result.RedEnvelopeConfig;
import com.torvolin.app.fragment.find.FindFragment;
import com.torvolin.app.fragment.main.MainFragment;
import com.torvolin.app.fragment.message.MessagesFragment;
import com.torvolin.app.fragment.mine.MineFragment;
import com.torvolin.app.utils.Constant;
import com.torvolin.app.utils.DeviceUtil;
import com.torvolin.app.utils.FileUtils;
import com.torvolin.app.utils.QiniuUtils;
import com.torvolin.app.utils.RxBus;
import com.torvolin.app.utils.UpdateManager;
import com.torvolin.app.view.SelectedWindow;
import com.guoxiaoxing.phoenix.core.PhoenixOption;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.guoxiaoxing.phoenix.core.model.MimeType;
import com.guoxiaoxing.phoenix.picker.Phoenix;
import com.kongzue.dialog.v3.CustomDialog;
import com.mob.MobSDK;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 主界面
 */
public class Main2Activity extends AppBaseActivity<IMain2Presenter> implements IMain2View, EasyPermissions.PermissionCallbacks {

    /**
     * Filled in setLayout in the order main, find, messages, mine, then handed with rgBottom to
     * FragmentTabAdapter.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private MainFragment mainFragment = new MainFragment();
    private FindFragment findFragment = new FindFragment();
    private MessagesFragment messagesFragment = new MessagesFragment();
    private MineFragment mineHomeFragment = new MineFragment();
    /**
     * Assigned by Main2Activity_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.rg_bottom_tabs)
    RadioGroup rgBottom;
    @BindView(R.id.rb_add)
    RadioButton rbAdd;
    private FragmentTabAdapter pagerAdapter;
    /**
     * Set by showPermissions; onPermissionsGranted dismisses it once both camera and audio are
     * held.
     */
    CustomDialog customDialog;
    /**
     * Set by showPermissionsStorage; dismissed when the storage permissions are granted.
     */
    CustomDialog customDialogStorage;
    private static final String TAG = "Main2Activity";
    /**
     * Time of the last back press that showed the exit toast. Starting at 0 makes the first press
     * always show the toast.
     */
    private long lastTime = 0;
    /**
     * EasyPermissions request codes, matched in onPermissionsGranted and onPermissionsDenied.
     */
    public static final int PERMISSIONCODE_CAMERA = 88;
    public static final int PERMISSIONCODE_AUDIO = 89;
    public static final int PERMISSIONCODE = 90;
    public static final int PERMISSIONCODE_STORAGE = 91;
    /**
     * Request codes for startActivityForResult, matched in onActivityResult.
     */
    public static final int FLAG_LOGIN = 1;
    public static final int FLAG_IMAGES = 21;
    public static final int FLAG_VIDEOS = 22;
    public static final int INSTALL_PERMISS_CODE = 145;

    /**
     * Preference key: holds "y" after a camera/audio grant and "n" after a denial; checkCamera
     * reads it.
     */
    public static final String USERDENIEDCAMERA = "USERDENIEDCAMERA";
    public static final String YOUNGSTERS = "YOUNGSTERS";
    public static final String[] perms_camera = new String[]{Manifest.permission.CAMERA};
    public static final String[] perms_audio = new String[]{Manifest.permission.RECORD_AUDIO};
    /**
     * checkCamera only goes on to shooting when every permission in this pair is held.
     */
    public static final String[] perms = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    public static final String[] perms_storage = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Window in milliseconds within which a second back press leaves the screen.
     */
    private int EXIT_TIME = 2000;
    private String versionName;
    private String versionCode;


    /**
     * Read in onCreate and read again only after a successful FLAG_LOGIN result; null when no one
     * is logged in.
     */
    private LoginInfo loginInfo = null;
    /**
     * Stored by doUpdate, including null, and read later by sendRequest, setInstallPermission and
     * the INSTALL_PERMISS_CODE result.
     */
    private VersionDataForJson versionDataForJson;

    private SelectedWindow selectedWindow;
    /**
     * Static, so getIwxapi returns null until some Main2Activity has run initSDK. After that it
     * holds the instance from the latest onCreate.
     */
    private static IWXAPI iwxapi;
    /**
     * Both subscriptions are created in setLayout and unsubscribed in onDestroy.
     */
    private Subscription pageChangeSubscription;
    private Subscription curUserSubscription;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_main);
    }

    public static int curMainPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // rbAdd and rgBottom are used below, so the views must already be bound when
        // super.onCreate returns.
        super.onCreate(savedInstanceState);

        initSDK();

        // Registers this activity with the shared ActivityManager list.
        ActivityManager.addActivity(this);
        loginInfo = IAppState.Factory.build().getLoginInfo();

        setLayout();
        rbAdd.setVisibility(View.GONE);

        // Does nothing unless a login with a non-empty user id was found above.
        loadUserInfo();

        // The update check runs only when the launching intent sets "checkUpdate" to true. It is
        // posted on a main-thread Handler and fires 2000 ms later.
        if (getIntent() != null && getIntent().getBooleanExtra("checkUpdate", false)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getPresenter().checkUpdate();
                }
            }, 2000);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops RxBus from delivering events to this destroyed activity.
        if (pageChangeSubscription != null) {
            pageChangeSubscription.unsubscribe();
        }
        if (curUserSubscription != null) {
            curUserSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Initialises the upload helper and MobSDK, reporting the policy grant as true. It then
     * creates the static IWXAPI and registers the app id with it.
     */
    private void initSDK() {
        QiniuUtils.init();
        MobSDK.init(this);
        MobSDK.submitPolicyGrantResult(true);
        //通过WXAPIFactory工厂，获取IWXAPI的实例
        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        //将应用的appId注册到微信
        iwxapi.registerApp("YOUR_WX_APP_ID");
    }

    public static IWXAPI getIwxapi() {
        return iwxapi;
    }

    @Override
    protected IMain2Presenter initPresenter() {
        return new Main2Presenter();
    }

    private void setLayout() {

        fragments.add(mainFragment);
        fragments.add(findFragment);
        fragments.add(messagesFragment);
        fragments.add(mineHomeFragment);

        // The adapter places the fragments in fl_container and follows rgBottom's checked changes.
        pagerAdapter = new FragmentTabAdapter(this, fragments, R.id.fl_container, rgBottom);
        pagerAdapter.setOnRgsExtraCheckedChangedListener(new FragmentTabAdapter.OnRgsExtraCheckedChangedListener() {
            @Override
            public void doLogin() {
                toLogin();
            }

            @Override
            public void OnRgsExtraCheckedChanged(int checkedId) {

                // Only checkedId 4 is acted on here. Login state is read again from IAppState
                // instead of the loginInfo field, which changes only on a FLAG_LOGIN result.
                if (checkedId == 4) {
                    LoginInfo loginInfo = IAppState.Factory.build().getLoginInfo();
                    if (loginInfo == null) {
                        toLogin();
                    } else {
                        checkCamera();
                    }
                }
            }
        });

        // Subscribes to page-change events posted on the shared RxBus.
        pageChangeSubscription = RxBus.getDefault().toObservable(MainPageChangeEvent.class).subscribe(new Action1<MainPageChangeEvent>() {
            @Override
            public void call(MainPageChangeEvent mainPageChangeEvent) {
                mainPageChangeEvent.getPage();
            }
        });
        // Any CurUserBean posted on RxBus replaces the current user held in IAppState.
        curUserSubscription = RxBus.getDefault().toObservable(CurUserBean.class).subscribe(new Action1<CurUserBean>() {
            @Override
            public void call(CurUserBean curUserBean) {
                IAppState.Factory.build().setCurUserBean(curUserBean.getUserBean());
            }
        });
    }

    /**
     * Requires a non-null login and a non-empty user id; otherwise no request is sent.
     */
    private void loadUserInfo() {
        if (loginInfo != null) {
            if (!TextUtils.isEmpty(loginInfo.getuId()))
                getPresenter().loadUserInfo(loginInfo.getuId());
        }
    }

    @Override
    public void loadUserInfo(MyCenterRlt myCenterRlt) {
        if (myCenterRlt != null) {
            IAppState.Factory.build().setMyCenterRlt(myCenterRlt);
        }
    }

    @Override
    public void getRedEnvelopeConfig(RedEnvelopeConfig redEnvelopeConfig) {
        // Stored as received, including null.
        IAppState.Factory.build().setRedEnvelopeConfig(redEnvelopeConfig);
    }

    @Override
    public void doUpdate(VersionDataForJson versionDataForJson) {
        // 需要更新
        this.versionDataForJson = versionDataForJson;
        // The field above is set even when the argument is null. The presenter's error path sends
        // null and lands here with no prompt.
        if (versionDataForJson != null) {
            String version = DeviceUtil.getVersionCode(mContext);

            // Integer.parseInt throws NumberFormatException if the reported version is not
            // numeric. A value of 0 or below skips the check. Example: installed "12" and server
            // version 13 give 12 < 13, so the prompt is shown.
            if (Integer.parseInt(version) > 0) {
                int curVersion = Integer.parseInt(version);
                if (curVersion < versionDataForJson.getVersion()) {
                    sendRequest();

                }
            }
        }
    }


    /**
     * Writes "n" under YOUNGSTERS, then replaces this screen with MainActivity with the update
     * check turned off, using a fade transition.
     */
    public void guanYoungsters() {
        addPreferenceData(YOUNGSTERS, "n");
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("checkUpdate", false);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Example: a press at 10000 ms with lastTime 0 differs by 10000 > 2000, so it shows the
        // toast and stores 10000. A press at 11500 differs by 1500 and exits. A gap of exactly
        // 2000 also exits, because the test is strictly greater.
        if ((System.currentTimeMillis() - lastTime) > EXIT_TIME) {
            Toast.makeText(getApplicationContext(), "再按一次退出", Toast.LENGTH_SHORT).show();
            lastTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Opens the picker for 1 to 15 images. The result returns under FLAG_IMAGES and opens
     * ShowImagesActivity.
     */
    private void selectedImages() {
        Phoenix.with()
                .theme(PhoenixOption.THEME_DEFAULT)// 主题
                .fileType(MimeType.ofImage())//显示的文件类型图片、视频、图片和视频
                .maxPickNumber(15)// 最大选择数量
                .minPickNumber(1)// 最小选择数量
                .spanCount(3)// 每行显示个数
                .enablePreview(true)// 是否开启预览
                .enableCamera(true)// 是否开启拍照
                .enableCompress(true)// 是否开启压缩
                .compressPictureFilterSize(5120)//多少kb以下的图片不压缩
                .enableAnimation(true)
                .enableClickSound(false)// 是否开启点击声音
                .start(Main2Activity.this, 1, FLAG_IMAGES);
    }


    /**
     * Opens the picker for exactly one video. The result returns under FLAG_VIDEOS and opens
     * ReleaseInfoActivity.
     */
    private void selectedVideos() {
        Phoenix.with()
                .theme(PhoenixOption.THEME_DEFAULT)// 主题
                .fileType(MimeType.ofVideo())//显示的文件类型图片、视频、图片和视频
                .maxPickNumber(1)// 最大选择数量
                .minPickNumber(1)// 最小选择数量
                .spanCount(3)// 每行显示个数
                .enablePreview(true)// 是否开启预览
                .enableCamera(true)// 是否开启拍照
                .enableCompress(true)// 是否开启压缩
                .compressPictureFilterSize(51200)//多少kb以下的图片不压缩
                .enableAnimation(true)
                .enableClickSound(false)// 是否开启点击声音
                .start(Main2Activity.this, 1, FLAG_VIDEOS);
    }

    /**
     * 检查权限、拍摄录音
     */
    public void checkCamera() {

        // With both permissions held it goes straight to addCacheDirectory. Otherwise a stored "n"
        // means the last request was denied, so a dialog points to the app's system settings. Any
        // other stored value shows the in-app request dialog.
        if (EasyPermissions.hasPermissions(this, perms)) {
            addCacheDirectory();
        } else {
            String isLoginStr = getPreferenceString(USERDENIEDCAMERA);
            if (isLoginStr.equals("n")) {

                // The negative button's empty listener still closes the dialog, because
                // AlertDialog buttons dismiss it by default.
                AlertDialog.Builder builder = new AlertDialog.Builder(this)
                        .setIcon(R.mipmap.ic_launcher)
                        .setTitle("申请权限")
                        .setMessage("拍摄视频功能需要相机、录音权限,请授权.")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        });


                builder.setPositiveButton("设置权限", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        goIntentSetting();
                    }
                });
                builder.create().show();
            } else {
                showPermissions();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are handled; a cancelled result from any request leaves state
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case FLAG_LOGIN:
                    // Picks up the login just completed, then fetches that user's profile.
                    this.loginInfo = IAppState.Factory.build().getLoginInfo();
                    loadUserInfo();
                    break;
                case FLAG_IMAGES:
                    // Get the result list of select image paths
                    List<MediaEntity> medias = Phoenix.result(data);
                    // The final path of each picked item is collected in pick order and passed as
                    // the "urls" extra.
                    if (medias != null && medias.size() > 0) {
                        ArrayList<String> path = new ArrayList<>();
                        for (MediaEntity entity : medias) {
                            path.add(entity.getFinalPath());
                        }
                        openActivity(new Intent(this, ShowImagesActivity.class).putExtra("urls", path));

                    }
                    break;
                case FLAG_VIDEOS:
                    List<MediaEntity> medias1 = Phoenix.result(data);
                    if (medias1 != null && medias1.size() > 0) {
                        // Only the first returned entry is used, matching the single-video limit.
                        String url = medias1.get(0).getFinalPath();
                        openActivity(new Intent(this, ReleaseInfoActivity.class).putExtra("url", url));

                    }
                    break;
                case INSTALL_PERMISS_CODE:
                    // Closes the update prompt if it is still showing, then starts the download
                    // dialog for the stored version data.
                    if(baseDialog!=null){
                        baseDialog.dismiss();
                    }
                    showNoticeDialog(versionDataForJson);
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions call back onPermissionsGranted or onPermissionsDenied
        // with this activity as the receiver.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> grantedPerms) {
        // The callback may carry only part of a request. For example, granting camera alone
        // through the camera button stores "y", but hasPermissions(perms) is still false while
        // audio is missing, so the dialog stays open.
        switch (requestCode) {
            case PERMISSIONCODE_CAMERA:// 相机权限申请
            case PERMISSIONCODE_AUDIO:// 录音权限申请
            case PERMISSIONCODE://全部权限申请
                addPreferenceData(USERDENIEDCAMERA, "y");
                if (EasyPermissions.hasPermissions(this, perms)) {
                    addCacheDirectory();

                    if (customDialog != null) {
                        customDialog.doDismiss();
                    }
                }
                break;
            case PERMISSIONCODE_STORAGE:
                // After storage is granted, the flow goes on to the install-permission step of the
                // update.
                if (EasyPermissions.hasPermissions(this, perms_storage)) {

                    if (customDialogStorage != null) {
                        customDialogStorage.doDismiss();
                    }
                    setInstallPermission();
                }
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Here the parameter perms shadows the static perms field. Any camera or audio denial
        // stores "n", so the next checkCamera shows the settings dialog. Storage denials are not
        // recorded.
        switch (requestCode) {
            case PERMISSIONCODE_CAMERA:
            case PERMISSIONCODE_AUDIO:
            case PERMISSIONCODE:
                addPreferenceData(USERDENIEDCAMERA, "n");
                break;
        }
    }

    /**
     * 引导用户去设置手动打开相应权限:拍摄的权限、相机的权限、设置文件读写打开设备存储的权限
     */
    private void goIntentSetting() {
        // Opens this package's app-details settings page. A failure to start it is caught and
        // printed, so the screen keeps running.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 录音、拍摄权限已申请，则添加缓存目录
     */
    private void addCacheDirectory() {

        // The cache directory is created first, then the three subfolders under it. For a cache
        // dir "/c" the video path is "/c/media/video/".
        File cacheDir = FileUtils.getCacheDirectory(getApplicationContext());

        FileUtils.checkFileExist(cacheDir.getAbsolutePath());

        String cachePath = cacheDir.getAbsolutePath() + "/media/video/";
        String audioCachePath = cacheDir.getAbsolutePath() + "/media/music/";
        String videoImgCachePath = cacheDir.getAbsolutePath() + "/assets/videoImg/";

        FileUtils.checkFileExist(cachePath);
        FileUtils.checkFileExist(audioCachePath);
        FileUtils.checkFileExist(videoImgCachePath);

        // The paths are published through Constant before ShootingActivity is launched.
        Constant.setVideoCachePath(cachePath);
        Constant.setMusicCachePath(audioCachePath);
        Constant.setVideoImgCachePath(videoImgCachePath);

        Intent intent = new Intent(Main2Activity.this, ShootingActivity.class);
        startActivity(intent);

    }

    /**
     * 录音、相机权限申请提示
     */
    private void showPermissions() {

        // The dialog offers camera only, audio only, or both. Requesting does not close it; it
        // closes on its close icon or when onPermissionsGranted sees both permissions held.
        customDialog = CustomDialog.build(mContext, R.layout.dialog_quanxian1, new CustomDialog.OnBindView() {

            @Override
            public void onBind(CustomDialog dialog, View v) {

                v.findViewById(R.id.tv_xiangji).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EasyPermissions.requestPermissions(mContext, "拍摄视频功能需要相机权限,请授权.", PERMISSIONCODE_CAMERA, perms_camera);
                    }
                });

                v.findViewById(R.id.tv_luyin).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EasyPermissions.requestPermissions(mContext, "拍摄视频功能需要录音权限,请授权.", PERMISSIONCODE_AUDIO, perms_audio);
                    }
                });

                v.findViewById(R.id.kaiqi).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EasyPermissions.requestPermissions(mContext, "拍摄视频功能需要相机、录音权限,请授权.", PERMISSIONCODE, perms);
                    }
                });

                v.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.doDismiss();
                    }
                });
            }
        });

        customDialog.show();
    }

    /**
     * Opens LoginActivity with its close button shown; the result comes back as FLAG_LOGIN.
     */
    public void toLogin() {
        Intent intent = new Intent(Main2Activity.this, LoginActivity.class);
        intent.putExtra("showClose", true);
        startActivityForResult(intent, FLAG_LOGIN);
    }

    /**
     * 文件读写权限申请
     */
    private void showPermissionsStorage() {

        // Inside onBind the parameter customDialog shadows the field of the same name. The two
        // close buttons therefore dismiss the dialog passed to onBind, not the camera dialog.
        customDialogStorage = CustomDialog.build(this, R.layout.dialog_quanxian2, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog customDialog, View view) {
                view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EasyPermissions.requestPermissions(Main2Activity.this, "当前操作，需要本地文件目录权限,请授权.", PERMISSIONCODE_STORAGE, perms_storage);
                    }
                });

                view.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customDialog.doDismiss();
                    }
                });

                view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        customDialog.doDismiss();
                    }
                });
            }
        });

        customDialogStorage.show();
    }

    /**
     * The update prompt built by sendRequest. It is dismissed by its cancel button, by
     * setInstallPermission once installs are allowed, or by the INSTALL_PERMISS_CODE result.
     */
    BaseDialog baseDialog;

    private void sendRequest() {
        // Reached from doUpdate only after versionDataForJson was checked non-null; the server
        // message fills tv_msg.
        baseDialog = new BaseDialog(mContext, R.style.BaseDialog, R.layout.custom_dialog_two_layout);
        TextView tvMsg = ((TextView) baseDialog.findViewById(R.id.tv_msg));
        tvMsg.setText(versionDataForJson.getMsgs());

        ((Button) baseDialog.findViewById(R.id.dialog_commit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setInstallPermission();
            }
        });
        ((Button) baseDialog.findViewById(R.id.dialog_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                baseDialog.dismiss();
            }
        });
        // Touches outside do not close the prompt, so it ends only through its buttons or code.
        baseDialog.setCanceledOnTouchOutside(false);
        baseDialog.show();
    }


    /**
     * 升级，安装权限设置
     */
    public void setInstallPermission() {

        // Below Android O no per-app unknown-sources permission exists, so the download starts at
        // once. From O on, canRequestPackageInstalls decides between the settings alert and the
        // download.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //先获取是否有安装未知来源应用的权限
            boolean haveInstallPermission = getPackageManager().canRequestPackageInstalls();
            if (!haveInstallPermission) {//没有权限
                        //弹窗，并去设置页面授权

                showAlert(this, "自动升级功能,需要安装权限", "请打开允许来自此来源的应用，去设置中开启此权限.", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The inner version check lets the @RequiresApi(O) method be called from
                        // inside the listener.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            toInstallPermissionSettingIntent();
                        }
                    }
                });
            } else {
                if(baseDialog!=null){
                    baseDialog.dismiss();
                }
                showNoticeDialog(versionDataForJson);
            }

        } else {
            if(baseDialog!=null){
                baseDialog.dismiss();
            }
            showNoticeDialog(versionDataForJson);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void toInstallPermissionSettingIntent() {
        // The package: URI limits the unknown-sources settings screen to this app. Its result
        // returns as INSTALL_PERMISS_CODE.
        Uri packageURI = Uri.parse("package:"+getPackageName());
        Intent intent =new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,packageURI);
        startActivityForResult(intent,INSTALL_PERMISS_CODE);
    }

    public void showNoticeDialog(VersionDataForJson version) {

        // version must be non-null. The file name carries the current time in milliseconds so each
        // download gets a distinct name, and the version number is passed as text, e.g. 13 becomes
        // "13".
        UpdateManager updateManager = new UpdateManager(this);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("name", "torvolin" + System.currentTimeMillis() + ".apk");
        hashMap.put("url", version.getUrl());
        hashMap.put("version", version.getVersion() + "");
        updateManager.setHashMap(hashMap);
        updateManager.showDownloadDialog();
    }
}
