/*
 * Holds eight strings for one user's session and has only the default constructor, so every field
 * starts null until its setter runs. Each setter stores the value as given, with no checks or
 * trimming.
 */
package com.torvolin.app.entity;

/**
 * The signed-in user's session as the start screens fill it after login. Only uId and mobile are read back.
 */
public class LoginInfo {

    private String uId;
    private String username;
    private String password;
    private String mobile;
    private String nick;
    private String header;
    private String background;
    private String sex;

    /**
     * Returns null until setuId has been called.
     */
    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Returns null until setMobile has been called.
     */
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
