/*
 * Holds one message as the int fields messageId and did, the string fields uid, name, icon, title,
 * message, time, cover, likes and beans, and an extData list of ResultItem.
 */
package com.torvolin.app.model;

import java.util.List;

public class MessageModel {

    /**
     * messageId and did are ints that default to 0, so an unset id reads the same as an id of 0.
     */
    private int messageId;
    private String uid;
    private String name;
    private String icon;
    private String title;
    private String message;
    private String time;
    private String cover;
    /**
     * likes and beans are strings, so counts taken from them must be parsed before any arithmetic.
     */
    private String likes;
    private String beans;
    private int did;
    /**
     * extData stays null until set, and getExtData returns the stored list itself, so a caller
     * that edits the returned list changes this message.
     */
    private List<ResultItem> extData;

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getBeans() {
        return beans;
    }

    public void setBeans(String beans) {
        this.beans = beans;
    }

    public int getDid() {
        return did;
    }

    public void setDid(int did) {
        this.did = did;
    }

    public List<ResultItem> getExtData() {
        return extData;
    }

    public void setExtData(List<ResultItem> extData) {
        this.extData = extData;
    }
}
