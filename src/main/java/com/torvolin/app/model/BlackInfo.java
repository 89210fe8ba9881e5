/*
 * Holds five values for one entry: the ints blackID and uid, which default to 0, and the strings
 * header, mcID and nick, which stay null until set.
 */
package com.torvolin.app.model;

public class BlackInfo {

    private int blackID;
    private int uid;
    private String header;
    private String mcID;
    private String nick;

    public void setBlackID(int blackID) {
        this.blackID = blackID;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getMcID() {
        return mcID;
    }

    public void setMcID(String mcID) {
        this.mcID = mcID;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }
}
