// Stand-in for YCVideoPlayer (com.yc.video) ControlWrapper, which no registry serves.
package com.yc.video.controller;

import com.yc.video.player.VideoPlayer;

/**
 * The player as the parts of a controller may drive it. Times are in milliseconds.
 */
public class ControlWrapper {

    private final VideoPlayer<?> mPlayer;

    public ControlWrapper(VideoPlayer<?> player) {
        mPlayer = player;
    }

    public void start() {
        mPlayer.start();
    }

    public void pause() {
        mPlayer.pause();
    }

    public boolean isPlaying() {
        return mPlayer.isPlaying();
    }

    /** Pauses a playing player, otherwise starts it. */
    public void togglePlay() {
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
        } else {
            mPlayer.start();
        }
    }

    public long getDuration() {
        return mPlayer.getDuration();
    }

    public long getCurrentPosition() {
        return mPlayer.getCurrentPosition();
    }

    public void seekTo(long position) {
        mPlayer.seekTo(position);
    }
}
