/*
 * Holds an int active value, an image string and its link string, all exposed through getters
 * only.
 */
package com.torvolin.app.entity.result;

public class AppStartRlt {

    private int active;
    private String img;
    private String img_link;

    public int getActive() {
        return active;
    }

    public String getImg() {
        return img;
    }

    public String getImg_link() {
        return img_link;
    }
}
