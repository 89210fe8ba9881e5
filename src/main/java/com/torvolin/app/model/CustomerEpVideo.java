package com.torvolin.app.model;

import java.util.ArrayList;

import VideoHandle.EpDraw;

/**
 * The source video of an edit and the stickers drawn over it, handed to CustomerEpEditor.
 */
public class CustomerEpVideo {

    private String videoPath;
    private final ArrayList<EpDraw> epDraws = new ArrayList<>();

    public CustomerEpVideo(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public ArrayList<EpDraw> getEpDraws() {
        return epDraws;
    }

    public void addDraw(EpDraw epDraw) {
        epDraws.add(epDraw);
    }
}
