// Stand-in for PhotoMovie (com.hw.photomovie) PhotoMoviePlayer, which no registry serves.
package com.hw.photomovie;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays a slide show of photos into a GLTextureView. Nothing is rendered here: it keeps the photos
 * and whether it is playing.
 */
public class PhotoMoviePlayer {

    private final List<String> photos = new ArrayList<>();
    private boolean playing;

    public PhotoMoviePlayer(Context context) {
    }

    public void setDataSource(List<String> photoPaths) {
        photos.clear();
        photos.addAll(photoPaths);
        playing = false;
    }

    /**
     * Starts or resumes; a player without photos stays stopped.
     */
    public void start() {
        playing = !photos.isEmpty();
    }

    public void pause() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void destroy() {
        playing = false;
        photos.clear();
    }
}
