/*
 * Hosts a four-page ViewPager of HomeFragment, FindFragment, MessageFragment and MineFragment,
 * with a bottom bar whose indicator lines follow the selected tab, and an agreement panel shown
 * until accepted. onCreate must run initView1 before initFragment, because resetTab creates the
 * home and find fragments that initFragment puts into the pager list. Camera and location actions
 * go through EasyPermissions with request codes 90 and 91; the callbacks store y or n in
 * preferences, and a stored n makes the next check open a settings dialog instead of asking again.
 * Each resume refetches the hongbao settings into preferences, and two back presses within
 * INTERVAL close the app.
 */
package com.torvolin.app;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.torvolin.app.activity.ImageEditActivity;
import com.torvolin.app.activity.LoginActivity;
import com.torvolin.app.activity.NewVideoEditActivity;
import com.torvolin.app.activity.WebActivity;
import com.torvolin.app.adapter.ViewPagerAdapter;
import com.torvolin.app.callback.OnMessageChangeListener;
import com.torvolin.app.callback.OnNavigationChangeCallback;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.fragment.FindFragment;
import com.torvolin.app.fragment.HomeFragment;
import com.torvolin.app.fragment.IndexFragment;
import com.torvolin.app.fragment.MessageFragment;
import com.torvolin.app.fragment.MineFragment;
import com.torvolin.app.manager.ActivityManager;
import com.torvolin.app.manager.CallbackManager;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.manager.SharedPreferencesManager;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.model.UrlModel;
import com.torvolin.app.service.AreaService;
import com.torvolin.app.service.LocService;
import com.torvolin.app.utils.Constant;
import com.torvolin.app.utils.FileDownloadUtils;
import com.torvolin.app.utils.FileUtils;
import com.torvolin.app.utils.Utils;
import com.torvolin.app.activity.ShootingActivity;
import com.torvolin.app.view.SelectTypeWindow;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.guoxiaoxing.phoenix.picker.Phoenix;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lljjcoder.citylist.Toast.ToastUtils;
import com.mob.MobSDK;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends AppCompatActivity implements OnMessageChangeListener, OnNavigationChangeCallback, ViewPager.OnPageChangeListener, EasyPermissions.PermissionCallbacks {
    /**
     * Largest gap in milliseconds between two back presses for exit to treat the second as a
     * confirmation.
     */
    private static final int INTERVAL = 2000;
    /**
     * Preference key holding y or n, written by the permission callbacks for request code 91 and
     * read by checkLocation.
     */
    public static final String USERDENIEDLOCATION = "USERDENIEDLOCATION";
    /**
     * Preference key holding y or n, written by the permission callbacks for request code 90 and
     * read by checkCamera.
     */
    public static final String USERDENIEDCAMERA = "USERDENIEDCAMERA";
    /**
     * Preference key holding y or n, written by the permission callbacks for request code 89.
     */
    public static final String USERDENIEDSTORAGE = "USERDENIEDSTORAGE";
    private ViewPagerAdapter adapter;
    @ViewInject(R.id.navigation)
    LinearLayout navigation;
    @ViewInject(R.id.viewpager)
    public ViewPager viewPager;
    @ViewInject(R.id.navigation_home_line)
    View navigationHomeLine;
    @ViewInject(R.id.navigation_find_line)
    View navigationFindLine;
    @ViewInject(R.id.navigation_message_line)
    View navigationMessageLine;
    @ViewInject(R.id.navigation_mine_line)
    View navigationMineLine;
    /**
     * Pages in tab order: 0 home, 1 find, 2 message, 3 mine. selectTab passes its index straight
     * to setCurrentItem, so this order must match it.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private SelectTypeWindow window;
    private String messageNum = "";
    /**
     * Time of the last back press that showed the toast; starting at 0 makes the first press
     * always fall outside INTERVAL.
     */
    private long mExitTime;
    /**
     * Tab asked for by the last checkLocation call, kept so onPermissionsGranted can switch to it
     * once the grant arrives later.
     */
    private int tabPositon = 2;
    @ViewInject(R.id.xieyi_ll)
    LinearLayout xieyiLl;
    /**
     * 主页
     **/
    public HomeFragment mainView;
    /**
     * 推荐页面
     **/
    private IndexFragment recommendView;
    private FindFragment findFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ActivityManager.addActivity(this);
        // Must follow setContentView so the @ViewInject fields resolve against the inflated
        // layout; every later step in onCreate uses them.
        ViewUtils.inject(this);
        // activity_main is shared with the newer main screens: this one shows its own bar, not theirs.
        navigation.setVisibility(View.VISIBLE);
        findViewById(R.id.rg_bottom_tabs).setVisibility(View.GONE);
        MobSDK.submitPolicyGrantResult(true);
        // Order matters: initView1 creates mainView and findFragment through resetTab,
        // initFragment adds them to the list, initViewPager gives the list to the adapter.
        // Swapping the first two would put null pages into the pager.
        initView1();
        initFragment();
        initViewPager();
        // The panel appears on every launch until the tongyi button stores the localFrist marker.
        if (TextUtils.isEmpty(FPublic.Companion.getData("localFrist", this))) {
            xieyiLl.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the stored values follow the server each time the screen comes
        // back to the front.
        refreshHongbaoConfig();
    }

    private void refreshHongbaoConfig() {
        // The request id 1 passed here is what onSuccess checks; a response with any other id is
        // ignored.
        HttpManager.newIndexHongBao(this, 1, new RequestCallback() {
            @Override
            public void onSuccess(int id, ResultItem resultItem) {
                if (1 == id) {
                    int status = resultItem.getIntValue("status");
                    // Status 1 copies seven server fields into preferences under the same key
                    // names; any other status writes the defaults below.
                    if (1 == status) {
                        String is_open = resultItem.getString("new_redenvelope_open");
                        String round = resultItem.getString("new_redenvelope_round");
                        String bean = resultItem.getString("new_redenvelope_goldbean");
                        String egg = resultItem.getString("new_redenvelope_egg_goldbean");
                        String time = resultItem.getString("new_redenvelope_round_time");
                        String day = resultItem.getString("new_redenvelope_round_day");
                        String isGetRed = resultItem.getString("is_get_red");
                        SharedPreferencesManager.writeStringToPreferences("new_redenvelope_open", is_open);
                        SharedPreferencesManager.writeStringToPreferences("new_redenvelope_round", round);
                        SharedPreferencesManager.writeStringToPreferences("new_redenvelope_goldbean", bean);
                        SharedPreferencesManager.writeStringToPreferences("new_redenvelope_egg_goldbean", egg);
                        SharedPreferencesManager.writeStringToPreferences("new_redenvelope_round_time", time);
                        SharedPreferencesManager.writeStringToPreferences("new_redenvelope_round_day", day);
                        SharedPreferencesManager.writeStringToPreferences("is_get_red", isGetRed);
                    } else {
                        // Defaults: new_redenvelope_open and new_redenvelope_egg_goldbean get "0",
                        // is_get_red gets "N", the other four are empty. onError writes the same
                        // set, so a failed request leaves the same stored state as a non-1 status.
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

            @Override
            public void onError(int id, String failReason) {
                SharedPreferencesManager.writeStringToPreferences("new_redenvelope_open", "0");
                SharedPreferencesManager.writeStringToPreferences("new_redenvelope_round", "");
                SharedPreferencesManager.writeStringToPreferences("new_redenvelope_goldbean", "");
                SharedPreferencesManager.writeStringToPreferences("new_redenvelope_egg_goldbean", "0");
                SharedPreferencesManager.writeStringToPreferences("new_redenvelope_round_time", "");
                SharedPreferencesManager.writeStringToPreferences("new_redenvelope_round_day", "");
                SharedPreferencesManager.writeStringToPreferences("is_get_red", "N");
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void initView1() {
        // All indicator lines are hidden first, then the home line is shown to match page 0, which
        // initViewPager selects.
        resetTab();
        navigationHomeLine.setVisibility(View.VISIBLE);
        // Paired with the unregister call in onDestroy.
        CallbackManager.registerOnNavigationChangeCallback(this);
    }

    @OnClick({R.id.navigation_home_layout, R.id.navigation_add, R.id.navigation_find_layout, R.id.navigation_message_layout,
            R.id.navigation_mine_layout, R.id.tongyi, R.id.tv_cancel, R.id.yonghuxieyi, R.id.yinsizhengce})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tongyi:
                // Storing the marker keeps onCreate from showing the panel on later launches.
                FPublic.Companion.saveData("localFrist", "localFrist", this);
                xieyiLl.setVisibility(View.GONE);
                break;
            case R.id.yonghuxieyi:
                // Opens WebActivity on the explain URL with tag fwxy; the yinsizhengce case uses
                // tag yszc.
                startActivity(new Intent(this, WebActivity.class).putExtra("title", "用户协议").putExtra("url", UrlModel.EXPLAIN + "&tag=fwxy"));
                break;
            case R.id.yinsizhengce:
                startActivity(new Intent(this, WebActivity.class).putExtra("title", "隐私政策").putExtra("url", UrlModel.EXPLAIN + "&tag=yszc"));
                break;
            case R.id.tv_cancel:
                xieyiLl.setVisibility(View.GONE);
                // Declining the agreement finishes this activity.
                finish();
                break;
            case R.id.navigation_add:
                checkCamera();
                break;
            case R.id.navigation_find_layout:
                selectTab(1);
                // Only the home tab resumes recommendView playback; every other tab pauses it.
                recommendView.pausePlay();
                break;
            case R.id.navigation_home_layout:
                selectTab(0);
                recommendView.resumePlay();
                break;
            case R.id.navigation_message_layout:
                // Message and mine tabs need login: without it LoginActivity opens and the current
                // tab stays selected.
                if (!Utils.isLogin()) {
                    startActivity(new Intent(this, LoginActivity.class));
                    break;
                } else {
                    selectTab(2);
                    recommendView.pausePlay();
                    break;
                }
            case R.id.navigation_mine_layout:
                if (!Utils.isLogin()) {
                    startActivity(new Intent(this, LoginActivity.class));
                    break;
                } else {
                    selectTab(3);
                    recommendView.pausePlay();
                    break;
                }
        }
    }

    /**
     * Needs storage, camera and audio together; with all four granted it goes straight to
     * addVideo.
     */
    public void checkCamera() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        if (EasyPermissions.hasPermissions(this, perms)) {
            addVideo();
        } else {
            String isDenied = SharedPreferencesManager.readStringFormPreferences(USERDENIEDCAMERA);
            // The value n is stored by onPermissionsDenied for code 90; once it is set, the dialog
            // sends the user to app settings instead of asking again. Any other stored value leads
            // to a new request.
            if (isDenied.equals("n")) {
                new AlertDialog.Builder(this).setIcon(R.mipmap.ic_launcher).setTitle("申请权限").setMessage("当前功能需要摄像头及音频权限.").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setPositiveButton("设置权限", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goIntentSetting();
                    }
                }).create().show();
            } else {
                // Code 90 routes the answer to the case 90 branches of onPermissionsGranted and
                // onPermissionsDenied.
                EasyPermissions.requestPermissions(this, "当前功能需要摄像头及音频权限,请授权.", 90, perms);
            }
        }
    }

    public void checkLocation(int tabPositon) {
        // Stored before the permission check so the code 91 grant callback can act on the same tab
        // later.
        this.tabPositon = tabPositon;
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Only tabs 1 and 2 switch mainView's inner tab; other values do nothing here.
            if (1 == tabPositon) {
                mainView.toTab1();
            } else if (2 == tabPositon) {
                mainView.toTab2();
            }
        } else {
            String isDenied = SharedPreferencesManager.readStringFormPreferences(USERDENIEDLOCATION);
            if (isDenied.equals("n")) {
                new AlertDialog.Builder(this).setIcon(R.mipmap.ic_launcher).setTitle("申请权限").setMessage("当前功能需要定位权限.").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setPositiveButton("设置权限", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goIntentSetting();
                    }
                }).create().show();
            } else {
                // Code 91 routes the answer to the case 91 branches of the permission callbacks.
                EasyPermissions.requestPermissions(this, "当前功能需要定位权限,请授权.", 91, perms);
            }
        }
    }

    private void addVideo() {
        // Reached from checkCamera and from the code 90 grant callback; without login it opens
        // LoginActivity instead of ShootingActivity.
        if (!Utils.isLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            startActivity(new Intent(this, ShootingActivity.class));
        }
    }

    private void resetTab() {
        navigationHomeLine.setVisibility(View.GONE);
        navigationFindLine.setVisibility(View.GONE);
        navigationMessageLine.setVisibility(View.GONE);
        navigationMineLine.setVisibility(View.GONE);
        // Fragments are created only on the first call; later calls from selectTab just hide the
        // lines. recommendView is taken from the new HomeFragment at that moment and reused for
        // pause and resume in onClick.
        if (mainView == null) {
            mainView = new HomeFragment();
            if (recommendView == null) {
                recommendView = mainView.getRecommendView();
            }
        }
        if (findFragment == null) {
            findFragment = new FindFragment();
        }
    }

    private void selectTab(int type) {
        resetTab();
        switch (type) {
            case 0:
                navigationHomeLine.setVisibility(View.VISIBLE);
                break;
            case 1:
                navigationFindLine.setVisibility(View.VISIBLE);
                break;
            case 2:
                navigationMessageLine.setVisibility(View.VISIBLE);
                break;
            case 3:
                navigationMineLine.setVisibility(View.VISIBLE);
                break;
        }
        // type doubles as the pager index, so cases 0 to 3 line up with the order in initFragment;
        // the page change then reaches onPageSelected.
        viewPager.setCurrentItem(type);
    }

    private void initFragment() {
        fragments.add(mainView);
        fragments.add(findFragment);
        fragments.add(new MessageFragment());
        fragments.add(new MineFragment());
    }

    private void initViewPager() {
        adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments, null);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        // A limit of 4 with four pages keeps every fragment alive, so switching tabs never
        // recreates one.
        viewPager.setOffscreenPageLimit(4);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onMessageChange(String numberStr) {
    }

    @Override
    protected void onDestroy() {
        // Removes this activity from CallbackManager so it is no longer called after destruction.
        CallbackManager.unRegisterOnMessageChangeLister(this);
        CallbackManager.unRegisterOnNavigationChangeCallback(this);
        ActivityManager.removeActivity(this);
        super.onDestroy();
    }

    private void exit() {
        // Example: a press at t=10000 with mExitTime 0 gives 10000 > 2000, shows the toast and
        // stores 10000; a press at 11500 gives 1500, so the app exits; a press at 12500 instead
        // gives 2500 and shows the toast again.
        if ((System.currentTimeMillis() - mExitTime) > INTERVAL) {
            ToastUtils.showShortToast(this, "再按一次退出");
            mExitTime = System.currentTimeMillis();
        } else {
            // The second press clears the selected city, finishes this activity, then calls
            // ActivityManager.exit.
            FPublic.Companion.setSelectCity("");
            finish();
            ActivityManager.exit();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Only the first ACTION_DOWN of a press calls exit; held-key repeats and ACTION_UP are
            // ignored.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                exit();
            }
            // Returning true for every back event keeps the default handling from finishing the
            // activity on a single press.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled picker does nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Image picker result: each entry's final path goes into a String array passed to
                // ImageEditActivity.
                case 30065:
                    List<MediaEntity> mediaEntities = Phoenix.result(data);
                    String[] paths = new String[mediaEntities.size()];
                    for (int i = 0; i < mediaEntities.size(); i++) {
                        paths[i] = mediaEntities.get(i).getFinalPath();
                    }
                    startActivity(new Intent(this, ImageEditActivity.class).putExtra("paths", paths));
                    break;
                case 22635:
                    List<MediaEntity> mediaEntities2 = Phoenix.result(data);
                    //视频
                    String videoPath = mediaEntities2.get(0).getFinalPath();
                    File tempFile = new File(videoPath);
                    if (tempFile.exists()) {
                        String fileName = tempFile.getName();
                        // The cache path set by initFiles ends in a slash, so a picked clip.mp4 is
                        // copied to .../media/video/clip.mp4; only the file name is passed to the
                        // editor, which must rebuild the path the same way.
                        FileUtils.copyFile(videoPath, Constant.getVideoCachePath() + fileName);
                        startActivity(new Intent(this, NewVideoEditActivity.class).putExtra("videoName", fileName));
                    }
                    break;
                case 2305:
                    // Request 2305 is forwarded by hand to findFragment.
                    findFragment.onActivityResult(requestCode, resultCode, data);
                    break;

            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the raw result into calls to onPermissionsGranted and
        // onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onNavigationChange(boolean isShow) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Broadcasts the new page index through CallbackManager, for selectTab taps and swipes
        // alike.
        CallbackManager.sendOnMainViewPagerChangeCallback(position);
    }

    /**
     * Called only from the code 91 grant, and only when tab 2 was requested.
     */
    private void startServices() {
        startService(new Intent(this, LocService.class));
        startService(new Intent(this, AreaService.class));
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // The flag is set to y as soon as any permission in the request is granted, so each case
        // checks the full set again before acting.
        switch (requestCode) {
            case 89:
                SharedPreferencesManager.writeStringToPreferences(USERDENIEDSTORAGE, "y");
                if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    initFiles();
                }
                break;
            case 90:
                SharedPreferencesManager.writeStringToPreferences(USERDENIEDCAMERA, "y");
                if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)) {
                    // initFiles sets the cache paths the media flow relies on, then addVideo opens
                    // the next screen.
                    initFiles();
                    addVideo();
                }
                break;
            case 91:
                SharedPreferencesManager.writeStringToPreferences(USERDENIEDLOCATION, "y");
                if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    initFiles();
                    // Uses the tab stored by checkLocation; only tab 2 also starts LocService and
                    // AreaService.
                    if (1 == tabPositon) {
                        mainView.toTab1();
                    } else if (2 == tabPositon) {
                        mainView.toTab2();
                        startServices();
                    }
                }
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Stores n so the next check for the same request code shows the settings dialog instead
        // of requesting again.
        switch (requestCode) {
            case 89:
                SharedPreferencesManager.writeStringToPreferences(USERDENIEDSTORAGE, "n");
                break;
            case 90:
                SharedPreferencesManager.writeStringToPreferences(USERDENIEDCAMERA, "n");
                break;
            case 91:
                SharedPreferencesManager.writeStringToPreferences(USERDENIEDLOCATION, "n");
                break;
        }
    }

    private void goIntentSetting() {
        // Opens this app's details page in system settings, where the user can grant what the
        // dialog no longer requests.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        try {
            startActivity(intent);
        } catch (Exception e) {
            // Any exception from startActivity is only printed, so the tap has no effect.
            e.printStackTrace();
        }
    }

    public void initFiles() {
        // new Handler() binds to the calling thread's looper, so the work runs later on that same
        // thread, after the current callback returns.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // Builds the cache directory tree and publishes each path to Constant; every path
                // ends in a slash so callers append file names directly.
                File fileRoot = FileUtils.getCacheDirectory(getApplicationContext());
                FileUtils.checkFileExist(fileRoot.getAbsolutePath());
                String videoCachePath = fileRoot.getAbsolutePath() + "/media/video/";
                String musicCachePath = fileRoot.getAbsolutePath() + "/media/music/";
                String ttfCachePath = fileRoot.getAbsolutePath() + "/assets/ttf/";
                String iconCachePath = fileRoot.getAbsolutePath() + "/assets/img/";
                String ttfBGCahePath = fileRoot.getAbsolutePath() + "/assets/txtbg/";
                String videoImgCachePath = fileRoot.getAbsolutePath() + "/assets/videoImg/";
                String videoTextPicCachePath = fileRoot.getAbsolutePath() + "/result/videoTextPicCachePath/";
                String videoResultCachePath = fileRoot.getAbsolutePath() + "/result/videos/";
                String watermarkFilePath = fileRoot.getAbsolutePath() + "/waterMark/";
                FileUtils.checkFileExist(videoCachePath);
                FileUtils.checkFileExist(musicCachePath);
                FileUtils.checkFileExist(ttfCachePath);
                FileUtils.checkFileExist(iconCachePath);
                FileUtils.checkFileExist(ttfBGCahePath);
                FileUtils.checkFileExist(videoImgCachePath);
                FileUtils.checkFileExist(videoTextPicCachePath);
                FileUtils.checkFileExist(videoResultCachePath);
                FileUtils.checkFileExist(watermarkFilePath);
                Constant.setVideoCachePath(videoCachePath);
                Constant.setMusicCachePath(musicCachePath);
                Constant.setTtfCachePath(ttfCachePath);
                Constant.setTtfBGCahePath(ttfBGCahePath);
                Constant.setIconCachePath(iconCachePath);
                Constant.setVideoImgCachePath(videoImgCachePath);
                Constant.setVideoTextPicCachePath(videoTextPicCachePath);
                Constant.setVideoResultCachePath(videoResultCachePath);
                // Downloads go to DCIM/Camera on external storage, outside the cache tree.
                String saveResultPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera";
                Constant.setDownloadFilePath(saveResultPath);
                File file = new File(watermarkFilePath, "waterMark.png");
                // The watermark is drawn from R.drawable.icon_water only while waterMark.png is
                // missing from the watermark directory.
                if (!file.exists()) {
                    FileUtils.saveBitmap2PNG(watermarkFilePath, ((BitmapDrawable) ContextCompat.getDrawable(getApplicationContext(), R.drawable.icon_water)).getBitmap(), "waterMark");
                }
                // Constant receives the waterMark.png path in both branches.
                Constant.setWaterMarkPath(file.getAbsolutePath());
                // Runs last, after the download path has been set a few lines above.
                FileDownloadUtils.init(getApplicationContext(), Constant.getDownloadFilePath());
            }
        });
    }
}
