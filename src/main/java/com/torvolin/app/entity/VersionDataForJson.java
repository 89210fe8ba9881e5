package com.torvolin.app.entity;

/**
 * The version file: version is compared with the installed version code.
 */
public class VersionDataForJson {

    private int version;
    private String versionName;
    private String msgs;
    private String url;

    public int getVersion() {
        return version;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getMsgs() {
        return msgs;
    }

    public String getUrl() {
        return url;
    }
}
