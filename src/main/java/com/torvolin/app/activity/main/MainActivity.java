/*
 * Hosts the bottom-tab main screen: four fragments go to a FragmentTabAdapter along with one
 * container id and the bottom RadioGroup, and presenter results arrive through the IMainView
 * callbacks. Startup reads the login snapshot and asks the presenter for user info. When the
 * launching intent asks for it, startup also schedules an update check. That result flows from
 * doUpdate through sendRequest and setInstallPermission to showNoticeDialog, or else to the
 * youngsters-mode prompt. The tab callback for id 4 leads to login or to a camera/audio permission
 * flow ending in addCacheDirectory and the shooting screen. The USERDENIEDCAMERA and YOUNGSTERS
 * preferences, plus the versionDataForJson and baseDialog fields, carry state between these steps.
 */
package com.torvolin.app.activity.main;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.torvolin.app.BaseDialog;
import com.torvolin.app.R;
import com.torvolin.app.activity.WebActivity;
import com.torvolin.app.activity.LoginActivity;
import com.torvolin.app.activity.main2.Main2Activity;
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
import com.torvolin.app.service.AssetsService;
import com.torvolin.app.utils.Constant;
import com.torvolin.app.utils.DeviceUtil;
import com.torvolin.app.utils.FileUtils;
import com.torvolin.app.utils.QiniuUtils;
import com.torvolin.app.utils.RxBus;
import com.torvolin.app.utils.UpdateManager;
import com.torvolin.app.view.SelectedWindow;
import com.google.android.material.bottomsheet.BottomSheetDialog;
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
 * The presenter type is IMainPresenter, created in initPresenter; implementing
 * EasyPermissions.PermissionCallbacks routes grant and denial results into onPermissionsGranted
 * and onPermissionsDenied.
 */
public class MainActivity extends AppBaseActivity<IMainPresenter> implements IMainView, EasyPermissions.PermissionCallbacks {
    private static final String TAG = "MainActivity";

    /**
     * Request code for the login screen started by toLogin; a RESULT_OK return under it refreshes
     * loginInfo and reloads user info.
     */
    public static final int FLAG_LOGIN = 0x01;

    private FragmentTabAdapter pagerAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private MainFragment mainFragment = new MainFragment();
    private FindFragment findFragment = new FindFragment();
    private MessagesFragment messagesFragment = new MessagesFragment();
    private MineFragment mineHomeFragment = new MineFragment();
    public static int curMainPage = 0;
    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always fall outside EXIT_TIME.
     */
    private long lastTime = 0;
    /**
     * Window in milliseconds within which a second back press actually exits.
     */
    private int EXIT_TIME = 2000;

    /**
     * Login snapshot read from IAppState in onCreate and again after a successful login; null
     * means no one is logged in.
     */
    private LoginInfo loginInfo = null;
    @BindView(R.id.rb_add)
    RadioButton rbAdd;
    @BindView(R.id.rg_bottom_tabs)
    RadioGroup rgBottom;

    /**
     * Update prompt built by sendRequest, kept in a field so setInstallPermission and the
     * install-permission result can dismiss it before the download dialog appears.
     */
    BaseDialog baseDialog;
    private String versionCode;
    private String versionName;
    private SelectedWindow selectedWindow;
    /**
     * Static so getIwxapi can hand the WeChat API object to other classes; each onCreate replaces
     * it through initSDK.
     */
    private static IWXAPI iwxapi;
    /**
     * Both RxBus subscriptions are held so onDestroy can unsubscribe them, which stops the bus
     * from calling back into a destroyed activity.
     */
    private Subscription pageChangeSubscription;
    private Subscription curUserSubscription;

    /**
     * Request code for the unknown-sources settings screen; its RESULT_OK return continues to the
     * download dialog.
     */
    public static final int INSTALL_PERMISS_CODE = 145;
    public static final int WRITESETTING_PERMISS_CODE = 146;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSDK();
        ActivityManager.addActivity(this);
        // loginInfo must be read before loadUserInfo runs, because that method uses it to decide
        // whether to call the presenter.
        loginInfo = IAppState.Factory.build().getLoginInfo();
        setLayout();
        loadUserInfo();
        // The update check runs only when the launching intent carries checkUpdate set to true,
        // and it is posted with a 2000 ms delay rather than run at once.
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
        if (pageChangeSubscription != null) {
            pageChangeSubscription.unsubscribe();
        }
        if (curUserSubscription != null) {
            curUserSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void initSDK() {
        QiniuUtils.init();
        MobSDK.init(this);
        MobSDK.submitPolicyGrantResult(true);
        // The same app id string goes to createWXAPI and registerApp; the third argument true asks
        // the SDK to check the app signature.
        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * Returns the instance from the most recent initSDK call, or null if no MainActivity has been
     * created yet.
     */
    public static IWXAPI getIwxapi() {
        return iwxapi;
    }

    @Override
    protected IMainPresenter initPresenter() {
        return new MainPresenter();
    }

    private void setLayout() {
        // List order fixes each fragment's position for the adapter: main, find, messages, then
        // mine.
        fragments.add(mainFragment);
        fragments.add(findFragment);
        fragments.add(messagesFragment);
        fragments.add(mineHomeFragment);
        // fl_container hosts the fragments, and rgBottom is the RadioGroup whose checks the
        // adapter follows.
        pagerAdapter = new FragmentTabAdapter(this, fragments, R.id.fl_container, rgBottom);
        pagerAdapter.setOnRgsExtraCheckedChangedListener(new FragmentTabAdapter.OnRgsExtraCheckedChangedListener() {
            @Override
            public void doLogin() {
                toLogin();
            }

            @Override
            public void OnRgsExtraCheckedChanged(int checkedId) {
                // Only checkedId 4 is acted on: it goes to login when IAppState has no login info,
                // and otherwise into the camera permission flow.
                if(checkedId == 4){
                    if (IAppState.Factory.build().getLoginInfo() == null) {
                        toLogin();
                    } else {
                        checkCamera();
                    }
                }
            }
        });

        pageChangeSubscription = RxBus.getDefault().toObservable(MainPageChangeEvent.class).subscribe(new Action1<MainPageChangeEvent>() {
            @Override
            public void call(MainPageChangeEvent mainPageChangeEvent) {
                mainPageChangeEvent.getPage();
            }
        });

        // Each CurUserBean posted on the bus replaces the current user bean held by IAppState.
        curUserSubscription = RxBus.getDefault().toObservable(CurUserBean.class).subscribe(new Action1<CurUserBean>() {
            @Override
            public void call(CurUserBean curUserBean) {
                IAppState.Factory.build().setCurUserBean(curUserBean.getUserBean());
            }
        });
    }

    private void loadUserInfo() {
        // Calls the presenter only for a logged-in user with a non-empty uId; the reply comes back
        // through loadUserInfo(MyCenterRlt).
        if (loginInfo != null && !TextUtils.isEmpty(loginInfo.getuId())) {
            getPresenter().loadUserInfo(loginInfo.getuId());
        }
    }

    @Override
    public void loadUserInfo(MyCenterRlt rlt) {
        // A null result leaves the previously stored user-center data in IAppState untouched.
        if (rlt != null) {
            IAppState.Factory.build().setMyCenterRlt(rlt);
        }
    }

    @Override
    public void getRedEnvelopeConfig(RedEnvelopeConfig rlt) {
        // Stored as given, null included.
        IAppState.Factory.build().setRedEnvelopeConfig(rlt);
    }

    /**
     * Version data from the last doUpdate call, read later by sendRequest and showNoticeDialog; it
     * is assigned even when null.
     */
    private VersionDataForJson versionDataForJson;

    @Override
    public void doUpdate(VersionDataForJson rlt) {
        versionDataForJson = rlt;
        if(rlt != null){
            // Worked example: an installed version code of 12 against a server version of 13 gives
            // 12 < 13, so the update prompt opens. With 13 against 13, the youngsters branch runs
            // instead. A parsed value of 0 or less also skips the prompt.
            int curVersion = Integer.parseInt(DeviceUtil.getVersionCode(mContext));
            if(curVersion > 0 && curVersion < rlt.getVersion()){
                sendRequest();
            }else{
                // The YOUNGSTERS preference holds "y" once kaiYoungsters has run, and then the
                // rbAdd tab button is hidden; any other value offers the youngsters-mode sheet.
                if(!getPreferenceString("YOUNGSTERS").equals("y")){
                    youngstersWindow();
                }else{
                    rbAdd.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Bottom sheet with close, enable and cancel buttons; only the enable button moves on, to the
     * agreement dialog in youngstersWindow2, and touching outside does not dismiss it.
     */
    private void youngstersWindow(){
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(MainActivity.this, R.style.BaseDialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_youngsters_window, null);
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        view.findViewById(R.id.kaiqi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                youngstersWindow2();
                bottomSheetDialog.dismiss();
            }
        });
        view.findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        bottomSheetDialog.show();
    }

    /**
     * Full-screen agreement dialog: the agreement link opens WebActivity with a title and url, and
     * the next button refuses to continue until the checkbox is ticked.
     */
    private void youngstersWindow2(){
        CustomDialog.build(this,
                R.layout.dialog_youngsters_window2,
                new CustomDialog.OnBindView() {
                    @Override
                    public void onBind(final CustomDialog dialog, View view) {
                        ((TextView) view.findViewById(R.id.tv_title)).setText("青少年模式");
                        CheckBox ckCheck = view.findViewById(R.id.ck_check);
                        view.findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.doDismiss();
                            }
                        });
                        view.findViewById(R.id.tv_zhuxiao).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(MainActivity.this, WebActivity.class)
                                        .putExtra("title","青少年守护使用协议通知")
                                        .putExtra("url",
                                                "http://www.app-site.example/new/g=api&m=Message&a=explain&tag=qsnsh"));
                            }
                        });
                        view.findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(!ckCheck.isChecked()){
                                    showMsg("请阅读并同意《青少年守护使用协议通知》");
                                    return;
                                }
                                kaiYoungsters();
                                dialog.doDismiss();
                            }
                        });
                    }
                }).setFullScreen(true).show();
    }

    /**
     * Persists YOUNGSTERS as "y", so later doUpdate calls hide rbAdd instead of offering the
     * sheet. It then starts Main2Activity with checkUpdate set to false and finishes this activity
     * with a fade transition.
     */
    public void kaiYoungsters(){
        addPreferenceData("YOUNGSTERS", "y");
        Intent intent = new Intent(MainActivity.this, Main2Activity.class);
        intent.putExtra("checkUpdate", false);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Example: a press at 10000 ms after a toast at 9000 ms is 1000 ms apart, within
        // EXIT_TIME, so the activity closes. At 12000 ms the gap is 3000 ms, so the toast shows
        // again and lastTime resets.
        if ((System.currentTimeMillis() - lastTime) > EXIT_TIME) {
            Toast.makeText(getApplicationContext(), "再按一次退出", Toast.LENGTH_SHORT).show();
            lastTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Image picker for 1 to 15 images; the trailing 21 equals FLAG_IMAGES (0x15), matching the
     * images branch of onActivityResult.
     */
    private void selectedImages() {
        Phoenix.with()
                .theme(PhoenixOption.THEME_DEFAULT)//主题
                .fileType(MimeType.ofImage())//显示的文件类型图片、视频、图片和视频
                .maxPickNumber(15)//最大选择数量
                .minPickNumber(1)//最小选择数量
                .spanCount(3)//每行显示个数
                .enablePreview(true)//是否开启预览
                .enableCamera(true)//是否显示拍照按钮
                .enableCompress(true)//是否压缩
                .compressPictureFilterSize(5 * 1024)//多少kb以下的图片不压缩
                .enableAnimation(true)//选择界面图片点击效果
                .enableClickSound(false)
                .start(this, 1, 21);
    }

    /**
     * Same picker limited to a single video; the trailing 22 equals FLAG_VIDEOS (0x16), matching
     * the videos branch of onActivityResult.
     */
    private void selectedVideos() {
        Phoenix.with()
                .theme(PhoenixOption.THEME_DEFAULT)//主题
                .fileType(MimeType.ofVideo())//显示的文件类型图片、视频、图片和视频
                .maxPickNumber(1)//最大选择数量
                .minPickNumber(1)//最小选择数量
                .spanCount(3)//每行显示个数
                .enablePreview(true)//是否开启预览
                .enableCamera(true)//是否显示拍照按钮
                .enableCompress(true)//是否压缩
                .compressPictureFilterSize(50 * 1024)//多少kb以下的图片不压缩
                .enableAnimation(true)//选择界面图片点击效果
                .enableClickSound(false)
                .start(this, 1, 22);
    }

    public static final int FLAG_IMAGES = 0x15;
    public static final int FLAG_VIDEOS = 0x16;

    /**
     * Codes 88, 89 and 90 cover camera only, audio only, and both; all three share one branch in
     * the grant and denial callbacks, while 91 is for storage.
     */
    public static final int PERMISSIONCODE = 90;
    CustomDialog customDialog;
    CustomDialog customDialogStorage;
    public static final int PERMISSIONCODE_CAMERA = 88;
    public static final int PERMISSIONCODE_AUDIO = 89;
    public static final int PERMISSIONCODE_STORAGE = 91;
    public static final String[] perms_camera = {Manifest.permission.CAMERA};
    public static final String[] perms_audio = {Manifest.permission.RECORD_AUDIO};
    /**
     * Camera plus audio; checkCamera and onPermissionsGranted proceed only when every entry here
     * is granted.
     */
    public static final String[] perms = {Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO};
    public static final String[] perms_storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Preference key recording the last camera/audio outcome: "n" after a denial, "y" after any
     * grant.
     */
    public static final String USERDENIEDCAMERA = "USERDENIEDCAMERA";
    public static final String USERDENIEDSTORAGE = "USERDENIEDSTORAGE";
    public static final String YOUNGSTERS = "YOUNGSTERS";

    /**
     * Three outcomes: holding both permissions goes straight to addCacheDirectory; a recorded
     * denial ("n") shows a dialog pointing to system settings; any other stored value shows the
     * in-app request dialog from showPermissions.
     */
    public void checkCamera() {
        if (EasyPermissions.hasPermissions(this, perms)) {
            addCacheDirectory();
        } else {
            if (getPreferenceString(USERDENIEDCAMERA).equals("n")) {
                new AlertDialog.Builder(this)
                        .setIcon(R.mipmap.ic_launcher)
                        .setTitle("申请权限")
                        .setMessage("拍摄视频功能需要相机、录音权限,请授权.")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setPositiveButton("设置权限", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                goIntentSetting();
                            }
                        })
                        .create()
                        .show();
            } else {
                showPermissions();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK returns are handled; any other result code for these requests is ignored.
        if (resultCode == Activity.RESULT_OK) {
            List<MediaEntity> mediaEntities;
            switch (requestCode) {
                case FLAG_IMAGES:
                    // Each picked image's final path is collected in pick order and passed to
                    // ShowImagesActivity as the urls extra, an ArrayList.
                    mediaEntities = Phoenix.result(data);
                    if (mediaEntities != null && mediaEntities.size() > 0) {
                        List<String> urls = new ArrayList<>();
                        for (MediaEntity mediaEntitie : mediaEntities) {
                            urls.add(mediaEntitie.getFinalPath());
                        }
                        openActivity(new Intent(this, ShowImagesActivity.class).putExtra("urls", (ArrayList<String>) urls));
                    }
                    break;
                case FLAG_VIDEOS:
                    mediaEntities = Phoenix.result(data);
                    if (mediaEntities != null && mediaEntities.size() > 0) {
                        // Only the first entity is used, since the video picker allows a single
                        // pick.
                        String url = mediaEntities.get(0).getFinalPath();
                        openActivity(new Intent(this, ReleaseInfoActivity.class).putExtra("url", url));
                    }
                    break;
                case FLAG_LOGIN:
                    // Login may have changed the stored info, so the snapshot is re-read before
                    // loadUserInfo consults it.
                    loginInfo = IAppState.Factory.build().getLoginInfo();
                    loadUserInfo();
                    break;
                case INSTALL_PERMISS_CODE:
                    // Returning from the unknown-sources settings screen closes the update prompt
                    // and continues to the download dialog with the stored version data.
                    if (baseDialog != null) {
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
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> grantedPerms) {
        switch (requestCode) {
            case PERMISSIONCODE_CAMERA:
            case PERMISSIONCODE_AUDIO:
            case PERMISSIONCODE:
                // Any grant under 88, 89 or 90 records "y", but the shooting flow continues only
                // once both camera and audio are held. For example, granting just the camera via
                // tv_xiangji records "y" and leaves the dialog open.
                addPreferenceData(USERDENIEDCAMERA, "y");
                if (EasyPermissions.hasPermissions(this, perms)) {
                    addCacheDirectory();
                    if (customDialog != null) {
                        customDialog.doDismiss();
                    }
                }
                break;
            case PERMISSIONCODE_STORAGE:
                // A full storage grant closes its dialog and resumes the install-permission step
                // of the update flow.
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
        // Only camera/audio denials are recorded; a storage denial changes nothing here.
        switch (requestCode) {
            case PERMISSIONCODE_CAMERA:
            case PERMISSIONCODE_AUDIO:
            case PERMISSIONCODE:
                addPreferenceData(USERDENIEDCAMERA, "n");
                break;
        }
    }

    /**
     * Opens this app's details page in system settings; if it cannot be started, the exception is
     * only logged and the user stays on this screen.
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

    private void addCacheDirectory() {
        File file = FileUtils.getCacheDirectory(getApplicationContext());
        FileUtils.checkFileExist(file.getAbsolutePath());
        // Every path hangs off the cache root from FileUtils and ends in a slash; each goes
        // through FileUtils.checkFileExist before being stored in Constant.
        String recordPath = file.getAbsolutePath() + "/media/video/";
        String musicRecordPath = file.getAbsolutePath() + "/media/music/";
        String videoImgPath = file.getAbsolutePath() + "/assets/videoImg/";
        FileUtils.checkFileExist(recordPath);
        FileUtils.checkFileExist(musicRecordPath);
        FileUtils.checkFileExist(videoImgPath);
        Constant.setVideoCachePath(recordPath);
        Constant.setMusicCachePath(musicRecordPath);
        Constant.setVideoImgCachePath(videoImgPath);
        // The editor's font, sticker, text-background and result folders (NewVideoEditActivity and its fragments).
        String ttfPath = file.getAbsolutePath() + "/assets/ttf/";
        String iconPath = file.getAbsolutePath() + "/assets/img/";
        String ttfBGPath = file.getAbsolutePath() + "/assets/txtbg/";
        String videoTextPicPath = file.getAbsolutePath() + "/result/videoTextPicCachePath/";
        String videoResultPath = file.getAbsolutePath() + "/result/videos/";
        FileUtils.checkFileExist(ttfPath);
        FileUtils.checkFileExist(iconPath);
        FileUtils.checkFileExist(ttfBGPath);
        FileUtils.checkFileExist(videoTextPicPath);
        FileUtils.checkFileExist(videoResultPath);
        Constant.setTtfCachePath(ttfPath);
        Constant.setIconCachePath(iconPath);
        Constant.setTtfBGCahePath(ttfBGPath);
        Constant.setVideoTextPicCachePath(videoTextPicPath);
        Constant.setVideoResultCachePath(videoResultPath);
        // The editor's fonts, stickers and text backgrounds are downloaded into those folders.
        startService(new Intent(this, AssetsService.class));

        // Launched only after every path is stored in Constant, so all cache paths are already set
        // when the shooting screen starts.
        startActivity(new Intent(this, ShootingActivity.class));
    }

    private void showPermissions() {

        // In-app request dialog with buttons for camera only, audio only, or both. Each button
        // leads to a system request whose outcome reaches onPermissionsGranted or
        // onPermissionsDenied by request code. The dialog is kept in customDialog so a full grant
        // can close it.
        customDialog = CustomDialog.build(mContext,
                R.layout.dialog_quanxian1, new CustomDialog.OnBindView() {
                    @Override
                    public void onBind(CustomDialog dialog, View rootView) {
                        rootView.findViewById(R.id.tv_xiangji).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EasyPermissions.requestPermissions(mContext,
                                        "拍摄视频功能需要相机权限,请授权.",
                                        PERMISSIONCODE_CAMERA, perms_camera);
                            }
                        });
                        rootView.findViewById(R.id.tv_luyin).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EasyPermissions.requestPermissions(mContext,
                                        "拍摄视频功能需要录音权限,请授权.",
                                        PERMISSIONCODE_AUDIO, perms_audio);
                            }
                        });
                        rootView.findViewById(R.id.kaiqi).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EasyPermissions.requestPermissions(mContext,
                                        "拍摄视频功能需要相机、录音权限,请授权.",
                                        PERMISSIONCODE, perms);
                            }
                        });
                        rootView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.doDismiss();
                            }
                        });
                    }
                });
        customDialog.show();
    }

    /**
     * showClose is passed as true, and the result returns to onActivityResult under FLAG_LOGIN.
     */
    public void toLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("showClose", true);
        startActivityForResult(intent, FLAG_LOGIN);
    }

    /**
     * Storage request dialog; a grant under PERMISSIONCODE_STORAGE closes it and continues with
     * setInstallPermission.
     */
    private void showPermissionsStorage() {

        customDialogStorage = CustomDialog.build(this,
                R.layout.dialog_quanxian2, new CustomDialog.OnBindView() {
                    @Override
                    public void onBind(CustomDialog dialog, View rootView) {
                        rootView.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EasyPermissions.requestPermissions(MainActivity.this,
                                        "当前操作，需要本地文件目录权限,请授权.",
                                        PERMISSIONCODE_STORAGE, perms_storage);
                            }
                        });
                        rootView.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.doDismiss();
                            }
                        });
                        rootView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.doDismiss();
                            }
                        });
                    }
                });
        customDialogStorage.show();
    }

    private void sendRequest() {
        // Shows the server message from versionDataForJson, so doUpdate must have stored non-null
        // data first; confirming moves on to setInstallPermission.
        baseDialog = new BaseDialog(mContext, R.style.BaseDialog, R.layout.custom_dialog_two_layout);
        ((TextView) baseDialog.findViewById(R.id.tv_msg)).setText(versionDataForJson.getMsgs());
        Button button2 = baseDialog.findViewById(R.id.dialog_commit);
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setInstallPermission();
            }
        });
        ((Button) baseDialog.findViewById(R.id.dialog_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseDialog.dismiss();
            }
        });
        // Touches outside do not close the prompt, so it is dismissed through its buttons.
        baseDialog.setCanceledOnTouchOutside(false);
        baseDialog.show();
    }

    /**
     * On Android 8.0 (API 26) and later, installing a downloaded package needs this app's
     * unknown-sources grant. Without it, an alert leads to the settings screen and the flow
     * resumes in onActivityResult. With it, or on older versions, the prompt closes and the
     * download dialog opens at once.
     */
    public void setInstallPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0及以上
            boolean b = getPackageManager().canRequestPackageInstalls();
            if (!b) {
                showAlert(this, "自动升级功能,需要安装权限", "请打开允许来自此来源的应用，去设置中开启此权限."
                        , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The repeated check keeps the API 26 settings intent behind a version
                        // guard inside the listener.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            toInstallPermissionSettingIntent();
                        }
                    }
                });
            } else {
                if (baseDialog != null) {
                    baseDialog.dismiss();
                }
                showNoticeDialog(versionDataForJson);
            }
        } else {
            if (baseDialog != null) {
                baseDialog.dismiss();
            }
            showNoticeDialog(versionDataForJson);
        }
    }

    /**
     * 跳转到安装权限设置页
     */
    private void toInstallPermissionSettingIntent() {
        // A package: URI scopes the settings screen to this app; its return arrives under
        // INSTALL_PERMISS_CODE.
        Uri packageURI = Uri.parse("package:" + MainActivity.this.getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, INSTALL_PERMISS_CODE);
    }

    /**
     * Hands UpdateManager a file name, the download url and the version, all as strings, then
     * opens its download dialog.
     */
    public void showNoticeDialog(VersionDataForJson versionDataForJson) {
        // 构建软件更新对话框
        UpdateManager updateManager = new UpdateManager(this);
        HashMap<String, String> map = new HashMap<>();
        // The current time in milliseconds keeps each download's file name distinct; at time
        // 123456 ms the name is torvolin123456.apk.
        map.put("name", "torvolin" + System.currentTimeMillis() + ".apk");
        map.put("url", versionDataForJson.getUrl());
        // String concatenation turns the int version into its decimal text, so 13 becomes "13".
        map.put("version", versionDataForJson.getVersion() + "");
        updateManager.setHashMap(map);
        updateManager.showDownloadDialog();
    }

}
