/*
 * Shows a video next to a seek bar whose range is the video's length in milliseconds, so dragging
 * the bar moves the displayed frame to that position. Once the player has prepared the file, the
 * listener sets the bar's range and seeks to the bar's current value. After that, only the user's
 * drags move the video. The done button returns the path the screen was opened with. The screen
 * registers itself in ActivityManagerX when created and removes itself when destroyed.
 */
package com.torvolin.app.videoX.whole.selCover;

import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;

import com.torvolin.app.BaseActivity;
import com.torvolin.app.R;
import com.torvolin.app.videoX.ActivityManagerX;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * Scrubs through the video given as "VideoFilePath" to the frame for the cover. "完成" returns
 * RESULT_OK with the video's "VideoFilePath"; back returns nothing.
 */
public class SelCoverTimeActivity extends BaseActivity {

    @ViewInject(R.id.id_toolbar)
    Toolbar toolbar;
    @ViewInject(R.id.id_toolbar_title)
    TextView titleTv;
    @ViewInject(R.id.id_sel_cover_video)
    VideoView videoView;
    @ViewInject(R.id.id_sel_cover_seekbar)
    SeekBar seekBar;

    private String videoPath;

    @Override
    public int getLayoutId() {
        return R.layout.activity_videox_sel_cover;
    }

    @Override
    public void initTitle() {
        titleTv.setText("选择封面");
    }

    @Override
    public void initView() {
        // Registering here lets ActivityManagerX.exit() finish this screen along with the rest of
        // the flow.
        ActivityManagerX.addActivity(this);
        videoPath = getIntent().getStringExtra("VideoFilePath");
        // The bar runs over the video's length once it is known; the frame shown follows it.
        videoView.setOnPreparedListener(mp -> {
            // getDuration is in milliseconds, so bar values are positions in ms: a 15000 ms video
            // gives a range of 0 to 15000, and a value of 7500 seeks to 7.5 s.
            seekBar.setMax(mp.getDuration());
            // On the first preparation the bar is still at 0, so the view starts at the first
            // frame.
            videoView.seekTo(seekBar.getProgress());
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Changes made by code, such as setMax narrowing the progress, arrive with
                // fromUser false and are skipped; the prepared listener does that seek itself.
                if (fromUser) {
                    videoView.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        // With no path the view stays empty, the prepared listener never runs, and done returns a
        // null extra.
        if (videoPath != null) {
            videoView.setVideoPath(videoPath);
        }
    }

    @Override
    public Toolbar getToolBar() {
        return toolbar;
    }

    @OnClick(R.id.id_sel_cover_done)
    public void onClick(View view) {
        setResult(RESULT_OK, new Intent().putExtra("VideoFilePath", videoPath));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Removing the screen before the superclass teardown keeps the static list from holding a
        // destroyed activity.
        ActivityManagerX.removeActivity(this);
        super.onDestroy();
    }
}
