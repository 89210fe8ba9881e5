// Stand-in for YCVideoPlayer (com.yc.video) InterControlView, which no registry serves.
package com.yc.video.ui.view;

import android.view.View;

import com.yc.video.controller.ControlWrapper;

/**
 * A part of a controller (BasisVideoController.addControlComponent): it is given the player to act
 * on and told every change of play state (VideoPlayer.STATE_*).
 */
public interface InterControlView {
    void attach(ControlWrapper controlWrapper);

    View getView();

    void onPlayStateChanged(int playState);
}
