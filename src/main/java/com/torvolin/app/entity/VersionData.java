/*
 * Wraps a single UpgradeInfo, and getUpgradeInfo returns null until setUpgradeInfo is called.
 */
package com.torvolin.app.entity;

public class VersionData {

    private UpgradeInfo upgradeInfo;

    public UpgradeInfo getUpgradeInfo() {
        return upgradeInfo;
    }

    public void setUpgradeInfo(UpgradeInfo upgradeInfo) {
        this.upgradeInfo = upgradeInfo;
    }

}
