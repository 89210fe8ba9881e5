package com.torvolin.app.entity.result;

public class BackgroundListModel {

    private String id;
    private String img;
    private String used;

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getUsed() {
        return used;
    }
}
