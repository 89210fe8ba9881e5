/*
 * Carries one message row: id, nickname, mcid, head picture, time, cover, likes, beans and content
 * as strings, plus int focus and mutual values and a list of FriendsItem. Only focus and mutual
 * have setters, so those two ints are the state a caller can change in place.
 */
package com.torvolin.app.entity.result;

import java.util.List;

public class MessageModel {

    private String id;
    private String nickname;
    private String mcid;
    private String headpic;
    private String create_time;
    /**
     * Primitive ints default to 0, so a row that never had these values set reads as 0.
     */
    private int focus;
    private int mutual;
    private String cover;
    /**
     * likes is a string here, unlike the Integer likes in CommentModel, so numeric use needs
     * parsing first.
     */
    private String likes;
    private List<FriendsItem> head_pic_list;
    private String beans;
    private String content;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMcid() {
        return mcid;
    }

    public String getHeadpic() {
        return headpic;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getFocus() {
        return focus;
    }

    public void setFocus(int focus) {
        this.focus = focus;
    }

    public int getMutual() {
        return mutual;
    }

    public void setMutual(int mutual) {
        this.mutual = mutual;
    }

    public String getCover() {
        return cover;
    }

    public String getLikes() {
        return likes;
    }

    public List<FriendsItem> getHead_pic_list() {
        return head_pic_list;
    }

    public String getBeans() {
        return beans;
    }

    public String getContent() {
        return content;
    }
}
