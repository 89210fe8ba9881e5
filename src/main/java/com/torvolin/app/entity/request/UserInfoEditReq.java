/*
 * Collects the editable profile fields of one user, keyed by id, as plain strings with a getter
 * and setter each; no field is validated or required, so any of them can stay null.
 */
package com.torvolin.app.entity.request;

public class UserInfoEditReq {

    private String id;
    private String nickname;
    private String headpic;
    private String background;
    private String address;
    private String autograph;
    /**
     * Sex and age are strings, not numbers, so callers pass them in whatever text form they hold
     * and no range check happens here.
     */
    private String sex;
    private String age;
    /**
     * Kept apart from background; the class neither fills one from the other nor checks that the
     * two agree.
     */
    private String background_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAutograph() {
        return autograph;
    }

    public void setAutograph(String autograph) {
        this.autograph = autograph;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getBackground_id() {
        return background_id;
    }

    public void setBackground_id(String background_id) {
        this.background_id = background_id;
    }
}
