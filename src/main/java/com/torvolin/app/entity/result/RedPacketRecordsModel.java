/*
 * Holds one record with type, type2, amount, creation time and a user's uid, nickname and head
 * picture, all strings with getters only. amount stays text, so any arithmetic needs parsing
 * first.
 */
package com.torvolin.app.entity.result;

public class RedPacketRecordsModel {

    private String type;
    private String type2;
    private String amount;
    private String created;
    private String headpic;
    private String nickname;
    private String uid;

    public String getType() {
        return type;
    }

    public String getType2() {
        return type2;
    }

    public String getAmount() {
        return amount;
    }

    public String getCreated() {
        return created;
    }

    public String getHeadpic() {
        return headpic;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUid() {
        return uid;
    }
}
