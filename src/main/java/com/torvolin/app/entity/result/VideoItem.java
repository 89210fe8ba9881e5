/*
 * Holds one video's int id, author uid, nickname and head picture, content, cover, data URL, type,
 * counts and like and follow markers, and copies all twelve to and from a Parcel so lists of them
 * can be passed on. The Parcel constructor and writeToParcel must keep the same order, and CREATOR
 * is how Android rebuilds each item. The class has no setters, so it offers no way to change the
 * values.
 */
package com.torvolin.app.entity.result;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One video of a list; likes and comments are numeric strings, like and follow are "1" when set.
 * Handed to the player screen in a Parcelable list.
 */
public class VideoItem implements Parcelable {

    /**
     * A primitive int, written with writeInt; it reads as 0 if never set.
     */
    private int id;
    private String uid;
    private String nickname;
    private String headpic;
    private String content;
    private String cover;
    private String data_url;
    private String type;
    /**
     * Because likes and comments are strings, showing them as numbers or incrementing them means
     * parsing first.
     */
    private String likes;
    private String comments;
    private String like;
    private String follow;

    public int getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadpic() {
        return headpic;
    }

    public String getContent() {
        return content;
    }

    public String getCover() {
        return cover;
    }

    public String getData_url() {
        return data_url;
    }

    public String getType() {
        return type;
    }

    public String getLikes() {
        return likes;
    }

    public String getComments() {
        return comments;
    }

    public String getLike() {
        return like;
    }

    public String getFollow() {
        return follow;
    }

    public VideoItem() {
    }

    /**
     * Reads the int id first and then eleven strings, mirroring writeToParcel; a field added to
     * one side but not the other shifts every later read.
     */
    protected VideoItem(Parcel in) {
        id = in.readInt();
        uid = in.readString();
        nickname = in.readString();
        headpic = in.readString();
        content = in.readString();
        cover = in.readString();
        data_url = in.readString();
        type = in.readString();
        likes = in.readString();
        comments = in.readString();
        like = in.readString();
        follow = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(uid);
        dest.writeString(nickname);
        dest.writeString(headpic);
        dest.writeString(content);
        dest.writeString(cover);
        dest.writeString(data_url);
        dest.writeString(type);
        dest.writeString(likes);
        dest.writeString(comments);
        dest.writeString(like);
        dest.writeString(follow);
    }

    /**
     * Android looks up this public static CREATOR by name when a Parcelable list of VideoItem is
     * unparceled; newArray gives the typed array.
     */
    public static final Creator<VideoItem> CREATOR = new Creator<VideoItem>() {
        @Override
        public VideoItem createFromParcel(Parcel source) {
            return new VideoItem(source);
        }

        @Override
        public VideoItem[] newArray(int size) {
            return new VideoItem[size];
        }
    };
}
