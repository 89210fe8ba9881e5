/*
 * Plays a single fixed video URL in a full-screen IjkVideoView built in code, with no layout file.
 * The player's pause, resume and release calls follow the activity lifecycle.
 */
package com.torvolin.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.dueeeke.videoplayer.player.IjkVideoView;

public class VideoApp  extends Activity {

    private IjkVideoView ijkPlayer;

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so resume reaches a player that start has
        // already begun.
        ijkPlayer.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ijkPlayer.pause();
    }

    @Override
    protected void onDestroy() {
        // The player is released before the superclass tears down the activity, while the view
        // still exists.
        ijkPlayer.release();
        super.onDestroy();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ijkPlayer = new IjkVideoView(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        String url = "http://video.streamhost.example/1568835727084.mp4";
        ijkPlayer.setUrl(url);
        ijkPlayer.start();
        setContentView(ijkPlayer,params);



    }
}
