package com.torvolin.app.videoX.whole.editVideo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvolin.app.BaseActivity;
import com.torvolin.app.R;
import com.torvolin.app.adapter.ChartletRecyclerAdapter;
import com.torvolin.app.callback.OnBottomEditTextCallback;
import com.torvolin.app.callback.OnChartletItemClickCallback;
import com.torvolin.app.model.CustomerEpVideo;
import com.torvolin.app.utils.Constant;
import com.torvolin.app.utils.CustomerEpEditor;
import com.torvolin.app.utils.DialogUtils;
import com.torvolin.app.utils.DisplayMetricsUtils;
import com.torvolin.app.utils.ExtractVideoInfoUtil;
import com.torvolin.app.utils.FileUtils;
import com.torvolin.app.videoX.ActivityManagerX;
import com.torvolin.app.view.BottomEditTextWindow;
import com.torvolin.app.widget.StickerView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lljjcoder.citylist.Toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import VideoHandle.EpDraw;
import VideoHandle.OnEditorListener;

/**
 * Adds a text or a sticker to the video given as "VideoFilePath", playing it in a loop: "文字"
 * puts on it the text typed in the text window; a tap on one of the downloaded stickers puts that
 * sticker on it instead. "完成" draws what was put on over the whole video with the editor
 * (EpMedia) into a new file of the result folder and returns RESULT_OK with that file as
 * "VideoFilePath"; with nothing put on it returns the video as it was. Back returns nothing, which
 * leaves the caller's video as it was.
 */
public class VideoEditActivity extends BaseActivity implements OnChartletItemClickCallback, OnBottomEditTextCallback {

    @ViewInject(R.id.id_toolbar)
    Toolbar toolbar;
    @ViewInject(R.id.id_toolbar_title)
    TextView titleTv;
    @ViewInject(R.id.id_video_edit_x_video)
    VideoView videoView;
    @ViewInject(R.id.id_video_edit_x_sticker)
    RelativeLayout stickerLayout;
    @ViewInject(R.id.id_video_edit_x_chartlet)
    RecyclerView chartletRecyclerView;

    private String videoPath;
    private final List<String> chartletPaths = new ArrayList<>();
    private StickerView stickerView;
    private BottomEditTextWindow bottomEditTextWindow;

    @Override
    public int getLayoutId() {
        return R.layout.activity_videox_edit;
    }

    @Override
    public void initTitle() {
        titleTv.setText("编辑");
    }

    @Override
    public void initView() {
        ActivityManagerX.addActivity(this);
        videoPath = getIntent().getStringExtra("VideoFilePath");
        videoView.setOnPreparedListener(mp -> mp.setLooping(true));
        if (videoPath != null) {
            videoView.setVideoPath(videoPath);
        }
        chartletPaths.addAll(FileUtils.getFileListPaths(Constant.getIconCachePath(), "png"));
        ChartletRecyclerAdapter chartletRecyclerAdapter = new ChartletRecyclerAdapter(this, chartletPaths);
        chartletRecyclerAdapter.setOnChartletItemClickCallback(this);
        chartletRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        chartletRecyclerView.setAdapter(chartletRecyclerAdapter);
    }

    @Override
    public Toolbar getToolBar() {
        return toolbar;
    }

    @OnClick({R.id.id_video_edit_x_text, R.id.id_video_edit_x_done})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_video_edit_x_text:
                if (bottomEditTextWindow == null) {
                    bottomEditTextWindow = new BottomEditTextWindow(this);
                    bottomEditTextWindow.setOnBottomEditTextCallback(this);
                }
                bottomEditTextWindow.showAtLocation(stickerLayout, Gravity.CENTER_VERTICAL, 0, 0);
                break;
            case R.id.id_video_edit_x_done:
                // A sticker removed with its delete mark is hidden, and nothing is drawn for it.
                if (stickerView == null || stickerView.getVisibility() != View.VISIBLE) {
                    setResult(RESULT_OK, new Intent().putExtra("VideoFilePath", videoPath));
                    finish();
                } else {
                    videoAddDraw();
                }
                break;
        }
    }

    /** A new text or picture sticker over the video, in place of the one before. */
    private StickerView putOn(boolean isText) {
        stickerView = new StickerView(this, isText);
        stickerLayout.removeAllViews();
        stickerLayout.addView(stickerView);
        return stickerView;
    }

    @Override
    public void OnChartletItemClick(int position) {
        putOn(false).setWaterMark(BitmapFactory.decodeFile(chartletPaths.get(position)));
    }

    @Override
    public void OnEditTextCallback(String content) {
        // The text goes on only once typed, so a window closed without typing leaves nothing on the video.
        // It may span two thirds of the screen width, as on the editor's own text sticker.
        putOn(true).setTextDraw(content, 10, 1, DisplayMetricsUtils.pxTodip(this, DisplayMetricsUtils.getScreenWidth(this) / 3 * 2) - 10, 49);
    }

    private void videoAddDraw() {
        DialogUtils.showProgressDialog(this);
        ExtractVideoInfoUtil videoInfo = new ExtractVideoInfoUtil(videoPath);
        // The sticker's picture is stretched to the video's size, so laid at (1, 1) it covers the
        // frame as the sticker covered the video on screen.
        Bitmap waterMark = Bitmap.createScaledBitmap(stickerView.getBitmap(), videoInfo.getVideoWidth(), videoInfo.getVideoHeight(), true);
        String name = String.valueOf(System.currentTimeMillis());
        String picPath = FileUtils.saveBitmap2PNG(Constant.getVideoTextPicCachePath(), waterMark, name);
        CustomerEpVideo epVideo = new CustomerEpVideo(videoPath);
        epVideo.addDraw(new EpDraw(picPath, 1, 1, waterMark.getWidth(), waterMark.getHeight(), false, 0, videoInfo.getVideoDuration() / 1000));
        videoInfo.release();
        String outPath = Constant.getVideoResultCachePath() + name + ".mp4";
        new Thread(() -> CustomerEpEditor.exec(epVideo, new CustomerEpEditor.OutputOption(outPath), new OnEditorListener() {
            @Override
            public void onSuccess() {
                runOnUiThread(() -> {
                    DialogUtils.hideProgressDialog();
                    setResult(RESULT_OK, new Intent().putExtra("VideoFilePath", outPath));
                    finish();
                });
            }

            @Override
            public void onFailure() {
                runOnUiThread(() -> {
                    DialogUtils.hideProgressDialog();
                    ToastUtils.showShortToast(VideoEditActivity.this, "视频处理出错了，重试一下？");
                });
            }

            @Override
            public void onProgress(float progress) {
            }
        })).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        ActivityManagerX.removeActivity(this);
        super.onDestroy();
    }
}
