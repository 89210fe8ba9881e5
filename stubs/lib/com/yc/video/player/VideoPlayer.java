// Stand-in for YCVideoPlayer (com.yc.video) VideoPlayer, which no registry serves.
package com.yc.video.player;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.yc.video.controller.ControlWrapper;
import com.yc.video.surface.InterSurfaceView;
import com.yc.video.surface.RenderTextureView;
import com.yc.video.surface.SurfaceFactory;
import com.yc.video.ui.view.BasisVideoController;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * A video player view that plays its url through an IjkMediaPlayer (this stand-in's only kernel;
 * P names the kernel type and is not used) and draws no picture. start() on an idle player
 * prepares the url and plays as soon as it is prepared; the play state goes PREPARING, PREPARED,
 * PLAYING, and PAUSED, COMPLETED or ERROR from there (a looping player starts over instead of
 * completing). Every change is told to the listener and to the controller.
 */
public class VideoPlayer<P> extends FrameLayout {

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_COMPLETED = 7;

    private IjkMediaPlayer mMediaPlayer;
    private String mUrl;
    private boolean mIsLooping;
    private int mCurrentPlayState = STATE_IDLE;
    private SurfaceFactory mRenderViewFactory;
    private InterSurfaceView mRenderView;
    private int mScreenScaleType;
    private BasisVideoController mController;
    private OnVideoStateListener mOnStateChangeListener;

    public VideoPlayer(Context context) {
        super(context);
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setLooping(boolean looping) {
        mIsLooping = looping;
        if (mMediaPlayer != null) {
            mMediaPlayer.setLooping(looping);
        }
    }

    public void setRenderViewFactory(SurfaceFactory renderViewFactory) {
        mRenderViewFactory = renderViewFactory;
    }

    public void setScreenScaleType(int screenScaleType) {
        mScreenScaleType = screenScaleType;
        if (mRenderView != null) {
            mRenderView.setScaleType(screenScaleType);
        }
    }

    public void setController(BasisVideoController controller) {
        if (mController != null) {
            removeView(mController);
        }
        mController = controller;
        if (controller != null) {
            if (controller.getParent() instanceof ViewGroup) {
                ((ViewGroup) controller.getParent()).removeView(controller);
            }
            addView(controller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            controller.setControlWrapper(new ControlWrapper(this));
            controller.setPlayState(mCurrentPlayState);
        }
    }

    /** Replaces the listener set before. */
    public void setOnStateChangeListener(OnVideoStateListener listener) {
        mOnStateChangeListener = listener;
    }

    /** Starts an idle player from its url, or goes on playing a prepared, paused or completed one. */
    public void start() {
        if (mCurrentPlayState == STATE_IDLE || mCurrentPlayState == STATE_ERROR) {
            startPrepare();
        } else if (isInPlaybackState() && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
            setPlayState(STATE_PLAYING);
        }
    }

    public void pause() {
        if (isInPlaybackState() && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            setPlayState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (isInPlaybackState() && mCurrentPlayState != STATE_COMPLETED && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
            setPlayState(STATE_PLAYING);
        }
    }

    public void release() {
        releasePlayer();
        setPlayState(STATE_IDLE);
    }

    /** True if the controller took the back press (it never shows full screen, so it does not). */
    public boolean onBackPressed() {
        return mController != null && mController.onBackPressed();
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    private boolean isInPlaybackState() {
        return mMediaPlayer != null
                && mCurrentPlayState != STATE_ERROR
                && mCurrentPlayState != STATE_IDLE
                && mCurrentPlayState != STATE_PREPARING;
    }

    private void startPrepare() {
        if (mUrl == null || mUrl.length() == 0) {
            return;
        }
        releasePlayer();
        mRenderView = mRenderViewFactory != null
                ? mRenderViewFactory.createRenderView(getContext())
                : new RenderTextureView(getContext());
        if (mRenderView != null && mRenderView.getView() != null) {
            mRenderView.setScaleType(mScreenScaleType);
            // No surface from the render view is ever handed to mMediaPlayer, so the view is only
            // a placeholder, unlike the library, where the kernel draws into it.
            addView(mRenderView.getView(), 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mMediaPlayer = new IjkMediaPlayer();
        mMediaPlayer.setLooping(mIsLooping);
        mMediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                setPlayState(STATE_PREPARED);
                mp.start();
                setPlayState(STATE_PLAYING);
            }
        });
        mMediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                if (mCurrentPlayState == STATE_ERROR) {
                    return;
                }
                setPlayState(STATE_COMPLETED);
            }
        });
        mMediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                setPlayState(STATE_ERROR);
                return true;
            }
        });
        mMediaPlayer.setOnVideoSizeChangedListener(new IMediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
                if (mRenderView != null) {
                    mRenderView.setVideoSize(width, height);
                }
            }
        });
        try {
            mMediaPlayer.setDataSource(mUrl);
            mMediaPlayer.prepareAsync();
            setPlayState(STATE_PREPARING);
        } catch (IOException | RuntimeException e) {
            setPlayState(STATE_ERROR);
        }
    }

    private void releasePlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (mRenderView != null) {
            removeView(mRenderView.getView());
            mRenderView.release();
            mRenderView = null;
        }
    }

    private void setPlayState(int playState) {
        mCurrentPlayState = playState;
        if (mController != null) {
            mController.setPlayState(playState);
        }
        if (mOnStateChangeListener != null) {
            // Only onPlayStateChanged is ever called in this stub; the library also calls
            // onPlayerStateChanged when the player enters or leaves full screen or a small window.
            mOnStateChangeListener.onPlayStateChanged(playState);
        }
    }
}
