package com.torvolin.app.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.player.IjkVideoView;

/**
 * Controller for full-screen swiped videos: it shows a cover image (the thumb) until the video
 * plays, and a tap pauses or resumes playback.
 */
public class DouYinController extends BaseVideoController {
    private ImageView thumb;

    public DouYinController(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
        super.initView();
        thumb = new ImageView(getContext());
        thumb.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(thumb, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        setOnClickListener(v -> {
            if (mMediaPlayer == null) {
                return;
            }
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            } else {
                mMediaPlayer.start();
            }
        });
    }

    /**
     * The cover shown over the video until it plays; the caller sizes it and sets its image.
     */
    public ImageView getThumb() {
        return thumb;
    }

    @Override
    public void setPlayState(int playState) {
        super.setPlayState(playState);
        switch (playState) {
            case IjkVideoView.STATE_IDLE:
            case IjkVideoView.STATE_ERROR:
                thumb.setVisibility(VISIBLE);
                break;
            case IjkVideoView.STATE_PLAYING:
                thumb.setVisibility(GONE);
                break;
            default:
                break;
        }
    }
}
