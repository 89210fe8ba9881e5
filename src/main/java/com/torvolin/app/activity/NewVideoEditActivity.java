/*
 * Plays a recorded video from the video cache and lets the user add background music or a sticker
 * overlay before sending the result to a title screen. initView registers the callbacks and starts
 * a worker thread that recreates empty work files, reads the video's size and length, and caches
 * frame thumbnails; init then builds the panels and starts playback. The confirm callback runs the
 * job for the open panel on a worker thread: an audio split and mix through MusicUtils, or an
 * overlay through CustomerEpEditor. handler2 then replays the newest output. isReplaceMusic and
 * isAddImage decide which file counts as current: the mixed video, the sticker video, or
 * videoPath.
 */
package com.torvolin.app.activity;

import VideoHandle.EpDraw;
import VideoHandle.OnEditorListener;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.torvolin.app.BaseActivity;
import com.torvolin.app.R;
import com.torvolin.app.callback.CustomerTopBarActionCallback;
import com.torvolin.app.callback.OnBottomEditTextCallback;
import com.torvolin.app.callback.OnChartletSelectCallback;
import com.torvolin.app.callback.OnChartletVideoPositionCallback;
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
import com.torvolin.app.utils.FFmpegUtils;
import com.torvolin.app.utils.FileUtils;
import com.torvolin.app.utils.MusicUtils;
import com.torvolin.app.utils.Utils;
import com.torvolin.app.videoX.whole.editVideo.VideoEditActivity;
import com.torvolin.app.videoX.whole.selCover.SelCoverTimeActivity;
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

/**
 * 视频编辑
 */
public class NewVideoEditActivity extends BaseActivity implements CustomerTopBarActionCallback, OnMusicSelectCallback, OnTtfBgSelectCallback, OnTtfSelectCallback, StickerView.OnStickerTouchListener, OnBottomEditTextCallback, OnVideoPositionSelectCallback, OnChartletSelectCallback, OnCoverSelectListener, OnChartletVideoPositionCallback {
    private static final String TAG = "NewVideoEditActivity";
    /**
     * Holds the most recently created instance of this screen until it is destroyed.
     */
    public static NewVideoEditActivity instance;
    /**
     * Set to this in getLayoutId and read by the worker threads when they build toasts and measure
     * the screen.
     */
    private Context context;
    @ViewInject(R.id.id_toolbar)
    Toolbar toolbar;
    @ViewInject(R.id.id_toolbar_title)
    TextView titleTv;
    @ViewInject(R.id.id_toolbar_rightTv)
    TextView rightTv;
    /**
     * Holder of surfaceView. startVideo hands it to the player as the display, and reStartVideo
     * fetches it again.
     */
    private SurfaceHolder surfaceHolder;
    @ViewInject(R.id.id_video_edit_surface)
    SurfaceView surfaceView;
    /**
     * Holds at most one sticker view over the video, because both sticker init methods clear it
     * before adding a new one.
     */
    @ViewInject(R.id.id_video_edit_stickerView)
    RelativeLayout stickerViewLayout;
    /**
     * Shows the first extracted frame at screen width while loading runs. init hides it again once
     * playback starts.
     */
    @ViewInject(R.id.id_video_edit_cover)
    ImageView coverImg;
    /**
     * Bottom panel that hosts the open fragment. It is visible while bottomBar is hidden, and the
     * reverse.
     */
    @ViewInject(R.id.id_video_edit_frameLayout)
    FrameLayout frameLayout;
    @ViewInject(R.id.id_video_edit_bottomBar)
    LinearLayout bottomBar;
    private MusicFragment musicFragment;
    private TtfFragment ttfFragment;
    private ChartletFragment chartletFragment;
    private CoverFragment coverFragment;
    /**
     * Created on the first double tap of the text sticker and reused after that.
     */
    private BottomEditTextWindow bottomEditTextWindow;
    /**
     * The text sticker on screen, or null when there is none. initTTfStickerView sets it and
     * resetStickerViewLayout clears it.
     */
    private StickerView ttfStickerView;
    private StickerView chartletStickerView;
    /**
     * The last music picked in the music panel. When it is null or has no URL, confirming the
     * music panel only strips the audio.
     */
    private MusicModel musicModel;
    // The name of the music last mixed into the video; a pick that was never confirmed does not count.
    private String songName = "";
    /**
     * Filled once by initFragments in the index order selectFragment and onConfirm use: music 0,
     * text 1, picture 2, cover 3. surfaceCreated checks whether it is empty to tell if init has
     * run yet.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Paths of the cached JPEG frames in time order, filled on the worker thread. The cover panel
     * receives this list as "imgs".
     */
    public ArrayList<String> videoImgPaths = new ArrayList<>();
    /**
     * The source video. It starts in the video cache and is replaced by the path that the text or
     * picture editing screen returns.
     */
    private String videoPath;
    /**
     * Video length as a decimal string, read by getVideoBitmap as milliseconds (Integer.valueOf)
     * and by the music trim (Long.valueOf).
     */
    public String duration;
    private FFmpegUtils fFmpegUtils;
    /**
     * All frame thumbnails joined side by side into one strip. initFragments sends it to the
     * panels as bytes.
     */
    public Bitmap videoBitmap;
    /**
     * The decoded frame size reported by the player. The sticker job scales its overlay bitmap to
     * this size.
     */
    private int videoWidth, videoHeight;
    private ExtractVideoInfoUtil extractVideoInfoUtil; //视频帧提取工具
    private MediaPlayer videoPlayer;  //视频播放器
    /**
     * getVideoBitmap resets this to 2000 for videos longer than 30000 ms and to 1000 otherwise.
     */
    private int second_Z = 1000; //多少毫秒抓取一帧,默认1秒
    /**
     * Index into fragments of the last panel shown, or -1 before any panel has been shown. It
     * keeps its value after resetFrameLayout removes the panel.
     */
    private int currentFragment = -1;
    /**
     * Work files in the result cache that checkFiles recreates empty: the video without its audio,
     * the separated original audio, and the mixed audio.
     */
    private String noAudioVideoPath = "", oldAudioPath = "", mixAudioPath = "";
    /**
     * The chosen music, trimmed to the video length before mixing.
     */
    private String cutAudioPath = "";
    /**
     * File name from the launching intent. It also starts the name of every cached frame.
     */
    private String videoName = "";
    /**
     * Editor input that collects overlays. Each sticker job adds a draw to it, so draws pile up
     * until it is replaced.
     */
    private CustomerEpVideo epVideo;
    private String epVideoPath = ""; //贴纸视频文件地址
    private String outVideoPath = ""; //处理完的视频文件
    /**
     * A successful mix sets this and clears isAddImage, and a successful sticker job does the
     * reverse. After either job at most one of the two flags is true.
     */
    private boolean isReplaceMusic = false;  //是否替换了音乐
    private boolean isAddImage = false; //是否添加了贴纸
    /**
     * Set in onPause. reStartVideo seeks to it, and a newly returned edited video resets it to 0.
     */
    private int musicCurrentPosition;
    private boolean isFirst = true;
    private String videoFilePath = ""; //选择封面页面返回的视频地址
    /**
     * These times are integer-divided by 1000 in videoAddDraw, so 2500 becomes 2.
     */
    private int startTime, endTime; //贴纸叠加时间段

    /**
     * Null before getLayoutId runs. onDestroy clears it only when it still points to the instance
     * being destroyed.
     */
    public static NewVideoEditActivity getInstance() {
        return instance;
    }

    /**
     * Besides returning the layout, this sets the static instance, the full-screen and
     * keep-screen-on window flags, context, and the shared FFmpegUtils helper.
     */
    @Override
    public int getLayoutId() {
        instance = this;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        context = this;
        fFmpegUtils = FFmpegUtils.getInstance(getApplicationContext());
        return R.layout.activity_video_edit;
    }

    /**
     * Gives the toolbar a transparent background and a back icon. The right "next" text is created
     * hidden; moving on is handled by the id_toNext click.
     */
    @Override
    public void initTitle() {
        toolbar.setBackgroundColor(getResources().getColor(R.color.transparency));
        toolbar.setNavigationIcon(R.drawable.icon_return_whilte);
        titleTv.setText("");
        rightTv.setText("下一步");
        rightTv.setTextColor(ContextCompat.getColor(context, R.color.white));
        rightTv.setBackground(ContextCompat.getDrawable(context, R.drawable.radius_shape_tr));
        rightTv.setVisibility(View.GONE);
    }

    @Override
    public void initView() {
        // The dialog stays up until init hides it once the frames are ready.
        DialogUtils.showProgressDialog(this, "正在初始化视频...");
        Intent intent = getIntent();
        // Without a videoName extra, the method returns before it registers callbacks or starts
        // the worker.
        if (!intent.hasExtra("videoName"))
            return;
        // Registers for eight callbacks. onDestroy unregisters the same eight.
        CallbackManager.registerCustomerTopBarActionCallback(this);
        CallbackManager.registerOnMusicSelectCallback(this);
        CallbackManager.registerOnTtfBgSelectCallback(this);
        CallbackManager.registerOnVideoPositionSelectCallback(this);
        CallbackManager.registerOnTtfSelectCallback(this);
        CallbackManager.registerOnChartletSelectCallback(this);
        CallbackManager.registerOnCoverSelectListener(this);
        CallbackManager.registerOnChartletVideoPositionCallback(this);
        videoName = intent.getStringExtra("videoName");
        videoPath = Constant.getVideoCachePath() + videoName;
        // The surface callback is attached before the worker runs. While fragments is still empty,
        // surfaceCreated only builds the player, and init starts playback later.
        initSurfaceView();
        // File work and frame extraction run here, off the UI thread. View changes are posted back
        // with runOnUiThread.
        new Thread() {
            @Override
            public void run() {
                //校验文件
                checkFiles();
                //提取视频信息和帧
                extractVideoInfoUtil = new ExtractVideoInfoUtil(videoPath);
                // checkFiles has already fixed the work-file paths by this point, so every later
                // job writes to known files.
                int width = extractVideoInfoUtil.getVideoWidth();
                int height = extractVideoInfoUtil.getVideoHeight();
                duration = String.valueOf(extractVideoInfoUtil.getVideoDuration());
                // Cover height at screen width, keeping the aspect ratio in integer maths. A 1080
                // px screen and a 1920x1080 video give 1080*1080/1920 = 607.
                int newHeight = DisplayMetricsUtils.getScreenWidth(context) * height / width;
                getVideoBitmap(DisplayMetricsUtils.getScreenWidth(context), newHeight);
                // Released only after getVideoBitmap, which pulls its frames through this
                // extractor.
                extractVideoInfoUtil.release();
                runOnUiThread(() -> {
                    // Only a landscape video resizes the surface to screen width and proportional
                    // height. A portrait video keeps the layout's size.
                    if (width > height) { //视频宽>高 调整控件大小
                        ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
                        params.width = DisplayMetricsUtils.getScreenWidth(context);
                        params.height = params.width * height / width;
                        surfaceView.setLayoutParams(params);
                    }
                    // Runs on the UI thread once videoBitmap and videoImgPaths are filled, which
                    // initFragments needs.
                    init();
                });
                super.run();
            }
        }.start();
    }

    /**
     * 提取视频帧
     */
    private Bitmap getVideoBitmap(int surfaceViewWidth, int newHeight) {
        // Takes a frame every second_Z ms, from second_Z up to and including the length. A 45000
        // ms video uses 2000 and gives 22 frames (2000 to 44000); a 10000 ms video gives 10.
        int durations = Integer.valueOf(duration);
        if (durations > 30000) {
            second_Z = 2000;
        } else {
            second_Z = 1000;
        }
        List<Bitmap> bitmapLists = new ArrayList<>();
        videoImgPaths.clear();
        long start = System.currentTimeMillis();
        // Thumbnail height is 70 dp in pixels, and each width keeps the frame's aspect ratio.
        int testHeigth = DisplayMetricsUtils.dipTopx(context, 70);
        for (int i = second_Z; i <= durations; i += second_Z) {
            Bitmap bitmap = extractVideoInfoUtil.extractFrame(i);
            if (bitmap != null) {
                Bitmap thumbBitmap;
                // The frame at the first step becomes the placeholder cover shown while loading.
                // If that frame is null, no placeholder appears.
                if (i == second_Z) {
                    runOnUiThread(() -> {
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                        ViewGroup.LayoutParams params = coverImg.getLayoutParams();
                        params.width = surfaceViewWidth;
                        params.height = newHeight;
                        coverImg.setLayoutParams(params);
                        coverImg.setBackground(bitmapDrawable);
                        coverImg.setVisibility(View.VISIBLE);
                    });
                }
                // The division is done on ints before the float conversion, so a 1920x1080 frame
                // at 210 px high gives 1920*210/1080 = 373, and the fraction is lost.
                float tempScaleF = Float.valueOf((bitmap.getWidth() * testHeigth / bitmap.getHeight()));
                thumbBitmap = Bitmap.createScaledBitmap(bitmap, Float.valueOf(tempScaleF).intValue(), testHeigth, true);
                bitmapLists.add(thumbBitmap);
                //缓存视频帧文件
                String imgPath = Constant.getVideoImgCachePath() + videoName + i + ".jpg";
                File file = new File(imgPath);
                if (file.exists() == false) {
                    new File(file.getParent()).mkdirs();
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    FileOutputStream out = new FileOutputStream(imgPath);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                    out.close();
                    // A path is added only after its write succeeds, so this list can be shorter
                    // than the thumbnail list.
                    videoImgPaths.add(imgPath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        long end = System.currentTimeMillis();
        // The first cached frame is the default cover until onCoverSelect supplies another.
        if (!Utils.isEmpty(videoImgPaths))
            coverPath = videoImgPaths.get(0);
        Bitmap newBitmap = BitmapUtils.addHBitmap(bitmapLists);
        videoBitmap = newBitmap;
        return newBitmap;
    }


    /**
     * 初始化SurfaceView
     */
    private void initSurfaceView() {
        // Each time the surface is created, this rebuilds the player. Once init has filled
        // fragments, it also replays the current video, picked as mixed output, then sticker
        // output, then videoPath.
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                initVideoPlayer();
                if (!fragments.isEmpty())
                    startVideo(isReplaceMusic ? outVideoPath : (isAddImage ? epVideoPath : videoPath));
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {

            }
        });
    }


    /**
     * 初始化播放器
     */
    private void initVideoPlayer() {
        // Any earlier player is released first, so this screen holds only one MediaPlayer at a
        // time.
        if (videoPlayer != null) {
            videoPlayer.release();
            videoPlayer = null;
        }
        videoPlayer = new MediaPlayer();
        videoPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

    }

    /**
     * 播放 视频
     */
    private void startVideo(String videoPath) {
        // reset returns the shared player to idle so a new source can be set. The player must
        // already exist; the surface callback makes sure of this by calling initVideoPlayer first.
        try {
            videoPlayer.reset();
            videoPlayer.setDataSource(videoPath);
            videoPlayer.setDisplay(surfaceHolder);
            // Preparation runs in the background, and the prepared listener below starts playback
            // with looping on.
            videoPlayer.prepareAsync();
            videoPlayer.setOnPreparedListener(mp -> {
                mp.start();
                mp.setLooping(true);
            });
            videoPlayer.setOnBufferingUpdateListener((mp, percent) -> {

            });
            // Records the decoded size that videoAddDraw uses to scale overlays.
            videoPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
                videoWidth = width;
                videoHeight = height;
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * 初始化
     */
    private void init() {
        // Must run on the UI thread after frame extraction, because initFragments reads
        // videoBitmap and videoImgPaths.
        initFragments();
        DialogUtils.hideProgressDialog();
        coverImg.setBackground(null);
        coverImg.setVisibility(View.GONE);
        startVideo(videoPath);
    }


    /**
     * 校验文件 (视频合成后存放)
     */
    private void checkFiles() {
        // Makes sure the result cache folder exists. It then deletes and recreates six fixed work
        // files as empty files and stores their absolute paths, so each run clears output left by
        // an earlier session.
        FileUtils.checkFileExist(Constant.getVideoResultCachePath());
        File video_noAudio = new File(Constant.getVideoResultCachePath(), "noAudioVideo.mp4");
        if (video_noAudio.exists())
            video_noAudio.delete();
        try {
            video_noAudio.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        File audioFile = new File(Constant.getVideoResultCachePath(), "audio.mp3");
        if (audioFile.exists())
            audioFile.delete();
        try {
            audioFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        File mixVideo = new File(Constant.getVideoResultCachePath(), "resultVideo.mp4");
        if (mixVideo.exists())
            mixVideo.delete();
        try {
            mixVideo.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        File video_cutAudio = new File(Constant.getVideoResultCachePath(), "cutAudio.mp3");
        if (video_cutAudio.exists())
            video_cutAudio.delete();
        try {
            video_cutAudio.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        cutAudioPath = video_cutAudio.getAbsolutePath();
        noAudioVideoPath = video_noAudio.getAbsolutePath();
        oldAudioPath = audioFile.getAbsolutePath();
        outVideoPath = mixVideo.getAbsolutePath();
        File video_mixAudio = new File(Constant.getVideoResultCachePath(), "mixAudio.acc");
        if (video_mixAudio.exists())
            video_mixAudio.delete();
        try {
            video_mixAudio.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mixAudioPath = video_mixAudio.getAbsolutePath();
        File video_epAudio = new File(Constant.getVideoResultCachePath(), "epVideo.mp4");
        if (video_epAudio.exists())
            video_epAudio.delete();
        try {
            video_epAudio.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        epVideoPath = video_epAudio.getAbsolutePath();
    }

    @Override
    public Toolbar getToolBar() {
        return toolbar;
    }

    @OnClick({R.id.id_toNext, R.id.id_video_edit_music, R.id.id_video_edit_text, R.id.id_video_edit_index, R.id.id_video_edit_pic})
    public void onClick(View view) {
        // Music opens panel 0. Cover, text and picture start other screens for a result with
        // request codes 1, 100 and 99. Next sends the current video on with 2008. Every branch
        // except music first requires a non-empty videoPath.
        switch (view.getId()) {
            case R.id.id_video_edit_music:
                selectFragment(0);
                break;
            case R.id.id_video_edit_index:
                if (TextUtils.isEmpty(videoPath)) {
                    ToastUtils.showShortToast(context, "视频编辑异常,请重新拍摄.");
                    return;
                }
                Intent intent = new Intent(NewVideoEditActivity.this, SelCoverTimeActivity.class);
                intent.putExtra("VideoFilePath", videoPath);
                startActivityForResult(intent, 1);
                break;
            case R.id.id_video_edit_text:
                if (TextUtils.isEmpty(videoPath)) {
                    ToastUtils.showShortToast(context, "视频编辑异常,请重新拍摄.");
                    return;
                }
                Intent intent1 = new Intent(NewVideoEditActivity.this, VideoEditActivity.class);
                intent1.putExtra("VideoFilePath", videoPath);
                startActivityForResult(intent1, 100);
                break;
            case R.id.id_video_edit_pic:
                if (TextUtils.isEmpty(videoPath)) {
                    ToastUtils.showShortToast(context, "视频编辑异常,请重新拍摄.");
                    return;
                }
                Intent intent2 = new Intent(NewVideoEditActivity.this, VideoEditActivity.class);
                intent2.putExtra("VideoFilePath", videoPath);
                startActivityForResult(intent2, 99);
                break;
            case R.id.id_toNext:
                if (TextUtils.isEmpty(videoPath)) {
                    ToastUtils.showShortToast(context, "视频编辑异常,请重新拍摄.");
                    return;
                }
                // Mixed output wins, then sticker output, then the source. After a sticker job
                // isAddImage is true, so epVideoPath is sent.
                String newVideoPath = isReplaceMusic ? outVideoPath : (isAddImage ? epVideoPath : videoPath);
                // The song name is sent as an empty string when no music was mixed in. coverPath may
                // still be unset if no frame was cached.
                openActivityForResult(new Intent(context, EditVideoTitleActivity.class).putExtra("videoPath", newVideoPath).putExtra("coverPath", coverPath).putExtra("songName", songName), 2008);
                break;
        }
    }

    /**
     * 重置
     */
    private void resetFragmentLayout(FragmentTransaction transaction) {
        // Adds removal of the last panel to the caller's transaction, which the caller commits.
        // With currentFragment at -1 nothing is added.
        if (currentFragment != -1) {
            Fragment fragment = fragments.get(currentFragment);
            transaction.remove(fragment);
        }
    }

    /**
     * Closes the panel and drops any sticker in progress. The video files are left untouched.
     */
    @Override
    public void onCancle() {
        resetFrameLayout();
        resetStickerViewLayout();
    }

    //重置底部面板
    private void resetFrameLayout() {
        // Sets the panel back to wrap-content height after onUpDown may have changed it, shows the
        // bottom bar, and removes the panel fragment.
        ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
        layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        frameLayout.setLayoutParams(layoutParams);
        bottomBar.setVisibility(View.VISIBLE);
        frameLayout.setVisibility(View.GONE);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        resetFragmentLayout(transaction);
        transaction.commit();
    }

    //重置贴纸view
    private void resetStickerViewLayout() {
        // With these references cleared, onTtfSelect, onChartletSelect and OnEditTextCallback skip
        // their sticker updates until a new sticker view is made.
        ttfStickerView = null;
        chartletStickerView = null;
        stickerViewLayout.removeAllViews();
    }

    /**
     * Applies the reported height in pixels to the panel. isPadding is not read.
     */
    @Override
    public void onUpDown(int height, boolean isPadding) {
        ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
        layoutParams.height = height;
        frameLayout.setLayoutParams(layoutParams);
    }

    /**
     * Closes the panel first and then runs the job for currentFragment: index 0 mixes music on
     * MuiscThread, and 1 and 2 render a text or picture overlay through videoAddDraw. Other
     * indexes, such as the cover panel at 3, do nothing.
     */
    @Override
    public void onConfirm() {
        bottomBar.setVisibility(View.VISIBLE);
        resetFrameLayout();
        switch (currentFragment) {
            case 0: //添加背景音乐
                // Playback pauses while the worker rewrites the work files. handler2 restarts it
                // after a successful job.
                DialogUtils.showProgressDialog(this);
                videoPlayer.pause();
                MuiscThread m = new MuiscThread();
                m.start();
                break;
            case 1: //添加文字贴纸
                String ttfName = "";
                // The font part is "0" when no font was chosen, otherwise the font file name with
                // its leading slash.
                if (TextUtils.isEmpty(ttfPath))
                    ttfName = "0";
                else
                    ttfName = ttfPath.substring(ttfPath.lastIndexOf("/"), ttfPath.length());
                String ttfBgName = "";
                if (TextUtils.isEmpty(ttfBgPath))
                    ttfBgName = "";
                else
                    ttfBgName = ttfBgPath.substring(ttfBgPath.lastIndexOf("/"), ttfBgPath.length());
                if (TextUtils.isEmpty(ttfName) && TextUtils.isEmpty(ttfBgName)) //两个都没有直接返回
                    return;
                // Builds a unique PNG name. A font at /f/a.ttf, no background and time 123 give
                // /a.ttf__123, which becomes a_ttf__123 once dots are changed to underscores and
                // slashes and spaces are removed.
                videoAddDraw(0, (ttfName + "_" + ttfBgName + "_" + String.valueOf(System.currentTimeMillis())).replaceAll("\\.", "_").replaceAll(" ", "").replaceAll("/", ""));
                break;
            case 2: //添加图片贴纸
                if (TextUtils.isEmpty(chartletPath))
                    return;
                // Names a picture the same way. /s/star.png at time 123 becomes star_png_123.
                String chartletName = chartletPath.substring(chartletPath.lastIndexOf("/"), chartletPath.length()) + "_" + String.valueOf(System.currentTimeMillis());
                chartletName = chartletName.replaceAll("\\.", "_").replaceAll(" ", "").replaceAll("/", "");
                videoAddDraw(1, chartletName);
                break;
        }
    }


    /**
     * Worker for the music step. It splits the current video into oldAudioPath and
     * noAudioVideoPath. Without a music URL it points epVideo at the silent video. Otherwise it
     * trims the music, mixes it with the original audio and writes the video to outVideoPath.
     */
    private class MuiscThread extends Thread {

        /**
         * The split reads the current video, picked by the flags in the same way the next button
         * picks it.
         */
        @Override
        public void run() {
            //音频分离
            MusicUtils.extractorMusic(isReplaceMusic ? outVideoPath : (isAddImage ? epVideoPath : videoPath), oldAudioPath, noAudioVideoPath, new MusicUtils.AudioDecodeListener() {
                @Override
                public void decodeOver() {
                    Log.i("EditVideo", "分离音视频成功");
                    // With no music chosen, no mix takes place and the flags stay as they were, so
                    // handler2 decides what plays.
                    if (musicModel == null || TextUtils.isEmpty(musicModel.getUrl())) {  //如果没有音乐
                        if (epVideo == null) {
                            epVideo = new CustomerEpVideo(noAudioVideoPath);
                        } else {
                            epVideo = new CustomerEpVideo(noAudioVideoPath);
                        }
                        Log.i("EditVideo", "音视频合成成功");
                        handler2.sendEmptyMessageDelayed(1, 1000);
                    } else {
                        Log.i("EditVideo", "有音乐，开始剪切音乐文件");
                        // The music is cut from 0 to the video length minus one second. A 15000 ms
                        // video keeps the first 14000 ms of the song.
                        boolean cutSuccess = MusicUtils.clip(musicModel.getUrl(), cutAudioPath, 0, Long.valueOf(duration).intValue() - 1000);
                        if (cutSuccess == true) {
                            Log.i("EditVideo", "剪切音乐文件成功");
                            //合成文件
                            File outVideo = new File(outVideoPath);
                            // outVideoPath is recreated empty before the mix writes into it.
                            if (outVideo.exists())
                                outVideo.delete();
                            try {
                                outVideo.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            //音频混音并合成视频
                            Log.i("EditVideo", "开始混音并合成视频  视频音量是 " + musicModel.getVideoVolume() / 2.5f + " 音乐音量是 " + musicModel.getAudioVolume() / 2.5f);
                            // Both volumes from the music model are divided by 2.5, so a value of
                            // 100 becomes 40.
                            MusicUtils.audioMix(oldAudioPath, cutAudioPath, mixAudioPath, musicModel.getVideoVolume() / 2.5f, musicModel.getAudioVolume() / 2.5f, noAudioVideoPath, outVideoPath, new MusicUtils.AudioDecodeListener() {
                                @Override
                                public void decodeOver() {
                                    Log.i("EditVideo", "混音并合成视频成功");
                                    // On success, epVideo points at the mixed video so a later
                                    // sticker starts from it. The song name is recorded and the
                                    // music becomes the current edit.
                                    if (epVideo == null) {
                                        epVideo = new CustomerEpVideo(outVideoPath);
                                    } else {
                                        epVideo.setVideoPath(outVideoPath);
                                    }
                                    isReplaceMusic = true;
                                    songName = musicModel.getName();
                                    isAddImage = false;
                                    handler2.sendEmptyMessageDelayed(1, 1000);
                                }

                                @Override
                                public void decodeFail() {
                                    Log.i("EditVideo", "音视频合成失败");
                                    runOnUiThread(() -> ToastUtils.showShortToast(context, "添加背景音乐出错了，请更换歌曲试试"));
                                    DialogUtils.hideProgressDialog();
                                }
                            });
                        } else {
                            Log.i("EditVideo", "剪切音乐文件失败");
                            // After a failed trim, the paused video resumes. The split and mix
                            // failure branches leave it paused.
                            runOnUiThread(() -> {
                                ToastUtils.showShortToast(context, "添加背景音乐出错了，请更换歌曲试试");
                                if (videoPlayer != null)
                                    videoPlayer.start();
                            });
                            DialogUtils.hideProgressDialog();
                        }
                    }
                }

                @Override
                public void decodeFail() {
                    runOnUiThread(() -> ToastUtils.showShortToast(context, "音频分离失败，换一个视频试试?"));
                    DialogUtils.hideProgressDialog();
                }
            });
            super.run();
        }
    }

    /**
     * A Handler made without a Looper uses the looper of the thread that constructs the activity.
     * Jobs post message 1 one second after success. It hides the dialog and plays the mixed video,
     * the sticker video, or else the silent video.
     */
    Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                DialogUtils.hideProgressDialog();
                runOnUiThread(() -> {
                    String videoPaths = isReplaceMusic == true ? outVideoPath : (isAddImage == true ? epVideoPath : noAudioVideoPath);
                    startVideo(videoPaths);
                });
            }
        }
    };

    /**
     * Unregisters all eight callbacks, clears the static instance only if it still points here,
     * deletes four work files and releases the player. The mixed and sticker videos are not
     * deleted here.
     */
    @Override
    protected void onDestroy() {
        CallbackManager.unRegisterCustomerTopBarActionCallback(this);
        CallbackManager.unRegisterOnMusicSelectCallback(this);
        CallbackManager.unRegisterOnChartletSelectCallback(this);
        CallbackManager.unRegisterOnTtfBgSelectCallback(this);
        CallbackManager.unRegisterOnTtfSelectCallback(this);
        CallbackManager.unRegisterOnCoverSelectListener(this);
        CallbackManager.unRegisterOnChartletVideoPositionCallback(this);
        CallbackManager.unRegisterOnVideoPositionSelectCallback(this);
        if (instance == this)
            instance = null;
        FileUtils.delFile(new File(noAudioVideoPath));
        FileUtils.delFile(new File(oldAudioPath));
        FileUtils.delFile(new File(mixAudioPath));
        FileUtils.delFile(new File(cutAudioPath));
        stopVideo();
        super.onDestroy();
    }

    /**
     * Saves the position so reStartVideo can seek back to it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoPlayer != null) {
            videoPlayer.pause();
            musicCurrentPosition = videoPlayer.getCurrentPosition();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * 重新播放
     */
    private void reStartVideo() {
        // Adds another surface callback. On the next surface creation it plays videoPath, which
        // holds the newly returned edit, and seeks to the saved position.
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (videoPlayer != null) {
                    startVideo(videoPath);
                    // SEEK_CLOSEST needs API 26 or later. Older versions fall back to plain
                    // seekTo, which may land on a nearby sync frame.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        videoPlayer.seekTo(musicCurrentPosition, MediaPlayer.SEEK_CLOSEST);
                    } else {
                        videoPlayer.seekTo(musicCurrentPosition);
                    }
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {

            }
        });
    }


    /**
     * Only stores the pick. Nothing is mixed until the music panel is confirmed.
     */
    @Override
    public void onMusicSelectCallback(MusicModel musicModel) {
        this.musicModel = musicModel;
    }

    /**
     * Stores the background path and draws the decoded image onto the text sticker. Any exception
     * is caught and printed.
     */
    @Override
    public void onTtfBgSelect(String selectPath) {
        try {
            if (TextUtils.isEmpty(selectPath) == false) {
                ttfBgPath = selectPath;
                Bitmap bitmap = BitmapFactory.decodeFile(selectPath);
                ttfStickerView.setWaterMark(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The path is stored even when empty, which resets the font part of the name built in
     * onConfirm. The sticker's font changes only for a non-empty path when a text sticker is on
     * screen.
     */
    @Override
    public void onTtfSelect(String selectPath) {
        ttfPath = selectPath;
        try {
            if (TextUtils.isEmpty(selectPath) == false) {
                if (ttfStickerView != null) ttfStickerView.setTextTtf(selectPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the bottom panel when the sticker view reports this move. onUpToHead shows it again.
     */
    @Override
    public void onMoveToHead(StickerView stickerView) {
        frameLayout.setVisibility(View.GONE);
    }

    /**
     * Only the text sticker reacts: its controls are hidden and a bottom editor opens, and the
     * editor's callback resets the sticker text.
     */
    @Override
    public void onDoubleClick(StickerView stickerView) {
        if (stickerView == ttfStickerView) {
            stickerView.setShowDrawController(false);
            if (bottomEditTextWindow == null)
                bottomEditTextWindow = new BottomEditTextWindow(context);
            bottomEditTextWindow.showAtLocation(bottomBar, Gravity.CENTER_VERTICAL, 0, 0);
            bottomEditTextWindow.setOnBottomEditTextCallback(this);
        }
    }

    @Override
    public void onUpToHead(StickerView stickerView) {
        frameLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDelete(StickerView stickerView) {

    }


    /**
     * Puts the typed text on the current text sticker, if there is one.
     */
    @Override
    public void OnEditTextCallback(String content) {
        if (ttfStickerView != null) ttfStickerView.resetText(content);
    }

    /**
     * Sets the overlay time range for the next sticker job; position is not read.
     * onChartletVideoPosition writes the same fields, so the last callback wins.
     */
    @Override
    public void onVideoPositonSelect(int position, int startTime, int endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * Stores the path even when empty. The image is drawn only when a picture sticker is on
     * screen.
     */
    @Override
    public void onChartletSelect(String selectPath) {
        chartletPath = selectPath;
        try {
            if (TextUtils.isEmpty(selectPath) == false) {
                if (chartletStickerView != null) {
                    Bitmap bitmap = BitmapFactory.decodeFile(selectPath);
                    chartletStickerView.setWaterMark(bitmap);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Paths picked in the panels. The sticker paths name the overlay files in onConfirm, and
     * coverPath starts as the first cached frame and is sent on by the next button.
     */
    private String chartletPath, coverPath;
    private String ttfPath, ttfBgPath;

    @Override
    public void onCoverSelect(String coverPath) {
        this.coverPath = coverPath;
    }


    /**
     * 2008 empties the text picture, result and video caches and closes with RESULT_OK, whatever
     * the result code. 99 and 100 take an edited video path, reset the saved position and replay
     * it. 1 only stores the path in videoFilePath.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2008:  //发布完成，返回到首页
                FileUtils.delAllFile(Constant.getVideoTextPicCachePath());
                FileUtils.delAllFile(Constant.getVideoResultCachePath());
                FileUtils.delAllFile(Constant.getVideoCachePath());
                setResult(RESULT_OK);
                finish();
                break;
            case 99:
                if (data == null)
                    return;
                if (data.getStringExtra("VideoFilePath") == null)
                    return;
                videoPath = data.getStringExtra("VideoFilePath");
                Log.e(TAG, videoPath);
                musicCurrentPosition = 0;
                reStartVideo();
                break;
            case 100:
                if (data == null)
                    return;
                if (data.getStringExtra("VideoFilePath") == null)
                    return;
                videoPath = data.getStringExtra("VideoFilePath");
                Log.e(TAG, videoPath);
                musicCurrentPosition = 0;
                reStartVideo();
                break;
            case 1:
                if (data == null)
                    return;
                videoFilePath = data.getStringExtra("VideoFilePath");
                break;
        }
    }

    /**
     * 初始化Fragment
     */
    private void initFragments() {
        // The text, picture and cover panels all receive one Bundle holding the strip as bytes,
        // the duration and the strip size. "imgs" is put into that Bundle after the text and
        // picture panels were given it. The music panel gets no arguments.
        Bundle bundle = new Bundle();
        //将bitmap转成字节数组,用Bundle传递
        byte[] data = BitmapUtils.bitmapToBytes(videoBitmap);
        bundle.putByteArray("bitmap", data);
        bundle.putString("duration", duration);
        bundle.putInt("width", videoBitmap.getWidth());
        bundle.putInt("height", videoBitmap.getHeight());
        musicFragment = new MusicFragment();
        ttfFragment = new TtfFragment();
        ttfFragment.setArguments(bundle);
        chartletFragment = new ChartletFragment();
        chartletFragment.setArguments(bundle);
        bundle.putStringArrayList("imgs", videoImgPaths);
        coverFragment = new CoverFragment();
        coverFragment.setArguments(bundle);
        fragments.add(musicFragment);
        fragments.add(ttfFragment);
        fragments.add(chartletFragment);
        fragments.add(coverFragment);
    }

    /**
     * 停止视频播放
     */
    private void stopVideo() {
        // Once released, videoPlayer is null, and the null checks in the callbacks skip it.
        try {
            if (videoPlayer != null) {
                videoPlayer.release();
                videoPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示选择轨道view
     */

    private void selectFragment(int position) {
        // Indexes 1 and 2 first put a new sticker view over the video. The chosen panel then
        // replaces what is in the frame, the bottom bar hides, and currentFragment records the
        // index onConfirm acts on.
        switch (position) {
            case 1: //添加文字贴纸
                initTTfStickerView();
                break;
            case 2: //添加图片贴纸
                initChartletStickerView();
                break;
        }
        bottomBar.setVisibility(View.GONE);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = fragments.get(position);
        transaction.replace(R.id.id_video_edit_frameLayout, fragment);
        transaction.commit();
        currentFragment = position;
        frameLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化文字贴纸
     */
    private void initTTfStickerView() {
        // Replaces any sticker on screen with a new text sticker, centred in the container.
        ttfStickerView = null;
        ttfStickerView = new StickerView(context, true);
        ttfStickerView.setOnStickerTouchListener(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        stickerViewLayout.removeAllViews();
        stickerViewLayout.addView(ttfStickerView, params);
        // Two thirds of the screen width, worked out in integers (1080 px gives 720), then
        // converted to dp at the device density.
        int textSize = DisplayMetricsUtils.getScreenWidth(context) / 3 * 2;
        textSize = DisplayMetricsUtils.pxTodip(context, textSize);
        ttfStickerView.setTextDraw(null, 10, 1, textSize - 10, 49);
        ttfStickerView.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化图片
     */
    private void initChartletStickerView() {
        // Like the text sticker, but with no image until onChartletSelect supplies one.
        chartletStickerView = null;
        chartletStickerView = new StickerView(context, false);
        chartletStickerView.setOnStickerTouchListener(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        chartletStickerView.setVisibility(View.VISIBLE);
        stickerViewLayout.removeAllViews();
        stickerViewLayout.addView(chartletStickerView, params);
        chartletStickerView.setWaterMark(null);
    }

    /**
     * 视频添加贴纸
     *
     * @param type 0 文字贴纸, 1 图片贴纸
     */
    private void videoAddDraw(int type, String newName) {
        // The dialog is hidden by handler2 on success or by onFailure.
        DialogUtils.showProgressDialog(this);
        // epVideo is reused across edits. It is replaced by a fresh one on outVideoPath only when the
        // last step was a music replacement; otherwise it keeps the path it already had.
        if (epVideo == null) {
            // The first sticker job starts from videoPath.
            epVideo = new CustomerEpVideo(videoPath);
        } else {
            if (isReplaceMusic)
                epVideo = new CustomerEpVideo(outVideoPath);
        }
        // Scales the sticker's bitmap to the video's decoded size, saves it as a PNG in the text
        // picture cache, and encodes the video again with the overlay.
        new Thread() {
            @Override
            public void run() {
                Bitmap waterMark = null;
                switch (type) {
                    case 0:
                        waterMark = Bitmap.createScaledBitmap(ttfStickerView.getBitmap(), videoWidth, videoHeight, true);
                        break;
                    case 1:
                        waterMark = Bitmap.createScaledBitmap(chartletStickerView.getBitmap(), videoWidth, videoHeight, true);
                        break;
                }
                if (waterMark == null) {
                    return;
                }
                String filePath = FileUtils.saveBitmap2PNG(Constant.getVideoTextPicCachePath(), waterMark, newName);
                int width = waterMark.getWidth();
                int height = waterMark.getHeight();
                // The sticker view is cleared only after its bitmap was taken above.
                runOnUiThread(() -> {
                    resetStickerViewLayout();
                });
                // The sticker output file is recreated empty before every run.
                File file = new File(epVideoPath);
                if (file.exists())
                    file.delete();
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The times become whole seconds by integer division, so 2500 to 7800 ms gives 2
                // to 7. The draw is added to epVideo, so it joins any draws from earlier runs on
                // the same epVideo.
                EpDraw epDraw = new EpDraw(filePath, 1, 1, width, height, false, startTime / 1000, endTime / 1000);
                epVideo.addDraw(epDraw);
                CustomerEpEditor.OutputOption outputOption = new CustomerEpEditor.OutputOption(epVideoPath);
                outputOption.bitRate = 12;
                CustomerEpEditor.exec(epVideo, outputOption, new OnEditorListener() {
                    @Override
                    public void onSuccess() {
                        // The sticker video becomes the current edit, and the music flag is
                        // cleared.
                        isAddImage = true;
                        isReplaceMusic = false;
                        handler2.sendEmptyMessageDelayed(1, 1000);
                    }

                    @Override
                    public void onFailure() {
                        Log.i("EditVideo", "onFailure");
                        runOnUiThread(() -> ToastUtils.showShortToast(context, "视频处理出错了，重试一下？"));
                        DialogUtils.hideProgressDialog();
                    }

                    @Override
                    public void onProgress(float v) {
                        Log.i("EditVideo", "onProgress is " + v);
                    }
                });
                super.run();
            }
        }.start();
    }

    /**
     * Writes the same time-range fields as onVideoPositonSelect.
     */
    @Override
    public void onChartletVideoPosition(int startTime, int endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }


}
