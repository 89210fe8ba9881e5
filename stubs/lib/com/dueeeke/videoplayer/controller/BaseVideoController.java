// Stand-in for DKPlayer 2.x (com.dueeeke.videoplayer) BaseVideoController, which no registry serves.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Base of the controllers laid over an IjkVideoView. The constructor calls initView(), which
 * inflates getLayoutId() (0: none) into the controller. The video view hands itself over with
 * setMediaPlayer and reports every change of state to setPlayState and setPlayerState.
 */
public abstract class BaseVideoController extends FrameLayout {

    protected View mControllerView;
    protected MediaPlayerControl mMediaPlayer;

    public BaseVideoController(Context context) {
        this(context, null);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    protected abstract int getLayoutId();

    protected void initView() {
        if (getLayoutId() != 0) {
            mControllerView = LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        }
    }

    public void setMediaPlayer(MediaPlayerControl mediaPlayer) {
        mMediaPlayer = mediaPlayer;
    }

    /** Called with IjkVideoView.STATE_* on every change of the play state. */
    public void setPlayState(int playState) {
    }

    /** Called with IjkVideoView.PLAYER_* when the player state changes. */
    public void setPlayerState(int playerState) {
    }
}
