/*
 * Runs a short-video recording screen. Once both audio and camera permissions are granted, init
 * builds a MediaHelper bound to the surface and a cache-directory file name, and the custom record
 * button calls back into onRecordedStart and onRecordedStop. A take at or above the minimum length
 * is saved and the delete and confirm icons slide apart; a shorter one is discarded and the record
 * controls return. A video picked from the gallery instead takes a second path: it and its
 * thumbnail are uploaded with one token, and the handler counts the two successful uploads before
 * publishing. onBackPressed and initMediaRecorderState undo the post-recording layout.
 */
package com.torvolin.app.activity;

import android.Manifest;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.torvolin.app.BaseActivity;
import com.torvolin.app.R;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.callback.RequestStringCallback;
import com.torvolin.app.fragment.MusicFragment;
import com.torvolin.app.FPublic;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.manager.SharedPreferencesManager;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.utils.Constant;
import com.torvolin.app.utils.DialogUtils;
import com.torvolin.app.utils.DisplayMetricsUtils;
import com.torvolin.app.utils.FileUtils;
import com.torvolin.app.utils.MediaHelper;
import com.torvolin.app.utils.QiniuUtils;
import com.torvolin.app.videoX.whole.videoPlayer.VideoPlayerActivity2;
import com.torvolin.app.widget.CustomRecordedButton;
import com.guoxiaoxing.phoenix.core.PhoenixOption;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.guoxiaoxing.phoenix.core.model.MimeType;
import com.guoxiaoxing.phoenix.picker.Phoenix;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lljjcoder.citylist.Toast.ToastUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Receives the record button's start and stop events through OnRecordedListener; the button is
 * registered as their source in init.
 */
public class ShootingActivity extends BaseActivity implements CustomRecordedButton.OnRecordedListener {

    private Context context;
    /**
     * Both permissions are checked and requested together under request code 58, and
     * onRequestPermissionsResult matches that same code.
     */
    private String[] permissions = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};

    @ViewInject(R.id.id_shooting_surfaceview)
    SurfaceView surfaceView;

    @ViewInject(R.id.id_shooting_confirm)
    ImageView confirmIv;

    @ViewInject(R.id.id_window_select_music)
    LinearLayout idWindowSelectMusic;

    @ViewInject(R.id.id_window_select_pic)
    LinearLayout idWindowSelectPic;

    @ViewInject(R.id.sdg_view)
    LinearLayout sdgView;

    @ViewInject(R.id.countDownLayout)
    RelativeLayout countDownLayout;

    @ViewInject(R.id.dgLogo)
    ImageView flashIv;

    @ViewInject(R.id.id_video_edit_frameLayout)
    FrameLayout frameLayout;

    @ViewInject(R.id.id_shooting_delete)
    ImageView deleteIv;

    @ViewInject(R.id.id_shooting_recordBt)
    CustomRecordedButton recordedButton;

    /**
     * -1 means "not captured yet"; onWindowFocusChanged stores deleteIv's resting x once, and
     * initMediaRecorderState moves both the delete and confirm icons back to it.
     */
    private float backX = -1;     // 最初状态下x的坐标
    /**
     * Total distance each icon travels in the slide animation started after a saved take.
     */
    private float dp100;    // 100dp换算成像素
    /**
     * Last animated value seen by startAnim's listener, so each frame moves the icons only by the
     * difference; reset to 0 before every new slide.
     */
    private float lastValue;

    private MediaHelper mMediaHelper;
    private boolean isRecorded = false; // 判断是否开始录制，即录制按钮是否被按下
    private boolean IsFlashOn = false;
    private long startTime = 0, endTime = 0;
    /**
     * RECORD_TIME_MIN is in milliseconds and is compared with endTime - startTime; RECORD_TIME_MAX
     * is only handed to the button in init. Both are static, so the VIP choice in getLayoutId
     * applies to every instance.
     */
    public static int RECORD_TIME_MIN = 3000;//录制短视频---最小录制时长
    public static int RECORD_TIME_MAX = 60;//录制短视频---最大录制时长
    /**
     * 0 or 1; flash can only be toggled at 0, and switching to 1 forces it off.
     */
    private int cameraPosition = 0;
    private boolean isFlash = false;

    @Override
    public int getLayoutId() {
        // Beyond returning the layout, this picks the maximum length from the stored VIP flag (60
        // or 10), makes the window full screen and keeps it awake, and stores the context that
        // initView and the callbacks use.
        boolean isVip = SharedPreferencesManager.readBooleanFormPerFerences("isVip");
        if (isVip){
            RECORD_TIME_MAX = 60;
        }else {
            RECORD_TIME_MAX = 10;
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//隐藏状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//控制屏幕常亮
        context = this;
        return R.layout.activity_shooting;
    }

    @Override
    public void initTitle() {
    }

    @Override
    public Toolbar getToolBar() {
        return null;
    }

    public void dissMusic() {
        frameLayout.setVisibility(View.GONE);
    }

    @Override
    public void initView() {
        // init runs only after both permissions are held, so mMediaHelper stays null until then;
        // the camera, flash and close handlers test for that.
        boolean has = EasyPermissions.hasPermissions(context, permissions);
        if (!has) {
            EasyPermissions.requestPermissions((Activity) context, "本应用需要音频权限", 58, permissions);
        } else {
            init();
        }
    }

    /**
     * 初始化
     */
    private void init() {
        // Builds the recorder: dp100 for the animation, the helper bound to the surface, and a
        // target file in the video cache directory.
        dp100 = DisplayMetricsUtils.dipTopx(context, 100);
        mMediaHelper = new MediaHelper(this);
        // 设置SurfaceView
        mMediaHelper.setSurfaceView(surfaceView);
        // 设置视频生成的相对路径
        mMediaHelper.setTargetDir(new File(Constant.getVideoCachePath()));
        // 设置视频文件的名称

        videoName = "MCAPP" + System.currentTimeMillis() + ".mp4";
        mMediaHelper.setTargetName(videoName);
        recordedButton.setmaxRecordedTime(RECORD_TIME_MAX);
        // 自定义录制按钮的监听器
        recordedButton.setOnRecordedListener(this);
        // Starts from the idle layout: record button and side menus visible, icons at their
        // resting x.
        initMediaRecorderState();
    }

    @OnClick({R.id.countDown, R.id.id_shooting_delete, R.id.id_shooting_camera, R.id.id_shooting_flash,
            R.id.id_shooting_close, R.id.id_window_select_pic, R.id.id_shooting_confirm,
            R.id.sleepClose, R.id.id_window_select_music, R.id.startShot, R.id.optFunc})
    public void onClick(View view) {
        // Single handler for every id in the annotation, dispatched by view id.
        switch (view.getId()) {

            // Routes through onBackPressed, so when a take is on screen it is deleted and the idle
            // layout returns instead of leaving.
            case R.id.id_shooting_delete:
                onBackPressed();
                break;
            case R.id.id_shooting_camera:
                if (mMediaHelper == null) break;
                // Toggles between positions 0 and 1; moving to 1 turns the flash off in the helper
                // and clears the icon's selected state so both agree.
                cameraPosition = cameraPosition == 0 ? 1 : 0;
                mMediaHelper.changeCamera(cameraPosition);
                if (1 == cameraPosition) {
                    isFlash = false;
                    mMediaHelper.changeFlash(isFlash);
                    flashIv.setSelected(isFlash);
                }
                // Switching cameras mid-take discards the partial recording and resets the button,
                // so a take never spans two cameras.
                if (isRecorded) {
                    mMediaHelper.stopRecordUnSave();
                    recordedButton.again();
                }
                break;
            case R.id.id_shooting_flash:
                // Ignored at camera position 1 or before init; the icon's selected state mirrors
                // isFlash.
                if (cameraPosition == 0 && mMediaHelper != null) {
                    isFlash = !isFlash;
                    flashIv.setSelected(isFlash);
                    mMediaHelper.changeFlash(isFlash);
                }

                break;
            case R.id.id_shooting_close:
                // Discards any unsaved take before leaving.
                if (mMediaHelper != null) mMediaHelper.stopRecordUnSave();
                finish();
                break;

            case R.id.id_window_select_pic:
                // Opens a picker limited to exactly one video; its result comes back in
                // onActivityResult under request code 30065.
                Phoenix.with()
                        .theme(PhoenixOption.THEME_DEFAULT)// 主题
                        .fileType(MimeType.ofVideo())// 显示的视频类型
                        .maxPickNumber(1)// 最大选择数量
                        .minPickNumber(1)// 最小选择数量
                        .spanCount(3)// 每行显示个数
                        .enablePreview(false)// 是否开启预览
                        .enableCamera(true)// 是否开启拍照
                        .enableAnimation(true)// 选择界面图片点击效果
                        .enableCompress(false)// 是否开启压缩
                        .enableClickSound(false)// 是否开启点击声音
                        .start(this, 1, 30065);
                break;

            case R.id.id_window_select_music:
                FragmentTransaction fragmentTransaction =
                        getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.id_video_edit_frameLayout, new MusicFragment());
                fragmentTransaction.commit();
                frameLayout.setVisibility(View.VISIBLE);
                // Returning true consumes every touch on the overlay so nothing beneath the music
                // fragment reacts; dissMusic hides it again.
                frameLayout.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        return true;
                    }
                });

                break;

            case R.id.id_shooting_confirm:
                // Plays back the file whose name was fixed in init.
                VideoPlayerActivity2.launch(this, Constant.getVideoCachePath() + videoName);
                break;


            case R.id.optFunc:
                sdgView.setVisibility(View.INVISIBLE);
                countDownLayout.setVisibility(View.INVISIBLE);
                break;

            case R.id.sleepClose:
                // Shows the option row and gives each child its index as id, so the click listener
                // can find the chosen one: it turns white and the others transparent, a single
                // choice. Every child must be a TextView or the cast fails.
                sdgView.setVisibility(View.VISIBLE);
                int childNum = sdgView.getChildCount();
                for (int i = 0; i < childNum; i++) {
                    TextView view1 = (TextView) sdgView.getChildAt(i);
                    view1.setId(i);
                    view1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            for (int i = 0; i < childNum; i++) {
                                TextView vv = (TextView) sdgView.getChildAt(i);
                                if (vv.getId() == view.getId()) {
                                    vv.setBackgroundColor(Color.WHITE);
                                } else {
                                    vv.setBackgroundColor(Color.TRANSPARENT);
                                }
                            }
                        }
                    });
                }

                break;

            case R.id.startShot:
                sdgView.setVisibility(View.INVISIBLE);
                countDownLayout.setVisibility(View.INVISIBLE);
                break;

            case R.id.countDown:
                countDownLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebinds the surface each time the activity returns to the foreground, once the helper
        // exists.
        if (mMediaHelper != null) {
            mMediaHelper.setSurfaceView(surfaceView);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any take still in progress is discarded without saving.
        if (mMediaHelper != null) {
            mMediaHelper.stopRecordUnSave();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Only the first focus change records the position, by which point the layout has placed
        // the icon.
        if (backX == -1) {
            backX = deleteIv.getX();
        }
    }

    @Override
    public void onBackPressed() {
        // A hidden record button means a saved take is on screen with delete and confirm showing;
        // back then resets the layout and deletes that file instead of closing.
        if (recordedButton.getVisibility() != View.VISIBLE) {
            initMediaRecorderState();
            mMediaHelper.deleteTargetFile();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled: 2003 closes this screen, 22635 copies the picked video into
        // the cache and opens NewVideoEditActivity with its file name, and 30065 starts the
        // upload.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2003) {
                finish();
            } else if (requestCode == 22635) {
                List<MediaEntity> mediaEntities = com.guoxiaoxing.phoenix.picker.Phoenix.result(data);
                // Only the first picked entry is used, and the editor opens only if that file
                // exists.
                String file = mediaEntities.get(0).getFinalPath();
                File file1 = new File(file);
                if (file1.exists()) {
                    String name = file1.getName();
                    FileUtils.copyFile(file, Constant.getVideoCachePath() + name);
                    startActivity(new Intent(this, NewVideoEditActivity.class).putExtra("videoName", name));
                }
            } else if (requestCode == 30065) {
                List<MediaEntity> mediaEntities = com.guoxiaoxing.phoenix.picker.Phoenix.result(data);
                // All picked paths are collected, but only paths[0] is uploaded.
                String[] paths = new String[mediaEntities.size()];
                for (int i = 0; i < mediaEntities.size(); i++) {
                    paths[i] = mediaEntities.get(i).getFinalPath();
                }
                videoPath = paths[0];
                // The counter restarts at 0 before the two uploads; each successful one adds one
                // through the handler.
                t = 0;
                DialogUtils.showProgressDialog(this);
                // A status of 1 means "data" holds the upload token, which both uploads share; any
                // other status or unreadable JSON just hides the progress dialog.
                HttpManager.uploadToken(this, 0, new RequestStringCallback() {
                    @Override
                    public void onSuccess(int code, String result) {

                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (1 == jsonObject.getInt("status")) {
                                String token = jsonObject.getString("data");
                                // The video uploads on its own thread. Progress is clamped to
                                // 0–100 for the dialog text, e.g. percent 0.456 gives (int)45.6 =
                                // 45, shown as "已经上传45%".
                                Thread thread = new Thread(() -> {
                                    QiniuUtils.qiniuUploadFile(token, videoPath, System.currentTimeMillis() + ".mp4", (key, percent) -> {
                                        int percentValue = (int) (percent * 100d);
                                        DialogUtils.setDialogText("已经上传" + (percentValue > 100 ? 100 : (percentValue < 0 ? 0 : percentValue)) + "%");
                                    }, (key, info, response) -> {
                                        if (info.isOK()) {
                                            // The returned key is kept for publishing, and the
                                            // message goes through the handler, which was created
                                            // with the activity and so runs on that thread's
                                            // looper.
                                            uploadedVideoKey = key;
                                            handler.post(() -> {
                                                handler.sendEmptyMessage(1);
                                            });
                                        }
                                    });
                                });
                                thread.start();
                                // Builds a micro thumbnail of the picked video and saves it as an
                                // image; the second thread uploads it as a png and stores its key
                                // in coverName.
                                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MICRO_KIND);
                                String coverPath = FPublic.Companion.saveImageToPhotos2(ShootingActivity.this, bitmap);
                                Thread thread2 = new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        QiniuUtils.qiniuUploadFile(token, coverPath, System.currentTimeMillis() + ".png", null, new UpCompletionHandler() {
                                            @Override
                                            public void complete(String key, ResponseInfo info, JSONObject response) {
                                                if (info.isOK()) {
                                                    coverName = key;
                                                    handler.post(() -> {
                                                        handler.sendEmptyMessage(1);
                                                    });
                                                }
                                            }
                                        });
                                    }
                                });
                                thread2.start();
                            } else {
                                DialogUtils.hideProgressDialog();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            DialogUtils.hideProgressDialog();
                        }
                    }

                    @Override
                    public void onError(int code, String result) {
                        DialogUtils.hideProgressDialog();
                        ToastUtils.showShortToast(context, result);
                    }
                }, 2);
            }
        }
    }

    /**
     * Written by the picker result and the upload callbacks and read when the handler publishes.
     */
    String videoPath = "";
    String coverName = "";

    /**
     * Number of successful uploads since the last reset; publishing happens when it reaches
     * exactly 2.
     */
    private int t = 0;

    String uploadedVideoKey;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == 1) {
                t++;
            }
            if (t == 2 && videoName != null && coverName != null) {
                HttpManager.publishDynamic(context, 0, new RequestCallback() {
                    @Override
                    public void onSuccess(int code, ResultItem resultItem) {
                        DialogUtils.hideProgressDialog();
                        Log.i("onSuccess", resultItem.getString("msg"));
                        if (1 == resultItem.getIntValue("status")) {
                            ToastUtils.showShortToast(context, "上传成功");
                        } else ToastUtils.showShortToast(context, resultItem.getString("msg"));
                        // The screen finishes with RESULT_OK whatever the status, after showing
                        // either the success toast or the server's message.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(int code, String result) {
                        DialogUtils.hideProgressDialog();
                        ToastUtils.showShortToast(context, result);
                    }
                }, 1, coverName, "", uploadedVideoKey, "", "", "", "", "", "", "");
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Keeps asking while either permission is still denied, unless one was permanently
        // refused, and builds the recorder once both are granted.
        if (requestCode == 58) {
            boolean has = EasyPermissions.hasPermissions(context, permissions);
            if (!has) {
                if (!EasyPermissions.somePermissionPermanentlyDenied(this, Arrays.asList(permissions))) {
                    EasyPermissions.requestPermissions((Activity) context, "本应用需要音频权限", 58, permissions);
                }
            } else {
                init();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 初始化录制状态
     */
    private void initMediaRecorderState() {
        // Puts both icons back at the captured resting x and shows the record controls; lastValue
        // goes to 0 so the next slide starts from zero offset.
        deleteIv.setX(backX);
        confirmIv.setX(backX);
        recordedButton.setVisibility(View.VISIBLE);
        idWindowSelectMusic.setVisibility(View.VISIBLE);
        idWindowSelectPic.setVisibility(View.VISIBLE);
        lastValue = 0;
    }

    /**
     * 开始动画
     *
     * @param start 开始坐标
     * @param end   结束坐标
     */
    private void startAnim(float start, float end) {
        // A rising range slides the icons apart over 300 ms, delete left and confirm right, by
        // each frame's change. E.g. values 0, 30, dp100 move each icon 30 and then dp100 - 30, a
        // total of dp100. A falling range skips the animation and only restores and resets the
        // button.
        if (end > start) {
            // 如果是0-100dp
            recordedButton.setVisibility(View.GONE);
            idWindowSelectMusic.setVisibility(View.GONE);
            idWindowSelectPic.setVisibility(View.GONE);
            ValueAnimator animX = ValueAnimator.ofFloat(start, end).setDuration(300);
            animX.addUpdateListener(animation -> {
                float now = (float) animation.getAnimatedValue();
                float change = now - lastValue;

                deleteIv.setX(deleteIv.getX() - change);
                confirmIv.setX(confirmIv.getX() + change);
                lastValue = now;
            });
            animX.start();
        } else {
            // 如果是100-0dp
            recordedButton.setVisibility(View.VISIBLE);
            recordedButton.resetButton();
            idWindowSelectMusic.setVisibility(View.VISIBLE);
            idWindowSelectPic.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 录制开始
     */
    @Override
    public void onRecordedStart() {
        // Marks recording so a camera switch knows to discard, and records the start time used by
        // onRecordedStop.
        isRecorded = true;
        mMediaHelper.record();
        startTime = System.currentTimeMillis();
        idWindowSelectMusic.setVisibility(View.GONE);
        idWindowSelectPic.setVisibility(View.GONE);
    }

    /**
     * 录制停止
     */
    @Override
    public void onRecordedStop() {
        isRecorded = false;
        endTime = System.currentTimeMillis();
        // E.g. a stop after 2500 ms is under 3000, so the take is discarded and startAnim(dp100,
        // 0) restores the controls; exactly 3000 ms is saved and the icons slide apart.
        if ((endTime - startTime) >= RECORD_TIME_MIN) {
            mMediaHelper.stopRecordSave();
            startAnim(0, dp100);
        } else {
            ToastUtils.showShortToast(context, "最小录制时间为3s");
            mMediaHelper.stopRecordUnSave();
            startAnim(dp100, 0);
        }
    }

    /**
     * Set in init and reused for playback; the handler also checks it before publishing.
     */
    private String videoName;
}
