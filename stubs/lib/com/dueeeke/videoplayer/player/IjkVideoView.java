// Stand-in for DKPlayer 2.x (com.dueeeke.videoplayer) IjkVideoView, in the app's modified form
// (cover, loading and pause views handed in), which no registry serves.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.MediaPlayerControl;
import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * A video view that plays its url through an IjkMediaPlayer and draws no picture. start() on an
 * idle view prepares the url and plays as soon as it is prepared; the play state goes
 * PREPARING, PREPARED, PLAYING, and PAUSED, PLAYBACK_COMPLETED or ERROR from there, and every
 * change is told to the listeners and to the controller.
 * <p>
 * The views handed in follow the play state: the start cover is shown until playback starts and
 * again once the player is released, the loading view while preparing, the pause icon while
 * paused.
 */
public class IjkVideoView extends FrameLayout implements MediaPlayerControl {

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    public static final int PLAYER_NORMAL = 10;

    public static final int SCREEN_SCALE_DEFAULT = 0;

    protected IjkMediaPlayer mMediaPlayer;
    protected String mCurrentUrl;
    protected int mCurrentPlayState = STATE_IDLE;
    protected int mCurrentPlayerState = PLAYER_NORMAL;
    /** Where the next prepare starts playing from. */
    protected long mCurrentPosition;
    protected boolean mIsLooping;
    protected int mCurrentScreenScale = SCREEN_SCALE_DEFAULT;
    protected BaseVideoController mVideoController;
    protected final List<OnVideoViewStateChangeListener> mListeners = new ArrayList<>();

    private ImageView mStartCover;
    private ProgressBar mImgCover;
    private ImageView mZanting;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setUrl(String url) {
        mCurrentUrl = url;
    }

    public String getCurrentUrl() {
        return mCurrentUrl;
    }

    /** The cover is the video's own first frame, so it is taken from the video's url. */
    public String getCoverUrl() {
        return mCurrentUrl;
    }

    /** Shows a frame already at hand on the start cover; null leaves the cover as it is. */
    public void setBitmap(Bitmap bitmap) {
        if (bitmap != null && mStartCover != null) {
            mStartCover.setImageBitmap(bitmap);
        }
    }

    public void setStartCover(ImageView startCover) {
        mStartCover = startCover;
        updateCovers();
    }

    public void setImgCover(ProgressBar imgCover) {
        mImgCover = imgCover;
        updateCovers();
    }

    public ProgressBar getImgCover() {
        return mImgCover;
    }

    public void setZanting(ImageView zanting) {
        mZanting = zanting;
        updateCovers();
    }

    public void setLooping(boolean looping) {
        mIsLooping = looping;
        if (mMediaPlayer != null) {
            mMediaPlayer.setLooping(looping);
        }
    }

    public void setScreenScale(int screenScale) {
        mCurrentScreenScale = screenScale;
    }

    public void setVideoController(BaseVideoController controller) {
        if (mVideoController != null) {
            removeView(mVideoController);
        }
        mVideoController = controller;
        if (controller != null) {
            if (controller.getParent() instanceof ViewGroup) {
                ((ViewGroup) controller.getParent()).removeView(controller);
            }
            addView(controller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            controller.setMediaPlayer(this);
            controller.setPlayerState(mCurrentPlayerState);
            controller.setPlayState(mCurrentPlayState);
        }
    }

    public void addOnVideoViewStateChangeListener(OnVideoViewStateChangeListener listener) {
        mListeners.add(listener);
    }

    public void removeOnVideoViewStateChangeListener(OnVideoViewStateChangeListener listener) {
        mListeners.remove(listener);
    }

    public void clearOnVideoViewStateChangeListeners() {
        mListeners.clear();
    }

    /** Starts an idle view from its url, or goes on playing a prepared, paused or completed one. */
    @Override
    public void start() {
        if (mCurrentPlayState == STATE_IDLE || mCurrentPlayState == STATE_ERROR) {
            startPrepare();
        } else if (isInPlaybackState() && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
            setPlayState(STATE_PLAYING);
        }
    }

    @Override
    public void pause() {
        if (isInPlaybackState() && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            setPlayState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (isInPlaybackState() && mCurrentPlayState != STATE_PLAYBACK_COMPLETED && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
            setPlayState(STATE_PLAYING);
        } else {
            updateCovers();
        }
    }

    /** Plays the url again from the start (resetPosition) or from where it was. */
    public void replay(boolean resetPosition) {
        if (resetPosition) {
            mCurrentPosition = 0;
        } else if (mMediaPlayer != null) {
            mCurrentPosition = mMediaPlayer.getCurrentPosition();
        }
        releasePlayer();
        startPrepare();
    }

    public void stopPlayback() {
        release();
    }

    public void release() {
        releasePlayer();
        mCurrentPosition = 0;
        setPlayState(STATE_IDLE);
    }

    /** Told the size of the picture once the player knows it. */
    public void onVideoSizeChanged(int videoWidth, int videoHeight) {
    }

    @Override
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
        if (mCurrentUrl == null || mCurrentUrl.length() == 0) {
            return;
        }
        releasePlayer();
        mMediaPlayer = new IjkMediaPlayer();
        mMediaPlayer.setLooping(mIsLooping);
        mMediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                setPlayState(STATE_PREPARED);
                if (mCurrentPosition > 0) {
                    mp.seekTo(mCurrentPosition);
                }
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
                mCurrentPosition = 0;
                setPlayState(STATE_PLAYBACK_COMPLETED);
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
                IjkVideoView.this.onVideoSizeChanged(width, height);
            }
        });
        try {
            mMediaPlayer.setDataSource(mCurrentUrl);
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
    }

    private void setPlayState(int playState) {
        mCurrentPlayState = playState;
        updateCovers();
        if (mVideoController != null) {
            mVideoController.setPlayState(playState);
        }
        for (OnVideoViewStateChangeListener listener : new ArrayList<>(mListeners)) {
            listener.onPlayStateChanged(playState);
        }
    }

    private void updateCovers() {
        if (mStartCover != null) {
            boolean started = mCurrentPlayState == STATE_PLAYING || mCurrentPlayState == STATE_PAUSED
                    || mCurrentPlayState == STATE_PLAYBACK_COMPLETED;
            mStartCover.setVisibility(started ? View.GONE : View.VISIBLE);
        }
        if (mImgCover != null) {
            mImgCover.setVisibility(mCurrentPlayState == STATE_PREPARING ? View.VISIBLE : View.GONE);
        }
        if (mZanting != null) {
            mZanting.setVisibility(mCurrentPlayState == STATE_PAUSED ? View.VISIBLE : View.GONE);
        }
    }
}
