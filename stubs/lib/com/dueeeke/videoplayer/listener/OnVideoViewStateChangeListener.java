// Stand-in for DKPlayer 2.x (com.dueeeke.videoplayer) OnVideoViewStateChangeListener, which no registry serves.
package com.dueeeke.videoplayer.listener;

/**
 * Told by IjkVideoView when its play state (IjkVideoView.STATE_*) or its player state (normal or
 * full screen) changes.
 */
public interface OnVideoViewStateChangeListener {
    void onPlayerStateChanged(int playerState);

    void onPlayStateChanged(int playState);
}
