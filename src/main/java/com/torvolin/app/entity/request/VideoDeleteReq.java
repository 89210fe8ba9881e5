/*
 * Carries a uid and an ids value held as one string, not a list; the class does not split, parse
 * or check it.
 */
package com.torvolin.app.entity.request;

public class VideoDeleteReq {

    private String uid;
    private String ids;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }
}
