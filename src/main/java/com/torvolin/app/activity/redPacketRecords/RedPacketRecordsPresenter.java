/*
 * Presenter for the records screen; it takes everything from AppBasePresenter.
 */
package com.torvolin.app.activity.redPacketRecords;

import com.torvolin.app.base.AppBasePresenter;

public class RedPacketRecordsPresenter extends AppBasePresenter<IRedPacketRecordsView> implements IRedPacketRecordsPresenter {
}
