/*
 * Holds a uid, a token and an image URL string; uid has a setter but no getter, so it can be
 * written but not read back here.
 */
package com.torvolin.app.entity.request;

public class UploadReq {

    private String uid;
    private String token;
    private String imgUrl;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
