/*
 * Holds one background entry with an id, an image string and a used value, all strings with
 * getters and setters, so a caller can change used in place.
 */
package com.torvolin.app.entity.result;

public class BackgroundListModel {

    private String id;
    private String img;
    private String used;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUsed() {
        return used;
    }

    public void setUsed(String used) {
        this.used = used;
    }
}
