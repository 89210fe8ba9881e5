// Stand-in for DKPlayer 2.x (com.dueeeke.videoplayer) MediaPlayerControl, which no registry serves.
package com.dueeeke.videoplayer.controller;

/**
 * What a controller may ask of the video view it is set on.
 */
public interface MediaPlayerControl {
    void start();

    void pause();

    boolean isPlaying();
}
