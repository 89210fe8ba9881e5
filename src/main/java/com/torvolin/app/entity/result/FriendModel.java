/*
 * Describes one friend entry: the identifiers mcid and buid, a nickname, a head picture, autograph
 * text, and int sex and focus values, each with a plain getter and setter.
 */
package com.torvolin.app.entity.result;

public class FriendModel {

    private String mcid;
    private String nickname;
    private String headpic;
    private String autograph;
    private String buid;
    /**
     * sex and focus are primitives, so when never set they read as 0, which can't be told apart
     * from an explicit 0; the String fields read as null instead.
     */
    private int sex;
    private int focus;

    public String getMcid() {
        return mcid;
    }

    public void setMcid(String mcid) {
        this.mcid = mcid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public String getAutograph() {
        return autograph;
    }

    public void setAutograph(String autograph) {
        this.autograph = autograph;
    }

    public String getBuid() {
        return buid;
    }

    public void setBuid(String buid) {
        this.buid = buid;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getFocus() {
        return focus;
    }

    public void setFocus(int focus) {
        this.focus = focus;
    }
}
