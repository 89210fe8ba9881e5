/*
 * Request body of twelve strings, each with a plain getter and setter. There is no constructor
 * beyond the default, so any field never set stays null. Values are stored as given, with no
 * trimming, length limit or format check.
 */
package com.torvolin.app.entity.request;

public class PublishDynamicReq {

    private String type;
    private String uid;
    /**
     * Held as a single String. No list handling or splitting happens in this class.
     */
    private String at_uid;
    /**
     * Stored as given. Whatever the caller puts here, whether a path or a link, is not checked.
     */
    private String cover;
    private String content;
    private String link;
    /**
     * Stored as one String alongside link and cover, and none of the three is checked against the
     * others.
     */
    private String data_url;
    private String music;
    private String title;
    /**
     * Independent of music, so the two can disagree and nothing here keeps them in step.
     */
    private String music_name;
    private String address;
    /**
     * One String for both coordinates. This class neither splits it nor checks that it holds two
     * values.
     */
    private String lnglat;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAt_uid() {
        return at_uid;
    }

    public void setAt_uid(String at_uid) {
        this.at_uid = at_uid;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getData_url() {
        return data_url;
    }

    public void setData_url(String data_url) {
        this.data_url = data_url;
    }

    public String getMusic() {
        return music;
    }

    public void setMusic(String music) {
        this.music = music;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMusic_name() {
        return music_name;
    }

    public void setMusic_name(String music_name) {
        this.music_name = music_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLnglat() {
        return lnglat;
    }

    public void setLnglat(String lnglat) {
        this.lnglat = lnglat;
    }
}
