/*
 * A plain mutable holder for a user's uid, nickName and head plus a focused flag; VideoBean and
 * CurUserBean each hold one.
 */
package com.torvolin.app.bean;

public class UserBean {

    private String uid;
    private String nickName;
    private String head;
    private boolean focused;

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

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    /**
     * false until setFocused(true) is called.
     */
    public boolean isFocused() {
        return focused;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }
}
