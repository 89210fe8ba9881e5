/*
 * Presenter contract for the records screen, adding nothing to IPresenter.
 */
package com.torvolin.app.activity.redPacketRecords;

import com.torradex.app.basic.androidboot.mvp.IPresenter;

public interface IRedPacketRecordsPresenter extends IPresenter<IRedPacketRecordsView> {

}
