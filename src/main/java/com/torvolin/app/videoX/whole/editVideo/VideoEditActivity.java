package com.torvolin.app.videoX.whole.editVideo;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;

import com.torvolin.app.BaseActivity;
import com.torvolin.app.R;
import com.torvolin.app.videoX.ActivityManagerX;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * Plays the video given as "VideoFilePath" in a loop. "完成" returns RESULT_OK with the video's
 * "VideoFilePath"; back returns nothing, which leaves the caller's video as it was.
 */
public class VideoEditActivity extends BaseActivity {

    @ViewInject(R.id.id_toolbar)
    Toolbar toolbar;
    @ViewInject(R.id.id_toolbar_title)
    TextView titleTv;
    @ViewInject(R.id.id_video_edit_x_video)
    VideoView videoView;

    private String videoPath;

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
    }

    @Override
    public Toolbar getToolBar() {
        return toolbar;
    }

    @OnClick(R.id.id_video_edit_x_done)
    public void onClick(View view) {
        setResult(RESULT_OK, new Intent().putExtra("VideoFilePath", videoPath));
        finish();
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
