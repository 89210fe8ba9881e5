/*
 * Describes one user row with id, uid, nickname, head picture, int sex, nullable Integer zpNum and
 * int focus. Only focus has a setter, so it is the value a caller can change in place.
 */
package com.torvolin.app.entity.result;

public class NoFollowListRlt {

    private String id;
    private String uid;
    private String nickname;
    private String headpic;
    private int sex;
    /**
     * Integer, so a missing zpNum stays null and must be checked before unboxing.
     */
    private Integer zpNum;
    private int focus;

    public String getId() {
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

    public int getSex() {
        return sex;
    }

    public Integer getZpNum() {
        return zpNum;
    }

    public int getFocus() {
        return focus;
    }

    public void setFocus(int focus) {
        this.focus = focus;
    }
}
