/*
 * Holds one video entry: an int id and modelType, the path to the video, a watch count kept as
 * text, and a distance string.
 */
package com.torvolin.app.model;

public class VideoModel {

    private int id;
    /**
     * modelType reads 0 until setModelType is called, and its values are not checked.
     */
    private int modelType;
    private String videoPath;
    private String watchTheNumber;
    private String distance;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getModelType() {
        return modelType;
    }

    public void setModelType(int modelType) {
        this.modelType = modelType;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getWatchTheNumber() {
        return watchTheNumber;
    }

    public void setWatchTheNumber(String watchTheNumber) {
        this.watchTheNumber = watchTheNumber;
    }

    public String getDistance() {
        return distance;
    }
}
