/*
 * Request body of four strings, each with a getter and setter and no checks, so each starts null
 * and takes any value given.
 */
package com.torvolin.app.entity.request;

public class FeedBackReq {

    private String uid;
    private String content;
    private String type;
    /**
     * A single String. This class does no splitting or joining of image values.
     */
    private String imgs;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }
}
