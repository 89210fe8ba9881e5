/*
 * Represents one comment as string fields plus two lists of the same type, childModels and user.
 * Because those lists hold CommentModel objects, comments can nest to any depth. zhankai is a
 * plain boolean kept alongside the data.
 */
package com.torvolin.app.model;

import java.util.List;

public class CommentModel {

    private String id;
    private String uid;
    private String nickName;
    private String header;
    private String content;
    /**
     * likes is text rather than a number, so changing a like count means parsing it, adjusting it
     * and formatting it back.
     */
    private String likes;
    private String time;
    /**
     * parentid is stored text only; this class does not check it against any childModels list, so
     * the two can disagree unless callers keep them in step.
     */
    private String parentid;
    private String toUid;
    private String toNickName;
    /**
     * self_like is a String, not a boolean; this class fixes no set of allowed values for it.
     */
    private String self_like;
    private String videoId;
    /**
     * Both lists stay null until set, and the getters return the stored list itself, so code that
     * edits a returned list edits this comment's data.
     */
    private List<CommentModel> childModels;
    /**
     * user holds CommentModel entries, the same type as the comment itself, not a separate user
     * class.
     */
    private List<CommentModel> user;
    /**
     * Starts false, and only setZhankai changes it.
     */
    private boolean zhankai;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getParentid() {
        return parentid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public String getToUid() {
        return toUid;
    }

    public void setToUid(String toUid) {
        this.toUid = toUid;
    }

    public String getToNickName() {
        return toNickName;
    }

    public void setToNickName(String toNickName) {
        this.toNickName = toNickName;
    }

    public String getSelf_like() {
        return self_like;
    }

    public void setSelf_like(String self_like) {
        this.self_like = self_like;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public List<CommentModel> getChildModels() {
        return childModels;
    }

    public void setChildModels(List<CommentModel> childModels) {
        this.childModels = childModels;
    }

    public List<CommentModel> getUser() {
        return user;
    }

    public void setUser(List<CommentModel> user) {
        this.user = user;
    }

    public boolean getZhankai() {
        return zhankai;
    }

    public void setZhankai(boolean zhankai) {
        this.zhankai = zhankai;
    }
}
