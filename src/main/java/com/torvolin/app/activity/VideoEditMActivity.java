/*
 * Plays a cached video on a SurfaceView and lets the user add music, a text sticker or an image
 * sticker, or pick a cover, each through a fragment shown in a panel that replaces the bottom bar.
 * Selection callbacks registered with CallbackManager store paths and models in fields. onConfirm
 * then uses currentFragment to choose between mixing audio through CustomerEpEditor.music and
 * rendering the sticker to a PNG for CustomerEpEditor.exec on a worker thread. Editor results come
 * back to the handler as message codes. On success, playPath switches to outVideoPath, the player
 * restarts and GetVideoBitMapThread rebuilds the thumbnail strip.
 */
package com.torvolin.app.activity;

import VideoHandle.EpDraw;
import VideoHandle.OnEditorListener;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torvolin.app.BaseActivity;
import com.torvolin.app.R;
import com.torvolin.app.callback.CustomerTopBarActionCallback;
import com.torvolin.app.callback.OnBottomEditTextCallback;
import com.torvolin.app.callback.OnChartletSelectCallback;
import com.torvolin.app.callback.OnCoverSelectListener;
import com.torvolin.app.callback.OnMusicSelectCallback;
import com.torvolin.app.callback.OnTtfBgSelectCallback;
import com.torvolin.app.callback.OnTtfSelectCallback;
import com.torvolin.app.callback.OnVideoPositionSelectCallback;
import com.torvolin.app.fragment.ChartletFragment;
import com.torvolin.app.fragment.CoverFragment;
import com.torvolin.app.fragment.MusicFragment;
import com.torvolin.app.fragment.TtfFragment;
import com.torvolin.app.manager.CallbackManager;
import com.torvolin.app.model.CustomerEpVideo;
import com.torvolin.app.model.MusicModel;
import com.torvolin.app.utils.BitmapUtils;
import com.torvolin.app.utils.Constant;
import com.torvolin.app.utils.CustomerEpEditor;
import com.torvolin.app.utils.DialogUtils;
import com.torvolin.app.utils.DisplayMetricsUtils;
import com.torvolin.app.utils.ExtractVideoInfoUtil;
import com.torvolin.app.utils.FileUtils;
import com.torvolin.app.utils.Utils;
import com.torvolin.app.view.BottomEditTextWindow;
import com.torvolin.app.widget.StickerView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lljjcoder.citylist.Toast.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * The activity is the single listener for the player, the surface, the sticker views and every
 * selection callback, so all shared state lives in its fields and is read and written from those
 * callbacks.
 */
public class VideoEditMActivity extends BaseActivity implements CustomerTopBarActionCallback, OnMusicSelectCallback, OnTtfBgSelectCallback, OnTtfSelectCallback, StickerView.OnStickerTouchListener, OnBottomEditTextCallback, OnVideoPositionSelectCallback, OnChartletSelectCallback, OnCoverSelectListener, SurfaceHolder.Callback, MediaPlayer.OnVideoSizeChangedListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    @ViewInject(R.id.id_toolbar_rightTv)
    TextView rightTv;
    @ViewInject(R.id.id_video_edit_surface)
    SurfaceView surfaceView;
    @ViewInject(R.id.id_video_edit_bottomBar)
    LinearLayout bottomBar;
    @ViewInject(R.id.id_toolbar)
    Toolbar toolbar;
    @ViewInject(R.id.id_titleTv)
    TextView titleTv;
    @ViewInject(R.id.id_video_edit_frameLayout)
    FrameLayout frameLayout;
    @ViewInject(R.id.id_video_edit_stickerView)
    RelativeLayout stickerViewLayout;
    private Context context;
    private ExtractVideoInfoUtil extractVideoInfoUtil;
    /**
     * Storage permissions are checked and requested in getLayoutId before the layout is returned.
     */
    private String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private MediaPlayer player;
    private SurfaceHolder holder;
    /**
     * Path of the cached source video; it stays fixed, and the music edit always reads from it.
     */
    private String videoPath;
    /**
     * File currently played and handed to the next screen; it starts as videoPath and becomes
     * outVideoPath after the first successful edit.
     */
    private String playPath;
    /**
     * Fixed result file that every edit writes to, so each new edit overwrites the previous
     * result.
     */
    private String outVideoPath;
    /**
     * Video length in milliseconds as a string, parsed with Integer.valueOf by the thumbnail
     * thread and with new Integer in the handler.
     */
    public String duration;
    private int videoWidth;
    private int videoHeight;
    /**
     * The list order defines the positions used by selectFragment, onClick and onConfirm: 0 music,
     * 1 text, 2 image sticker, 3 cover.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private MusicFragment musicFragment;
    private MusicModel musicModel;
    private CustomerEpVideo epVideo;
    /**
     * Refilled by each run of GetVideoBitMapThread with full-size JPEG frames; its first entry
     * becomes the default cover.
     */
    public List<String> videoImgPaths = new ArrayList<>();
    public Bitmap videoBitmap;
    /**
     * Sampling interval in milliseconds between extracted thumbnail frames, chosen from the video
     * length in GetVideoBitMapThread.
     */
    private int second_Z = 1000;
    private TtfFragment ttfFragment;
    private CoverFragment coverFragment;
    private BottomEditTextWindow bottomEditTextWindow;
    private StickerView ttfStickerView;
    private StickerView chartletStickerView;
    private String ttfPath;
    private String ttfBgPath;
    /**
     * Playback position saved when the surface is destroyed and sought to again in onPrepared.
     */
    private int currentPosition;
    /**
     * Start and end of the overlay range in milliseconds from onVideoPositonSelect; videoAddDraw
     * turns them into whole seconds.
     */
    private int startTime;
    private int endTime;
    private ChartletFragment chartletFragment;
    private String chartletPath;
    /**
     * Index into fragments of the open tool, or -1 before any tool is chosen; resetFrameLayout
     * does not clear it, so onConfirm can still read it afterwards.
     */
    private int currentFragment = -1;
    private String coverPath;

    /**
     * Besides returning the layout, this sets the static instance, makes the window full screen,
     * keeps the screen on and asks for storage permissions if they are missing. The permission
     * request runs asynchronously, so setup goes on without waiting for the answer.
     */
    @Override
    public int getLayoutId() {
        instance = this;
        //隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        context = this;
        if (!EasyPermissions.hasPermissions(this, permissions)) {
            EasyPermissions.requestPermissions(this, "本应用需要存储权限", 0, permissions);
        }
        return R.layout.activity_video_edit;
    }

    /**
     * Set in getLayoutId so other classes can reach the activity through getInstance.
     */
    public static VideoEditMActivity instance;

    public static VideoEditMActivity getInstance() {
        return instance;
    }

    @Override
    public void initTitle() {
        toolbar.setBackgroundColor(getResources().getColor(R.color.transparency));
        toolbar.setNavigationIcon(R.drawable.icon_return_whilte);
        titleTv.setText("");
        rightTv.setText("下一步");
        rightTv.setTextColor(ContextCompat.getColor(context, R.color.white));
        rightTv.setBackground(ContextCompat.getDrawable(context, R.drawable.radius_shape_tr));
    }

    /**
     * All setup runs only when the intent carries "videoName". The progress dialog shown first is
     * hidden by handler code 0x03 once the thumbnail thread finishes. initVideo only registers the
     * surface callback; the player itself is built in surfaceCreated.
     */
    @Override
    public void initView() {
        DialogUtils.showProgressDialog(this, "正在初始化视频...");
        Intent intent = getIntent();
        if (intent.hasExtra("videoName")) {
            String videoName = intent.getStringExtra("videoName");
            videoPath = Constant.getVideoCachePath() + videoName;
            playPath = videoPath;
            // The result file has a fixed name in the result cache, so it is created once and
            // reused by every edit.
            File videoFile = new File(Constant.getVideoResultCachePath(), "resultVideo.mp4");
            if (!videoFile.exists()) {
                try {
                    videoFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            outVideoPath = videoFile.getAbsolutePath();
            extractVideoInfoUtil = new ExtractVideoInfoUtil(videoPath);
            duration = extractVideoInfoUtil.getVideoLength();
            videoHeight = extractVideoInfoUtil.getVideoWidth();
            videoWidth = extractVideoInfoUtil.getVideoHeight();
            extractVideoInfoUtil.release();
            // epVideo is built once from the source video, so every text or image confirm adds its
            // draw to this same object.
            epVideo = new CustomerEpVideo(videoPath);
            initVideo(playPath);
            initFragments();
            CallbackManager.registerCustomerTopBarActionCallback(this);
            CallbackManager.registerOnMusicSelectCallback(this);
            CallbackManager.registerOnTtfBgSelectCallback(this);
            CallbackManager.registerOnVideoPositionSelectCallback(this);
            CallbackManager.registerOnTtfSelectCallback(this);
            CallbackManager.registerOnChartletSelectCallback(this);
            CallbackManager.registerOnCoverSelectListener(this);
            // Thumbnails come from playPath, which here is still the source video.
            new GetVideoBitMapThread(duration, playPath).start();
        }
    }


    @Override
    public Toolbar getToolBar() {
        return toolbar;
    }

    /**
     * Worker thread that samples frames every second_Z milliseconds. It scales each frame into a
     * 70 dp strip image and saves the full-size frame as a JPEG. The strip images are joined
     * horizontally with BitmapUtils.addHBitmap and posted to the handler as code 3. It has its own
     * ExtractVideoInfoUtil and releases it when sampling ends.
     */
    private class GetVideoBitMapThread extends Thread {
        String duration;
        ExtractVideoInfoUtil extractVideoInfoUtil;

        public GetVideoBitMapThread(String duration, String videoPath) {
            this.duration = duration;
            extractVideoInfoUtil = new ExtractVideoInfoUtil(videoPath);
        }

        @Override
        public void run() {
            // duration must hold an integer count of milliseconds; Integer.valueOf throws
            // NumberFormatException otherwise, which ends the thread.
            int time = Integer.valueOf(duration);
            // Videos longer than 30 s are sampled every 2 s. For example, 45000 ms gives frames at
            // 2000, 4000 … 44000, which is 22 frames, while 20000 ms gives 20 frames at 1000 …
            // 20000. A video shorter than the interval yields no frames.
            if (time > 30 * 1000) {
                second_Z = 2000;
            } else {
                second_Z = 1000;
            }
            List<Bitmap> videoBitList = new ArrayList<>();
            // Clearing the list lets a rebuild after an edit replace the old frame paths instead
            // of adding to them.
            videoImgPaths.clear();
            for (int i = second_Z; i <= time; i += second_Z) {
                Bitmap bitmap = extractVideoInfoUtil.extractFrame(i);
                if (bitmap != null) {
                    int height = DisplayMetricsUtils.dipTopx(context, 70);
                    // The width keeps the frame's aspect ratio, and the division is integer
                    // division. For example, a 1080x1920 frame with a 210 px
                    // target height gives 1080*210/1920 = 118.
                    int width = bitmap.getWidth() * height / (bitmap.getHeight());
                    // The scaled copy goes only into the strip; the JPEG written below comes from
                    // the unscaled frame.
                    Bitmap bmp = Bitmap.createScaledBitmap(bitmap, width, height, true);
                    videoBitList.add(bmp);
                    // Each file is named after the current time in milliseconds in the image cache
                    // folder, whose parent folders are created first.
                    String videoCacheImgPath = Constant.getVideoImgCachePath() + System.currentTimeMillis() + ".jpg";
                    File file = new File(videoCacheImgPath);
                    if (!file.exists()) {
                        File p = new File(file.getParent());
                        p.mkdirs();
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    try {
                        FileOutputStream outputStream = new FileOutputStream(videoCacheImgPath);
                        // JPEG quality 80. The path is added only after the write succeeds, so a
                        // failed frame is left out of the cover list.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
                        outputStream.close();
                        videoImgPaths.add(videoCacheImgPath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            extractVideoInfoUtil.release();
            // Each run resets coverPath to the new first frame, replacing any cover chosen
            // earlier.
            if (!Utils.isEmpty(videoImgPaths)) {
                coverPath = videoImgPaths.get(0);
            }
            Bitmap bmp = BitmapUtils.addHBitmap(videoBitList);
            final Bitmap bitmap = bmp;
            // The runnable runs on the handler's thread and sends message 3, which case 0x03
            // handles by publishing the strip bitmap and the duration.
            handler.post(() -> {
                Message message = new Message();
                message.obj = bitmap;
                message.what = 3;
                handler.sendMessage(message);
            });
            super.run();
        }
    }

    /**
     * Tool buttons open the fragment at their list position. "Next" needs videoPath and sends
     * playPath, so the latest edited file is passed on together with coverPath and the chosen song
     * name, which is empty when no music was picked. Request code 2008 is matched in
     * onActivityResult.
     */
    @OnClick({R.id.id_video_edit_pic, R.id.id_video_edit_music, R.id.id_video_edit_text, R.id.id_video_edit_index, R.id.id_toolbar_rightTv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_video_edit_text:
                selectFragment(1);
                break;
            case R.id.id_video_edit_index:
                selectFragment(3);
                break;
            case R.id.id_video_edit_music:
                selectFragment(0);
                break;
            case R.id.id_video_edit_pic:
                selectFragment(2);
                break;
            case R.id.id_toolbar_rightTv:
                if (TextUtils.isEmpty(videoPath)) {
                    ToastUtils.showShortToast(context, "视频地址为空");
                    return;
                }
                Intent intent = new Intent(context, EditVideoTitleActivity.class).putExtra("videoPath", playPath).putExtra("coverPath", coverPath);
                String songName = "";
                if (musicModel != null) {
                    songName = musicModel.getName();
                }
                openActivityForResult(intent.putExtra("songName", songName), 2008);
                break;
        }
    }

    /**
     * Removes the open tool fragment from the transaction. With currentFragment at -1, nothing is
     * removed.
     */
    private void resetFragmentLayout(FragmentTransaction ft) {
        if (currentFragment != -1) {
            Fragment fragment = fragments.get(currentFragment);
            ft.remove(fragment);
        }
    }

    /**
     * Cancel closes the panel and discards the current stickers without applying anything.
     */
    @Override
    public void onCancle() {
        resetFrameLayout();
        resetStickerViewLayout();
    }

    /**
     * Restores the bottom bar and the panel height that onUpDown may have changed, hides the panel
     * and removes the open fragment.
     */
    private void resetFrameLayout() {
        ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        frameLayout.setLayoutParams(layoutParams);
        bottomBar.setVisibility(View.VISIBLE);
        frameLayout.setVisibility(View.GONE);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        resetFragmentLayout(ft);
        ft.commit();
    }

    /**
     * Nulling the sticker references makes onTtfSelect, onChartletSelect and OnEditTextCallback
     * skip their sticker updates until a new sticker is created.
     */
    private void resetStickerViewLayout() {
        ttfStickerView = null;
        chartletStickerView = null;
        stickerViewLayout.removeAllViews();
    }

    /**
     * Resizes the tool panel to the height in pixels reported by the fragment.
     */
    @Override
    public void onUpDown(int height, boolean up) {
        ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
        layoutParams.height = height;
        frameLayout.setLayoutParams(layoutParams);
    }

    /**
     * resetFrameLayout runs first but leaves currentFragment set, so the switch below still sees
     * which tool was confirmed. The cover tool has no case because onCoverSelect already stored
     * coverPath.
     */
    @Override
    public void onConfirm() {
        bottomBar.setVisibility(View.VISIBLE);
        resetFrameLayout();
        String videoAddPicPath;
        switch (currentFragment) {
            case 0:
                if (musicModel != null) {
                    DialogUtils.showProgressDialog(this);
                    // Music is mixed into videoPath, the source, rather than playPath. The editor
                    // listener methods post messages to the handler so that the UI updates happen
                    // on its thread.
                    String audioPath = Constant.getMusicCachePath() + musicModel.getFileName();
                    CustomerEpEditor.music(videoPath, audioPath, outVideoPath, musicModel.getVideoVolume(), musicModel.getAudioVolume(), new OnEditorListener() {
                        @Override
                        public void onSuccess() {
                            Message message = new Message();
                            message.what = 0x0f;
                            handler.post(() -> handler.sendMessage(message));
                        }

                        @Override
                        public void onFailure() {
                            Message message = new Message();
                            message.what = 0x11;
                            handler.post(() -> handler.sendMessage(message));
                        }

                        @Override
                        public void onProgress(float progress) {
                            Message message = new Message();
                            // Progress is scaled by 100 and truncated, so 0.456 shows as 45%.
                            message.obj = "视频处理" + (Float.valueOf(progress * 100)).intValue() + "%";
                            message.what = 0x13;
                            handler.post(() -> handler.sendMessage(message));
                        }
                    });
                }
                break;
            case 1:
                // The font part defaults to "0" when no font was chosen, so the file name still
                // has a first part.
                String ttfPathTxt = "0";
                String ttfBgPathTxt = "";
                if (!TextUtils.isEmpty(ttfPath)) {
                    ttfPathTxt = ttfPath.substring(ttfPath.lastIndexOf("/"), ttfPath.length());
                }
                if (!TextUtils.isEmpty(ttfBgPath)) {
                    ttfBgPathTxt = ttfBgPath.substring(ttfBgPath.lastIndexOf("/"), ttfBgPath.length());
                }
                if (TextUtils.isEmpty(ttfPathTxt) && TextUtils.isEmpty(ttfBgPathTxt)) {
                    return;
                }
                // The millisecond timestamp keeps each saved overlay PNG name different from
                // earlier ones.
                videoAddPicPath = (ttfPathTxt + "_" + ttfBgPathTxt + "_" + String.valueOf(System.currentTimeMillis())).replaceAll("\\.", "_").replaceAll(" ", "").replaceAll("/", "");
                DialogUtils.showProgressDialog(this);
                videoAddDraw(0, videoAddPicPath);
                break;
            case 2:
                // An image sticker can only be applied after onChartletSelect has supplied a path.
                if (TextUtils.isEmpty(chartletPath)) {
                    return;
                }
                String chartletPathTxt = chartletPath.substring(chartletPath.lastIndexOf("/"), chartletPath.length());
                videoAddPicPath = (chartletPathTxt + "_" + String.valueOf(System.currentTimeMillis())).replaceAll("\\.", "_").replaceAll(" ", "").replaceAll("/", "");
                DialogUtils.showProgressDialog(this);
                videoAddDraw(1, videoAddPicPath);
                break;
        }
    }

    /**
     * Unregisters all seven callbacks registered in initView and releases the player.
     */
    @Override
    protected void onDestroy() {
        CallbackManager.unRegisterCustomerTopBarActionCallback(this);
        CallbackManager.unRegisterOnMusicSelectCallback(this);
        CallbackManager.unRegisterOnChartletSelectCallback(this);
        CallbackManager.unRegisterOnTtfBgSelectCallback(this);
        CallbackManager.unRegisterOnTtfSelectCallback(this);
        CallbackManager.unRegisterOnCoverSelectListener(this);
        CallbackManager.unRegisterOnVideoPositionSelectCallback(this);
        if (player != null) {
            player.release();
        }
        player = null;
        super.onDestroy();
    }

    /**
     * stopVideo releases the player only when it is playing; surfaceCreated builds a new one when
     * the surface comes back.
     */
    @Override
    protected void onStop() {
        super.onStop();
        stopVideo();
    }

    @Override
    public void onMusicSelectCallback(MusicModel data) {
        musicModel = data;
    }

    /**
     * The background path is stored before decoding. Any exception while decoding or drawing is
     * printed and ignored, and the stored path is still used for the file name in onConfirm.
     */
    @Override
    public void onTtfBgSelect(String picPath) {
        try {
            if (!TextUtils.isEmpty(picPath)) {
                ttfBgPath = picPath;
                Bitmap bitmap = BitmapFactory.decodeFile(picPath);
                ttfStickerView.setWaterMark(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The font path is stored even when no text sticker exists, so onConfirm can still use it in
     * the PNG name.
     */
    @Override
    public void onTtfSelect(String ttfPath) {
        this.ttfPath = ttfPath;
        try {
            if (!TextUtils.isEmpty(ttfPath) && ttfStickerView != null) {
                ttfStickerView.setTextTtf(ttfPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDelete(StickerView stickerView) {

    }

    /**
     * Hides the tool panel on this sticker event; onUpToHead shows it again.
     */
    @Override
    public void onMoveToHead(StickerView stickerView) {
        frameLayout.setVisibility(View.GONE);
    }

    /**
     * Only the text sticker opens the text window. The window is created once, then reused and
     * shown over the bottom bar; the typed text comes back through OnEditTextCallback.
     */
    @Override
    public void onDoubleClick(StickerView stickerView) {
        if (stickerView == ttfStickerView) {
            stickerView.setShowDrawController(false);
            if (bottomEditTextWindow == null) {
                bottomEditTextWindow = new BottomEditTextWindow(context);
            }
            bottomEditTextWindow.showAtLocation(bottomBar, Gravity.CENTER_VERTICAL, 0, 0);
            bottomEditTextWindow.setOnBottomEditTextCallback(this);
        }
    }

    @Override
    public void onUpToHead(StickerView stickerView) {
        frameLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the text of the current text sticker, if one exists.
     */
    @Override
    public void OnEditTextCallback(String text) {
        if (ttfStickerView != null) {
            ttfStickerView.resetText(text);
        }
    }

    /**
     * The index is ignored; only the time range in milliseconds is kept for the next overlay.
     */
    @Override
    public void onVideoPositonSelect(int index, int startTime, int endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public void onChartletSelect(String chartletPath) {
        this.chartletPath = chartletPath;
        try {
            if (!TextUtils.isEmpty(chartletPath) && chartletStickerView != null) {
                Bitmap bitmap = BitmapFactory.decodeFile(chartletPath);
                chartletStickerView.setWaterMark(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A chosen cover replaces the default first frame until the next thumbnail rebuild resets it.
     */
    @Override
    public void onCoverSelect(String videoImgPath) {
        coverPath = videoImgPath;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * The player is built each time the surface is created, reading playPath, so it plays the
     * latest edited file.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        initPlayer(playPath);
    }

    /**
     * The position is saved only while playing, and the player is stopped but not released here.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (player != null && player.isPlaying()) {
            currentPosition = player.getCurrentPosition(); // 得到当前视频的播放位置
            player.stop();
        }
    }

    /**
     * Sizes reported by the player overwrite the metadata values read in initView; videoAddDraw
     * scales sticker bitmaps to these sizes.
     */
    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        videoHeight = height;
        videoWidth = width;
    }

    /**
     * Playback starts and then seeks to the saved position. For example, a surface destroyed at
     * 7300 ms resumes near 7300 ms; the position actually reached is read back into
     * currentPosition.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        if (player != null && !player.isPlaying()) {
            player.start();
            player.seekTo(currentPosition);
            this.currentPosition = player.getCurrentPosition();
        }
    }

    /**
     * When the next screen returns RESULT_OK for request 2008, the text-picture, result and video
     * caches are emptied and this activity finishes with RESULT_OK as well.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2008 && resultCode == RESULT_OK) {
            FileUtils.delAllFile(Constant.getVideoTextPicCachePath());
            FileUtils.delAllFile(Constant.getVideoResultCachePath());
            FileUtils.delAllFile(Constant.getVideoCachePath());
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Created without an explicit Looper, so it uses the Looper of the thread that builds the
     * activity. Worker threads and editor callbacks reach the UI only through it. Codes: 0x03
     * thumbnails ready, 0x0f edit succeeded, 0x11 edit failed, 0x13 progress text. The switch runs
     * before super.dispatchMessage.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 0x03:
                    videoBitmap = (Bitmap) msg.obj;
                    // The duration sent here is the activity field set in initView, while the
                    // local duration in case 0x0f only feeds the new thumbnail thread.
                    CallbackManager.sendOnVideoBitmapCallback(videoBitmap, new Integer(duration));
                    DialogUtils.hideProgressDialog();
                    break;
                case 0x0f:
                    DialogUtils.hideProgressDialog();
                    // After a successful edit, playback, the next screen and later thumbnails use
                    // the result file.
                    playPath = outVideoPath;
                    initPlayer(playPath);
                    ExtractVideoInfoUtil extractVideoInfoUtil = new ExtractVideoInfoUtil(playPath);
                    String duration = extractVideoInfoUtil.getVideoLength();
                    extractVideoInfoUtil.release();
                    new GetVideoBitMapThread(duration, playPath).start();
                    ToastUtils.showShortToast(VideoEditMActivity.this, "视频处理成功");
                    break;
                case 0x11:
                    DialogUtils.hideProgressDialog();
                    ToastUtils.showShortToast(VideoEditMActivity.this, "视频处理出错");
                    break;
                case 0x13:
                    DialogUtils.setDialogText((String) msg.obj);
                    break;
            }
            super.dispatchMessage(msg);
        }
    };

    /**
     * The add order must match the positions used by onClick and onConfirm.
     */
    private void initFragments() {
        musicFragment = new MusicFragment();
        ttfFragment = new TtfFragment();
        chartletFragment = new ChartletFragment();
        coverFragment = new CoverFragment();
        fragments.add(musicFragment);
        fragments.add(ttfFragment);
        fragments.add(chartletFragment);
        fragments.add(coverFragment);
    }

    /**
     * If the file does not exist, no surface callback is registered, so no player is ever created
     * for this surface.
     */
    private void initVideo(String videoPath) {
        File videoFile = new File(videoPath);
        if (!videoFile.exists()) {
            return;
        }
        holder = surfaceView.getHolder();
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        holder.addCallback(this);
    }

    /**
     * Any previous player is stopped and released before the new one is built, so only one player
     * holds the surface. Looping is on and this activity receives all player events.
     */
    private void initPlayer(String videoUrl) {
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            player = null;
        }
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setLooping(true);
        player.setScreenOnWhilePlaying(true);
        player.setOnPreparedListener(this);
        player.setOnVideoSizeChangedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setOnBufferingUpdateListener(this);
        startVideo(videoUrl);
    }

    /**
     * prepareAsync returns at once, and playback starts in onPrepared. An IOException from
     * setDataSource is printed and leaves the player unprepared.
     */
    private void startVideo(String video_url) {
        if (null != player) {
            try {
                player.setDataSource(video_url);
                player.setDisplay(holder);
                player.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void stopVideo() {
        if (player != null && player.isPlaying()) {
            player.stop();
            player.release();
            player = null;
        }
    }

    /**
     * Text and image tools each get a fresh sticker, which replaces any sticker already shown.
     * currentFragment is set here for onConfirm and resetFragmentLayout.
     */
    private void selectFragment(int position) {
        if (position == 1) {
            initTTfStickerView();
        } else if (position == 2) {
            initChartletStickerView();
        }
        bottomBar.setVisibility(View.GONE);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.id_video_edit_frameLayout, fragments.get(position));
        ft.commit();
        currentFragment = position;
        frameLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The text area is limited to two thirds of the screen width, with integer division first:
     * 1080 px gives 360*2 = 720 px. That value is converted to dp and reduced by 10 before it is
     * passed to setTextDraw.
     */
    private void initTTfStickerView() {
        ttfStickerView = null;
        ttfStickerView = new StickerView(context, true);
        ttfStickerView.setOnStickerTouchListener(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        stickerViewLayout.removeAllViews();
        stickerViewLayout.addView(ttfStickerView, layoutParams);
        int screenWidth = DisplayMetricsUtils.getScreenWidth(context);
        int textMaxWidht = (screenWidth / 3) * 2;
        ttfStickerView.setTextDraw(null, 10, 1, DisplayMetricsUtils.pxTodip(context, textMaxWidht) - 10, 49);
        ttfStickerView.setVisibility(View.VISIBLE);
    }

    /**
     * The image sticker starts with a null watermark; onChartletSelect supplies the bitmap later.
     */
    private void initChartletStickerView() {
        chartletStickerView = null;
        chartletStickerView = new StickerView(context, false);
        chartletStickerView.setOnStickerTouchListener(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        chartletStickerView.setVisibility(View.VISIBLE);
        stickerViewLayout.removeAllViews();
        stickerViewLayout.addView(chartletStickerView, layoutParams);
        chartletStickerView.setWaterMark(null);
    }

    /**
     * Mode 0 renders the text sticker and mode 1 the image sticker. The sticker bitmap is scaled
     * to videoWidth by videoHeight, so the saved PNG matches the frame size used for the draw.
     */
    private void videoAddDraw(int textOrContent, String newPathTxt) {
        String videoAddPicPath = null;
        Bitmap newBitmap = null;
        switch (textOrContent) {
            case 0:
                Bitmap bitmap = ttfStickerView.getBitmap();
                newBitmap = Bitmap.createScaledBitmap(bitmap, videoWidth, videoHeight, true);
                break;
            case 1:
                Bitmap bitmap0 = chartletStickerView.getBitmap();
                newBitmap = Bitmap.createScaledBitmap(bitmap0, videoWidth, videoHeight, true);
                break;
        }
        if (newBitmap == null) {
            return;
        }
        if (newBitmap != null) {
            videoAddPicPath = FileUtils.saveBitmap2PNG(Constant.getVideoTextPicCachePath(), newBitmap, newPathTxt);
        }
        int bmpwidth = newBitmap.getWidth();
        int bmpheight = newBitmap.getHeight();
        // The draw uses the bitmap's own size. Start and end are whole seconds by integer
        // division, so 4500 ms becomes 4. Stickers are cleared before the export thread starts.
        epVideo.addDraw(new EpDraw(videoAddPicPath, 1, 1, bmpwidth, bmpheight, false, startTime / 1000, endTime / 1000));
        resetStickerViewLayout();
        new VideoDisPoseThread(epVideo).start();
    }

    /**
     * Runs CustomerEpEditor.exec off the main thread with the output written to outVideoPath. The
     * outcome reaches the handler as 0x0f on success, 0x11 on failure and 0x13 for progress text.
     */
    private class VideoDisPoseThread extends Thread {
        CustomerEpVideo video;

        public VideoDisPoseThread(CustomerEpVideo video) {
            this.video = video;
        }

        @Override
        public void run() {
            CustomerEpEditor.OutputOption outputOption = new CustomerEpEditor.OutputOption(outVideoPath);
            outputOption.bitRate = 12;
            CustomerEpEditor.exec(video, outputOption, new OnEditorListener() {
                @Override
                public void onSuccess() {
                    Message message = new Message();
                    message.what = 0x0f;
                    handler.post(() -> handler.sendMessage(message));
                }

                @Override
                public void onFailure() {
                    Message message = new Message();
                    message.what = 0x11;
                    handler.post(() -> handler.sendMessage(message));
                }

                @Override
                public void onProgress(float progress) {
                    // Only values strictly between -1 and 100 are shown. They are scaled by 100
                    // and truncated, so 0.5 shows as 50%.
                    if (progress < 100F && progress > -1F) {
                        Message message = new Message();
                        message.obj = "视频处理" + (Float.valueOf(progress * 100)).intValue() + "%";
                        message.what = 0x13;
                        handler.post(() -> handler.sendMessage(message));
                    }
                }
            });
            super.run();
        }
    }
}
