/*
 * Stores ten values, seven strings, the int isPlay and two float volumes, and flattens them into
 * an Android Parcel. The Parcel constructor reads them back in exactly the order writeToParcel
 * writes them, and CREATOR rebuilds instances on the receiving side.
 */
package com.torvolin.app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One piece of music and the volumes chosen for it; crosses the music service binder as a
 * Parcelable.
 */
public class MusicModel implements Parcelable {

    private String id;
    private String name;
    private String singer;
    private String img;
    private String url;
    private String time;
    private String fileName;
    /**
     * isPlay is an int rather than a boolean; this class defines no codes for it, and it defaults
     * to 0.
     */
    private int isPlay;
    /**
     * The volume setters accept any float without a range check, so the value stored is exactly
     * the value given, and it is parcelled as stored.
     */
    private float videoVolume;
    private float audioVolume;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getIsPlay() {
        return isPlay;
    }

    public void setIsPlay(int isPlay) {
        this.isPlay = isPlay;
    }

    public float getVideoVolume() {
        return videoVolume;
    }

    public void setVideoVolume(float videoVolume) {
        this.videoVolume = videoVolume;
    }

    public float getAudioVolume() {
        return audioVolume;
    }

    public void setAudioVolume(float audioVolume) {
        this.audioVolume = audioVolume;
    }

    public MusicModel() {
    }

    /**
     * Each read must match writeToParcel in type as well as position. An int and a float both take
     * four bytes, so a readFloat where writeInt stored 1 would not fail; it would give a tiny
     * denormal number near 1.4e-45 instead of 1.
     */
    protected MusicModel(Parcel in) {
        id = in.readString();
        name = in.readString();
        singer = in.readString();
        img = in.readString();
        url = in.readString();
        time = in.readString();
        fileName = in.readString();
        isPlay = in.readInt();
        videoVolume = in.readFloat();
        audioVolume = in.readFloat();
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(singer);
        dest.writeString(img);
        dest.writeString(url);
        dest.writeString(time);
        dest.writeString(fileName);
        dest.writeInt(isPlay);
        dest.writeFloat(videoVolume);
        dest.writeFloat(audioVolume);
    }

    /**
     * Android finds this field by the name CREATOR when unparcelling, so it must stay public,
     * static and final.
     */
    public static final Creator<MusicModel> CREATOR = new Creator<MusicModel>() {
        @Override
        public MusicModel createFromParcel(Parcel source) {
            return new MusicModel(source);
        }

        @Override
        public MusicModel[] newArray(int size) {
            return new MusicModel[size];
        }
    };
}
