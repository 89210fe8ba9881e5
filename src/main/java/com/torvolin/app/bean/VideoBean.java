/*
 * A mutable model of one video: id, type, caption, cover, playable addresses, counters, distance,
 * focused and liked flags, and its author as a UserBean. videoUrl is the only field converted on
 * the way in: its setter takes one string and stores a list.
 */
package com.torvolin.app.bean;

import java.util.Arrays;
import java.util.List;

public class VideoBean {

    private int videoId;
    private String type;
    private String content;
    private String coverRes;
    /**
     * For example, "a.mp4,b.mp4" is stored as [a.mp4, b.mp4], and a string without a comma gives a
     * one-element list. It is null until setVideoUrl gets a non-null string.
     */
    private List<String> videoUrl;
    /**
     * The counters are plain ints that start at 0; nothing here keeps them non-negative.
     */
    private int commentCount;
    private int likeCount;
    private int shareCount;
    private float distance;
    private boolean focused;
    private boolean liked;
    private UserBean userBean;

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCoverRes() {
        return coverRes;
    }

    public void setCoverRes(String coverRes) {
        this.coverRes = coverRes;
    }

    public List<String> getVideoUrl() {
        return videoUrl;
    }

    /**
     * Takes the server's data_url; several addresses come comma-separated and the first is played.
     */
    public void setVideoUrl(String videoUrl) {
        // Arrays.asList gives a fixed-size list backed by the split array, so add or remove on it
        // throws UnsupportedOperationException. Spaces around commas are kept, because split does
        // not trim. Trailing empty parts are dropped, so "a," gives [a].
        this.videoUrl = videoUrl == null ? null : Arrays.asList(videoUrl.split(","));
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public boolean isFocused() {
        return focused;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    /**
     * The author is null until setUserBean is called, so callers reading its fields must check for
     * null first.
     */
    public UserBean getUserBean() {
        return userBean;
    }

    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }
}
