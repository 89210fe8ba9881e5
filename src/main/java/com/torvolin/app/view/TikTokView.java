/*
 * Overlays one feed page; the video library attaches this view to its player. The cover ImageView
 * and a centered, translucent play icon are stacked in a FrameLayout. onPlayStateChanged switches
 * their visibility, and a tap anywhere calls togglePlay on the ControlWrapper received through
 * attach.
 */
package com.torvolin.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.yc.video.controller.ControlWrapper;
import com.yc.video.player.VideoPlayer;
import com.yc.video.ui.view.InterControlView;

/**
 * The part of a feed page laid over the player: the cover until the video starts, and a play
 * mark while it is paused. A tap pauses or plays the video.
 */
public class TikTokView extends FrameLayout implements InterControlView {

    private final ImageView thumb;
    private final ImageView playButton;
    private ControlWrapper controlWrapper;

    public TikTokView(Context context) {
        this(context, null);
    }

    public TikTokView(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumb = new ImageView(context);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        playButton = new ImageView(context);
        playButton.setImageResource(android.R.drawable.ic_media_play);
        playButton.setAlpha(0.6f);
        playButton.setVisibility(GONE);
        addView(playButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Until attach() has run, a tap does nothing.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controlWrapper != null) {
                    controlWrapper.togglePlay();
                }
            }
        });
    }

    /** The cover image, shown until playback starts. */
    public ImageView getThumb() {
        // Callers load the cover picture into this view; this class never sets its image.
        return thumb;
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Only idle, playing and paused change the overlay; any other state the player reports
        // leaves both views as they were.
        switch (playState) {
            case VideoPlayer.STATE_IDLE:
                thumb.setVisibility(VISIBLE);
                playButton.setVisibility(GONE);
                break;
            case VideoPlayer.STATE_PLAYING:
                thumb.setVisibility(GONE);
                playButton.setVisibility(GONE);
                break;
            // Paused also hides the cover, so the paused frame shows under the play icon.
            case VideoPlayer.STATE_PAUSED:
                thumb.setVisibility(GONE);
                playButton.setVisibility(VISIBLE);
                break;
        }
    }
}
