/*
 * Holds one upgrade notice as six text values (content, a download URL, a subsystem tag, uid, date
 * and version number), each with a getter and setter and no checks or parsing.
 */
package com.torvolin.app.entity;

public class UpgradeInfo {

    private String content;
    private String smartPigAppUpgradeUrl;
    private String subSystem;
    private String uid;
    /**
     * upgradeDate and versionNo are kept as raw strings, so any comparison of dates or versions
     * needs the caller to parse them first.
     */
    private String upgradeDate;
    private String versionNo;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSmartPigAppUpgradeUrl() {
        return smartPigAppUpgradeUrl;
    }

    public void setSmartPigAppUpgradeUrl(String smartPigAppUpgradeUrl) {
        this.smartPigAppUpgradeUrl = smartPigAppUpgradeUrl;
    }

    /**
     * The accessor pair for subSystem is named getSubSyste and setSubSyste, so any code that finds
     * properties by accessor name sees this value under that spelling, not the field's.
     */
    public String getSubSyste() {
        return subSystem;
    }

    public void setSubSyste(String subSystem) {
        this.subSystem = subSystem;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUpgradeDate() {
        return upgradeDate;
    }

    public void setUpgradeDate(String upgradeDate) {
        this.upgradeDate = upgradeDate;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }
}
