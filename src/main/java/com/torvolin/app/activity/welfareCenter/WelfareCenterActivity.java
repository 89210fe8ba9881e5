/*
 * Shows the user's task centre. On creation it asks the presenter for welfare data, then fills the
 * bean and cash counters and the task list from the result. A tap on a task opens a sign-in popup,
 * another screen or the video-upload flow. Data flows from loadData through the presenter into
 * getWelfareData, which keeps the last result in rlt for the balance click. The upload task runs
 * checkCamera, which records straight away, points the user to system settings after an earlier
 * denial, or asks for camera and audio permissions; the EasyPermissions callbacks store that
 * outcome in the USERDENIEDCAMERA preference.
 */
package com.torvolin.app.activity.welfareCenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvolin.app.R;
import com.torvolin.app.activity.edituserinfo.EditUserInfoActivity;
import com.torvolin.app.activity.main.MainActivity;
import com.torvolin.app.activity.mall.MallActivity;
import com.torvolin.app.activity.redPacketRecords.RedPacketRecordsActivity;
import com.torvolin.app.activity.regist.RegisterActivity;
import com.torvolin.app.activity.release.ReleaseInfoActivity;
import com.torvolin.app.activity.release.showImage.ShowImagesActivity;
import com.torvolin.app.activity.ShootingActivity;
import com.torvolin.app.adapter.TaskAdapter;
import com.torvolin.app.base.AppBaseActivity;
import com.torvolin.app.common.AppUtils;
import com.torvolin.app.common.IAppState;
import com.torvolin.app.entity.LoginInfo;
import com.torvolin.app.entity.request.CommonReq;
import com.torvolin.app.entity.result.TaskModel;
import com.torvolin.app.entity.result.WelfareRlt;
import com.torvolin.app.utils.Constant;
import com.torvolin.app.utils.FileUtils;
import com.torvolin.app.view.JinDouTipsWindow;
import com.torvolin.app.view.SelectedWindow;
import com.torvolin.app.view.SignWindow;
import com.guoxiaoxing.phoenix.core.PhoenixOption;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.guoxiaoxing.phoenix.core.model.MimeType;
import com.guoxiaoxing.phoenix.picker.Phoenix;
import com.kongzue.dialog.v3.CustomDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the view side of the presenter contract, so the presenter calls getWelfareData here,
 * and the EasyPermissions callbacks that receive the outcome of the permission requests made from
 * showPermissions.
 */
public class WelfareCenterActivity extends AppBaseActivity<IWelfareCenterPresenter> implements IWelfareCenterView, EasyPermissions.PermissionCallbacks {

    private static final String TAG = "WelfareCenterActivity";
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.id_fragment_mine_money)
    TextView mineDou;
    @BindView(R.id.id_fragment_mine_cash)
    TextView mineCash;
    @BindView(R.id.lv_data)
    ListView lvData;

    /**
     * Created in onCreate over the same models list, so the list must be changed in place and
     * never reassigned, or the adapter would keep showing the old one.
     */
    private TaskAdapter adapter;
    /**
     * Task rows shown by the list; getWelfareData refills this instance after each load.
     */
    private ArrayList<TaskModel> models = new ArrayList<>();

    /**
     * Read once when the activity object is built, so loadData sends the uid of the login held at
     * that moment, even after later logins.
     */
    LoginInfo loginInfo = IAppState.Factory.build().getLoginInfo();
    private SelectedWindow selectedWindow;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_welfare_center);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_title.setText("任务中心");

        adapter = new TaskAdapter(this, models);

        adapter.setListener(new TaskAdapter.OnThisItemClickListener() {
            @Override
            public void onThisItemClick(int pos) {

                // Maps the task's type string to a number for the second switch; a type outside
                // the four known ones stays -1 and falls to the default branch, which opens
                // MainActivity.
                int type = -1;
                String id = models.get(pos).getType();
                // A null type is turned into "" because a switch on a null String throws
                // NullPointerException; "" matches no case, so such a task behaves like an unknown
                // one.
                switch (id == null ? "" : id) {

                    case "sign":
                        type = 0;
                        break;
                    case "edit":
                        type = 1;
                        break;
                    case "register":
                        type = 2;
                        break;
                    case "upload":
                        type = 3;
                        break;

                }
                switch (type) {
                    case 0:
                        SignWindow signWindow = new SignWindow(mContext);
                        // Closing the sign-in popup reloads the data, so the counters and task
                        // list reflect the sign-in without leaving the screen.
                        signWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                loadData();
                            }
                        });
                        signWindow.showAtLocation(lvData, Gravity.CENTER, 0, 0);
                        break;
                    case 1:
                        openActivity(new Intent(WelfareCenterActivity.this, EditUserInfoActivity.class));
                        break;
                    case 2:
                        openActivity(new Intent(WelfareCenterActivity.this, RegisterActivity.class));
                        break;
                    case 3:
                        // Upload goes on only when checkSubmit() returns true; otherwise the tap
                        // does nothing here. For example, a row of type "upload" maps to 3 and
                        // then reaches checkCamera.
                        if (!checkSubmit()) return;
                        checkCamera();
                        break;
                    default:
                        openActivity(new Intent(WelfareCenterActivity.this, MainActivity.class));
                        break;

                }


            }
        });
        lvData.setAdapter(adapter);
        loadData();
    }

    /**
     * Builds a request carrying only the uid and hands it to the presenter; the answer comes back
     * later through getWelfareData, which runs on first creation and after each sign-in popup
     * closes.
     */
    private void loadData() {
        CommonReq req = new CommonReq();
        req.setUid(loginInfo.getuId());
        getPresenter().getWelfareData(req);
    }

    @Override
    protected IWelfareCenterPresenter initPresenter() {
        return new WelfareCenterPresenter();
    }


    @OnClick({R.id.id_layout_money, R.id.id_layout_red, R.id.img_back, R.id.tv_jbMall, R.id.tv_question})
    public void onViewClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.id_layout_money:
            case R.id.id_layout_red:
                // rlt is null until a load has delivered a result, or when the last load delivered
                // null; then the records screen is not opened and a toast asks the user to log in
                // again.
                if (rlt == null) {
                    AppUtils.centerToast("数据异常,请重新登录.");
                    return;
                }
                intent = new Intent(this, RedPacketRecordsActivity.class);
                // Passes the balances exactly as returned, so either extra may hold null when the
                // server omitted that value.
                intent.putExtra("jindou", rlt.getBeans());
                intent.putExtra("jinbi", rlt.getCoin());
                openActivity(intent);
                break;
            case R.id.img_back:
                finish();
                break;

            case R.id.tv_jbMall:
                openActivity(new Intent(this, MallActivity.class));
                break;
            case R.id.tv_question:
                // Hands over the ratio text from the last load; before any data arrives,
                // convert_ratio_text is still null.
                new JinDouTipsWindow(mContext, convert_ratio_text).showAtLocation(lvData, Gravity.CENTER, 0, 0);
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Explanatory lines for the bean conversion ratio, replaced on each load and shown by the tips
     * popup.
     */
    private ArrayList<String> convert_ratio_text;
    /**
     * Last result from the presenter, kept for the balance click; it is stored before the null
     * check in getWelfareData, so a null result also clears the earlier one.
     */
    private WelfareRlt rlt;

    @Override
    public void getWelfareData(WelfareRlt rlt) {
        this.rlt = rlt;
        // A null result leaves the counters and the task list as they were.
        if (rlt == null) return;
        Integer beans = rlt.getBeans();
        Integer coin = rlt.getCoin();
        // A missing bean or coin count is shown as "0"; otherwise the number is turned into text,
        // for example 120 becomes "120".
        if (beans != null) {
            mineDou.setText(beans + "");
        } else {
            mineDou.setText("0");
        }
        if (coin != null) {
            mineCash.setText(coin + "");
        } else {
            mineCash.setText("0");
        }
        convert_ratio_text = rlt.getConvert_ratio_text();
        // The list is cleared before refilling, so tasks dropped by the server vanish and an empty
        // or null task list leaves the screen with no rows.
        models.clear();
        if (rlt.getTask() != null && rlt.getTask().size() > 0) {
            models.addAll(rlt.getTask());
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * Opens the picker for 1 to 15 images with camera and preview on. The request code FLAG_IMAGES
     * is what onActivityResult switches on.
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
                .compressPictureFilterSize(5 * 1024)
                .enableAnimation(true)// 选择界面图片点击效果
                .enableClickSound(false)// 是否开启点击声音
                .start(this, 1, MainActivity.FLAG_IMAGES);
    }

    /**
     * Same picker set for exactly one video; its request code FLAG_VIDEOS is answered in
     * onActivityResult by opening the release screen.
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
                .compressPictureFilterSize(50 * 1024)
                .enableAnimation(true)// 选择界面图片点击效果
                .enableClickSound(false)// 是否开启点击声音
                .start(this, 1, MainActivity.FLAG_VIDEOS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, and so are request codes other than the two
        // picker flags.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case MainActivity.FLAG_IMAGES:
                    List<MediaEntity> mediaEntities = Phoenix.result(data);

                    if (mediaEntities != null && mediaEntities.size() > 0) {
                        ArrayList<String> strings = new ArrayList<>();
                        // Collects the final path of each picked image in pick order and passes
                        // them as the "urls" extra.
                        for (MediaEntity mediaEntity : mediaEntities) {
                            String finalPath = mediaEntity.getFinalPath();
                            strings.add(finalPath);
                        }
                        openActivity(new Intent(this, ShowImagesActivity.class).putExtra("urls", strings));
                    }

                    break;

                case MainActivity.FLAG_VIDEOS:
                    List<MediaEntity> mediaEntities1 = Phoenix.result(data);
                    if (mediaEntities1 != null && mediaEntities1.size() > 0) {
                        // Only the first entry is used; the video picker allows one pick anyway.
                        String finalPath = mediaEntities1.get(0).getFinalPath();
                        openActivity(new Intent(this, ReleaseInfoActivity.class).putExtra("url", finalPath));
                    }

                    break;
            }

        }


    }

    public void checkCamera() {
        // 判断是否拥有权限,并申请
        if (EasyPermissions.hasPermissions(this, MainActivity.perms)) {
            addVideo();
        } else {
            // "n" is written by onPermissionsDenied, so after a denial the user is pointed to the
            // app's system settings instead of being asked in the app again. Any other stored
            // value leads to the in-app permission dialog.
            if (getPreferenceString("USERDENIEDCAMERA").equals("n")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);//定义一个弹出框对象
                builder.setIcon(R.mipmap.ic_launcher);//设置图标
                builder.setTitle("申请权限");//设置标题
                String desc = "拍摄视频功能需要相机、录音权限,请授权.";
                builder.setMessage(desc);//设置弹出框中间的显示信息
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //执行取消的点击事件
                    }
                });
                builder.setPositiveButton("设置权限", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //执行确定的点击事件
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Hands the raw result to EasyPermissions, which reports it back through
        // onPermissionsGranted and onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Request codes match showPermissions: PERMISSIONCODE_CAMERA, PERMISSIONCODE_AUDIO, or
        // PERMISSIONCODE for both.
        switch (requestCode) {
            case MainActivity.PERMISSIONCODE_CAMERA:
            case MainActivity.PERMISSIONCODE_AUDIO:
            case MainActivity.PERMISSIONCODE:
                addPreferenceData("USERDENIEDCAMERA", "y");
                // Granting one permission, such as camera only through the camera button, is not
                // enough: recording starts only once every permission in MainActivity.perms is
                // held, and only then is the permission dialog closed.
                if (EasyPermissions.hasPermissions(this, MainActivity.perms)) {
                    addVideo();
                    if (customDialog != null) {
                        customDialog.doDismiss();
                    }
                }
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        switch (requestCode) {
            case MainActivity.PERMISSIONCODE_CAMERA:
            case MainActivity.PERMISSIONCODE_AUDIO:
            case MainActivity.PERMISSIONCODE:
                // Any denial from the three request codes marks the preference, which changes what
                // checkCamera shows next time.
                addPreferenceData("USERDENIEDCAMERA", "n");
                break;
        }

    }

    private void goIntentSetting() {

        // Opens this app's details page in system settings, addressed by a package URI built from
        // the package name.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", this.getPackageName(), null);
        intent.setData(uri);

        // A failure to start the settings screen is caught and printed, so the tap simply does
        // nothing instead of crashing the activity.
        try {
            startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void addVideo() {
        // Prepares the video, music and video-thumbnail folders under the app cache, for example
        // <cache>/media/video/, passing each to FileUtils.checkFileExist. It records their paths
        // in Constant before starting the shooting screen.
        File cacheDirectory = FileUtils.getCacheDirectory(getApplicationContext());
        FileUtils.checkFileExist(cacheDirectory.getAbsolutePath());
        String videoCachePath = cacheDirectory.getAbsolutePath() + "/media/video/";
        String musicCachePath = cacheDirectory.getAbsolutePath() + "/media/music/";
        String videoImgCachePath = cacheDirectory.getAbsolutePath() + "/assets/videoImg/";
        FileUtils.checkFileExist(videoCachePath);
        FileUtils.checkFileExist(musicCachePath);
        FileUtils.checkFileExist(videoImgCachePath);
        Constant.setVideoCachePath(videoCachePath);
        Constant.setMusicCachePath(musicCachePath);
        Constant.setVideoImgCachePath(videoImgCachePath);

        Intent intent = new Intent(this, ShootingActivity.class);
        startActivity(intent);

    }

    /**
     * Kept in a field so onPermissionsGranted can close it after recording starts; it may be null
     * if the dialog was never shown.
     */
    CustomDialog customDialog;

    private void showPermissions() {
        // Offers three requests, camera only, audio only or both, each with its own request code
        // that the permission callbacks switch on, plus a close button.
        customDialog = CustomDialog.build(mContext, R.layout.dialog_quanxian1, new CustomDialog.OnBindView() {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                v.findViewById(R.id.tv_xiangji).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EasyPermissions.requestPermissions(mContext, "拍摄视频功能需要相机权限,请授权.", MainActivity.PERMISSIONCODE_CAMERA, MainActivity.perms_camera);
                    }
                });
                v.findViewById(R.id.tv_luyin).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EasyPermissions.requestPermissions(mContext, "拍摄视频功能需要录音权限,请授权.", MainActivity.PERMISSIONCODE_AUDIO, MainActivity.perms_audio);
                    }
                });
                v.findViewById(R.id.kaiqi).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EasyPermissions.requestPermissions(mContext, "拍摄视频功能需要相机、录音权限,请授权.", MainActivity.PERMISSIONCODE, MainActivity.perms);
                    }
                });
                v.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });

            }
        });
        customDialog.show();
    }
}
