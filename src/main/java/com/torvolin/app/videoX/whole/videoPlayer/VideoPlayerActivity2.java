/*
 * Plays the file named by "VideoFilePath" in a loop. Playback starts in onResume and pauses in
 * onPause, so it follows the screen's visibility. The "showing" extra decides whether the next
 * button is offered. The next button passes only the file's name to NewVideoEditActivity and
 * closes this screen. launch opens the screen without "showing", so the next button is visible.
 * getVideoContentValues is a static helper that builds a MediaStore row for a video file.
 */
package com.torvolin.app.videoX.whole.videoPlayer;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;

import com.torvolin.app.BaseActivity;
import com.torvolin.app.R;
import com.torvolin.app.activity.NewVideoEditActivity;
import com.torvolin.app.videoX.ActivityManagerX;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.io.File;

/**
 * Plays a recorded or picked video in a loop. Opened with "VideoFilePath"; unless "showing" is
 * true, "下一步" hands the file (by its name in the video cache folder) on to NewVideoEditActivity.
 */
public class VideoPlayerActivity2 extends BaseActivity {

    @ViewInject(R.id.id_toolbar)
    Toolbar toolbar;
    @ViewInject(R.id.id_toolbar_title)
    TextView titleTv;
    @ViewInject(R.id.id_video_player_view)
    VideoView videoView;
    @ViewInject(R.id.id_video_player_next)
    TextView nextTv;

    private String videoPath;

    public static void launch(Context context, String videoPath) {
        // No "showing" extra is put here, so getBooleanExtra falls back to false.
        context.startActivity(new Intent(context, VideoPlayerActivity2.class).putExtra("VideoFilePath", videoPath));
    }

    /**
     * The MediaStore row describing an mp4 file taken at the given time.
     */
    public static ContentValues getVideoContentValues(Context context, File file, long time) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.TITLE, file.getName());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        // DATE_TAKEN takes milliseconds, while DATE_MODIFIED and DATE_ADDED take seconds. Integer
        // division converts them: 12345678 ms becomes 12345 s, and the remainder is dropped.
        values.put(MediaStore.Video.Media.DATE_TAKEN, time);
        values.put(MediaStore.Video.Media.DATE_MODIFIED, time / 1000);
        values.put(MediaStore.Video.Media.DATE_ADDED, time / 1000);
        values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
        // File.length() gives 0 when the file does not exist, so a missing file yields a row with
        // size 0 rather than an exception.
        values.put(MediaStore.Video.Media.SIZE, file.length());
        return values;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_videox_player;
    }

    @Override
    public void initTitle() {
        titleTv.setText("预览");
    }

    @Override
    public void initView() {
        ActivityManagerX.addActivity(this);
        videoPath = getIntent().getStringExtra("VideoFilePath");
        // When "showing" is true this is a preview only, so the next button is removed from the
        // layout.
        nextTv.setVisibility(getIntent().getBooleanExtra("showing", false) ? View.GONE : View.VISIBLE);
        // Looping is set once the player is prepared; the actual start happens in onResume.
        videoView.setOnPreparedListener(mp -> mp.setLooping(true));
        if (videoPath != null) {
            videoView.setVideoPath(videoPath);
        }
    }

    @Override
    public Toolbar getToolBar() {
        return toolbar;
    }

    @OnClick(R.id.id_video_player_next)
    public void onClick(View view) {
        // new File(null) throws a NullPointerException, so a screen opened without a path ignores
        // the tap.
        if (videoPath == null) {
            return;
        }
        // Only the name crosses over, for example "/a/b/clip.mp4" becomes "clip.mp4". Finishing
        // here means that going back from the editor skips this preview.
        openActivity(new Intent(this, NewVideoEditActivity.class).putExtra("videoName", new File(videoPath).getName()));
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the file is not yet prepared, VideoView holds the start request and plays once
        // preparation finishes.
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
