/*
 * Holds a user's int id, nickname and head picture string with getters only; MessageModel and
 * MyFriendsRlt both hold lists of it.
 */
package com.torvolin.app.entity.result;

public class FriendsItem {

    private int id;
    private String nickname;
    private String headpic;

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadpic() {
        return headpic;
    }
}
