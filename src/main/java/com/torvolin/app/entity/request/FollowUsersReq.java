/*
 * Request body with setters only: an int user id, 0 until set, and a list kept exactly as passed,
 * not copied.
 */
package com.torvolin.app.entity.request;

import java.util.List;

public class FollowUsersReq {

    private int uid;
    private List<Integer> buidList;

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setBuidList(List<Integer> buidList) {
        this.buidList = buidList;
    }
}
