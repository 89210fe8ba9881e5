/*
 * View contract for the records screen; it adds nothing to IView.
 */
package com.torvolin.app.activity.redPacketRecords;

import com.torradex.app.basic.androidboot.mvp.IView;

public interface IRedPacketRecordsView extends IView {
}
