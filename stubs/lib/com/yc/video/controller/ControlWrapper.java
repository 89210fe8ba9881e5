// Stand-in for YCVideoPlayer (com.yc.video) ControlWrapper, which no registry serves.
package com.yc.video.controller;

import com.yc.video.player.VideoPlayer;

/**
 * The player as the parts of a controller may drive it.
 */
public class ControlWrapper {

    private final VideoPlayer<?> mPlayer;

    public ControlWrapper(VideoPlayer<?> player) {
        mPlayer = player;
    }

    /** Pauses a playing player, otherwise starts it. */
    public void togglePlay() {
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
        } else {
            mPlayer.start();
        }
    }
}
