package com.torvolin.app.widget;

import android.content.Context;
import android.view.View;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.player.IjkVideoView;

/**
 * The controller over a feed video: a tap anywhere pauses a playing video and plays a paused
 * one. The cover, loading and pause views are kept by the video view itself.
 */
public class VideoController extends BaseVideoController {

    private int playState = IjkVideoView.STATE_IDLE;

    public VideoController(Context context) {
        super(context);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlay();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public void setPlayState(int playState) {
        super.setPlayState(playState);
        this.playState = playState;
    }

    private void togglePlay() {
        if (mMediaPlayer == null) {
            return;
        }
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        } else if (playState != IjkVideoView.STATE_PREPARING) {
            mMediaPlayer.start();
        }
    }
}
