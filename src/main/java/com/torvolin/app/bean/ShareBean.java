/*
 * Holds an icon resource id, a label and a background resource id, all set once in the
 * constructor, with no setters.
 */
package com.torvolin.app.bean;

public class ShareBean {

    private int iconRes;
    private String text;
    private int bgRes;

    public ShareBean(int iconRes, String text, int bgRes) {
        this.iconRes = iconRes;
        this.text = text;
        this.bgRes = bgRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getText() {
        return text;
    }

    public int getBgRes() {
        return bgRes;
    }
}
