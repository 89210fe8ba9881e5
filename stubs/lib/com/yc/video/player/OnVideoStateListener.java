// Stand-in for YCVideoPlayer (com.yc.video) OnVideoStateListener, which no registry serves.
package com.yc.video.player;

/**
 * Told by VideoPlayer when its play state (VideoPlayer.STATE_*) or its player mode changes.
 */
public interface OnVideoStateListener {
    void onPlayerStateChanged(int playerState);

    void onPlayStateChanged(int playState);
}
