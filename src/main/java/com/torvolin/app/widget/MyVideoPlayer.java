/*
 * Plays one URL with IjkMediaPlayer onto a TextureView stacked under a cover, a title and a play
 * or pause button. setUp stores the URL, the button calls startVideo or pause, and each state
 * change goes through setState, which also sets the cover and button. The static field current
 * links all instances: startVideo releases whichever other instance holds it, and leaving the
 * window releases this one if it is current.
 */
package com.torvolin.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * An inline player for a feed row: a picture, a cover (thumbImageView) and a play button. Only
 * one player in the app plays at a time: startVideo() releases the one playing before. state is
 * one of the STATE_* values; 0 (normal) and 5 (paused) are the states a list may start from.
 * A tap on the picture outside the button goes to DoVideo.toVideoInfo().
 */
public class MyVideoPlayer extends FrameLayout {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSE = 5;
    public static final int STATE_AUTO_COMPLETE = 6;
    public static final int STATE_ERROR = 7;

    /** The player playing now, if any. */
    private static MyVideoPlayer current;

    /**
     * This is public so a list can read it to choose between resuming and starting; inside this
     * class only setState writes it.
     */
    public int state = STATE_NORMAL;
    public ImageView thumbImageView;

    private final TextureView textureView;
    private final ImageView startButton;
    private final TextView titleView;
    private IjkMediaPlayer mediaPlayer;
    private Surface surface;
    private String url;
    private DoVideo doVideo;

    public MyVideoPlayer(Context context) {
        this(context, null);
    }

    public MyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                // The surface and the player can appear in either order. Here, a player created
                // first gets the surface; startVideo attaches a surface that already exists.
                surface = new Surface(texture);
                if (mediaPlayer != null) {
                    mediaPlayer.setSurface(surface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                if (mediaPlayer != null) {
                    mediaPlayer.setSurface(null);
                }
                if (surface != null) {
                    surface.release();
                }
                surface = null;
                // Returning true lets the TextureView release the SurfaceTexture. The player is
                // detached and the Surface released first, so the player no longer holds it.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        titleView.setPadding(pad, pad, pad, pad);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));

        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a playing video pauses. Paused, idle, completed and failed all go through
                // startVideo, which resumes a pause and restarts the rest.
                if (state == STATE_PLAYING) {
                    pause();
                } else {
                    startVideo();
                }
            }
        });
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no DoVideo set, a tap outside the button does nothing.
                if (doVideo != null) {
                    doVideo.toVideoInfo();
                }
            }
        });
    }

    /** Sets what to play. screen is the display mode; the player always shows inline. */
    public void setUp(String url, String title, int screen) {
        // Rebinding a row to the same URL while it is preparing, playing or paused keeps the
        // player and only updates the title. Any other case releases the player and resets to
        // normal, so a recycled row never plays the previous URL.
        if (url != null && url.equals(this.url) && state != STATE_NORMAL) {
            titleView.setText(title);
            return;
        }
        release();
        this.url = url;
        titleView.setText(title);
    }

    public void setDoVideo(DoVideo doVideo) {
        this.doVideo = doVideo;
    }

    /** Plays from where it was paused, or from the start; any other player is released first. */
    public void startVideo() {
        // When another instance is current, it is released and returns to its cover; when none is,
        // releaseAllVideos does nothing.
        if (current != this) {
            releaseAllVideos();
        }
        current = this;
        // Resumes the existing player from its paused position without preparing again.
        if (state == STATE_PAUSE && mediaPlayer != null) {
            mediaPlayer.start();
            setState(STATE_PLAYING);
            return;
        }
        if (url == null || url.length() == 0) {
            return;
        }
        // Any earlier player, for example one that completed or failed, is released before a new
        // one is made.
        releasePlayer();
        mediaPlayer = new IjkMediaPlayer();
        if (surface != null) {
            mediaPlayer.setSurface(surface);
        }
        mediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                mp.start();
                setState(STATE_PLAYING);
            }
        });
        mediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                // Keeps an error from being overwritten by a completion reported afterwards.
                if (state != STATE_ERROR) {
                    setState(STATE_AUTO_COMPLETE);
                }
            }
        });
        mediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                // Returning true marks the error as handled.
                setState(STATE_ERROR);
                return true;
            }
        });
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
            setState(STATE_PREPARING);
        } catch (IOException | RuntimeException e) {
            setState(STATE_ERROR);
        }
    }

    private void pause() {
        if (mediaPlayer != null && state == STATE_PLAYING) {
            mediaPlayer.pause();
            setState(STATE_PAUSE);
        }
    }

    /** Stops the player playing now and shows its cover again. */
    public static void releaseAllVideos() {
        if (current != null) {
            MyVideoPlayer player = current;
            // current is cleared before release, so the static is already null while the old
            // player resets.
            current = null;
            player.release();
        }
    }

    private void release() {
        releasePlayer();
        // Clears the static link only when it points here, so releasing a row that is not playing
        // leaves the playing one alone.
        if (current == this) {
            current = null;
        }
        setState(STATE_NORMAL);
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void setState(int state) {
        this.state = state;
        // The cover shows in normal, preparing, complete and error, and hides in playing and pause
        // so the picture is visible. The button shows a pause icon only while playing, and is
        // hidden only while preparing.
        boolean showCover = state == STATE_NORMAL || state == STATE_PREPARING
                || state == STATE_AUTO_COMPLETE || state == STATE_ERROR;
        thumbImageView.setVisibility(showCover ? VISIBLE : GONE);
        startButton.setImageResource(state == STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        startButton.setVisibility(state == STATE_PREPARING ? GONE : VISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        // A player that scrolls off, or whose screen closes, stops and releases its media player
        // if it was the one playing.
        if (current == this) {
            releaseAllVideos();
        }
        super.onDetachedFromWindow();
    }

    public interface DoVideo {
        void toVideoInfo();
    }
}
