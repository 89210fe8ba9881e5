/*
 * Holds an int id, the strings name, singer, header and playUrl, and a boolean play flag that
 * starts false.
 */
package com.torvolin.app.model;

public class MusicInfo {

    private int id;
    private String name;
    private String singer;
    private String header;
    private String playUrl;
    /**
     * play is an in-memory flag with a plain setter; nothing here ties it to any actual playback,
     * so callers have to keep it in step themselves.
     */
    private boolean play;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }
}
