package com.torvolin.app.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

/**
 * Plays one music track at a time with the framework's MediaPlayer. The player is made once in
 * the constructor and reused for every track, so a listener set on mediaPlayer stays in force.
 * play blocks while the track loads (a remote url is fetched first), so callers that play a url
 * may do it off the main thread; the other calls return at once.
 */
public class AudioPlayerUtils {
    private static final String TAG = "AudioPlayerUtils";

    public MediaPlayer mediaPlayer;
    /**
     * True once a track is prepared, until stop; pause, continueTo and seeking need it.
     */
    private volatile boolean prepared;

    public AudioPlayerUtils(Context context) {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    }

    /**
     * Starts the track at the url or local path from its beginning, replacing the one playing. A
     * track that cannot be loaded leaves the player stopped.
     */
    public void play(String url) {
        prepared = false;
        mediaPlayer.reset();
        mediaPlayer.setLooping(false);
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepare();
            mediaPlayer.start();
            prepared = true;
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "cannot play " + url, e);
            mediaPlayer.reset();
        }
    }

    /**
     * Plays a local music file over and over, as the background music of a preview.
     */
    public void startPlay(String path) {
        play(path);
        if (prepared) {
            mediaPlayer.setLooping(true);
        }
    }

    public void pause() {
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * Resumes a paused track where it stopped; does nothing once stopped.
     */
    public void continueTo() {
        if (prepared && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    /**
     * Stops playback and drops the track; the player can play again afterwards.
     */
    public void stop() {
        prepared = false;
        mediaPlayer.reset();
    }

    /**
     * Position in the current track in ms; 0 when nothing is loaded.
     */
    public int getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    /**
     * Moves the current track to the position in ms.
     */
    public void setPlayPositon(int position) {
        if (prepared) {
            mediaPlayer.seekTo(position);
        }
    }
}
