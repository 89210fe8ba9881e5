/*
 * Holds one row with a user's uid, avatar, nickname, creation time and focus value, all strings.
 * Only focus has a setter, so it is the one field a caller can change after the object is built.
 */
package com.torvolin.app.entity.result;

public class AccessLogItem {

    private String uid;
    private String avatar;
    private String nickname;
    private String createtime;
    private String focus;

    public String getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getFocus() {
        return focus;
    }

    public void setFocus(String focus) {
        this.focus = focus;
    }
}
