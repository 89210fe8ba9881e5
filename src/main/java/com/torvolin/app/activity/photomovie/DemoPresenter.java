package com.torvolin.app.activity.photomovie;

import com.hw.photomovie.PhotoMoviePlayer;

import java.util.ArrayList;

/**
 * Drives the photo movie of PhotoMovieActivity: the picked photos become the player's slide show,
 * which plays into the view's GL surface.
 */
public class DemoPresenter {

    private PhotoMoviePlayer mPhotoMoviePlayer;

    public void attachView(IDemoView demoView) {
        mPhotoMoviePlayer = new PhotoMoviePlayer(demoView.getActivity());
    }

    public PhotoMoviePlayer getmPhotoMoviePlayer() {
        return mPhotoMoviePlayer;
    }

    /**
     * Replaces the slide show with these photos and plays it from the start.
     */
    public void onPhotoPick(ArrayList<String> photos) {
        mPhotoMoviePlayer.setDataSource(photos);
        mPhotoMoviePlayer.start();
    }

    public void onPause() {
        if (mPhotoMoviePlayer != null) {
            mPhotoMoviePlayer.pause();
        }
    }

    public void onResume() {
        if (mPhotoMoviePlayer != null) {
            mPhotoMoviePlayer.start();
        }
    }

    public void detachView() {
        if (mPhotoMoviePlayer != null) {
            mPhotoMoviePlayer.destroy();
        }
    }
}
