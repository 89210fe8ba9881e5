/*
 * Owns at most one IjkMediaPlayer at a time: setVideoPath releases the old one, builds a new one,
 * wires it to the current listener and the SurfaceView holder, and prepares it asynchronously. The
 * surface callback hands the display to the player or takes it away as the surface comes and goes.
 * start, pause, seekTo and getCurrentPosition do nothing, or return 0, while no player exists.
 * setListener also rewires an existing player, but events fired before that call are not heard.
 */
package com.torvolin.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.torvolin.app.callback.VideoPlayerListener;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * A video view built on an IjkMediaPlayer drawing into a SurfaceView. setVideoPath creates a
 * fresh player and prepares it; every player event goes to the one VideoPlayerListener (which,
 * for example, starts playback in onPrepared). setSurfaceViewParams sizes the picture.
 */
public class VideoPlayerIJK extends FrameLayout {

    /**
     * Null before the first setVideoPath and again after release.
     */
    private IjkMediaPlayer mediaPlayer;
    private VideoPlayerListener listener;
    private final SurfaceView surfaceView;

    public VideoPlayerIJK(Context context) {
        this(context, null);
    }

    public VideoPlayerIJK(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (mediaPlayer != null) {
                    // A surface created after the player exists is handed over here.
                    mediaPlayer.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (mediaPlayer != null) {
                    // Detaches the display so the player does not keep drawing to a surface that
                    // is gone.
                    mediaPlayer.setDisplay(null);
                }
            }
        });
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setListener(VideoPlayerListener listener) {
        this.listener = listener;
        if (mediaPlayer != null) {
            attachListener(mediaPlayer);
        }
    }

    /** Plays path from the start with a new player; the listener is told when it is prepared. */
    public void setVideoPath(String path) {
        // The previous player is reset and released first, so its callbacks stop before the new
        // one starts.
        release();
        mediaPlayer = new IjkMediaPlayer();
        attachListener(mediaPlayer);
        // Set even if the surface does not exist yet; surfaceCreated sets it again once it does.
        mediaPlayer.setDisplay(surfaceView.getHolder());
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            if (listener != null) {
                listener.onError(mediaPlayer, IMediaPlayer.MEDIA_ERROR_IO, 0);
            }
        }
    }

    private void attachListener(IjkMediaPlayer player) {
        player.setOnPreparedListener(listener);
        player.setOnCompletionListener(listener);
        player.setOnBufferingUpdateListener(listener);
        player.setOnSeekCompleteListener(listener);
        player.setOnVideoSizeChangedListener(listener);
        player.setOnErrorListener(listener);
        player.setOnInfoListener(listener);
    }

    /** Gives the picture this width and height in pixels, centred in the view. */
    public void setSurfaceViewParams(int width, int height) {
        // Gravity centre keeps the picture centred when it is smaller than the view.
        surfaceView.setLayoutParams(new LayoutParams(width, height, Gravity.CENTER));
    }

    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    public void seekTo(long position) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(position);
        }
    }

    public long getCurrentPosition() {
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            // Nulling the field turns later transport calls into no-ops until setVideoPath creates
            // a new player.
            mediaPlayer = null;
        }
    }
}
