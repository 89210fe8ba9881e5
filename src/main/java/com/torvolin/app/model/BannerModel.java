/*
 * Holds three strings, id, icon and url, each null until its setter runs.
 */
package com.torvolin.app.model;

public class BannerModel {

    private String id;
    private String icon;
    private String url;

    public void setId(String id) {
        this.id = id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
