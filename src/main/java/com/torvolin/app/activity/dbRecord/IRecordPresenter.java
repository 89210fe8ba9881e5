/*
 * Presenter contract for the records screen, with nothing beyond IPresenter.
 */
package com.torvolin.app.activity.dbRecord;

import com.torradex.app.basic.androidboot.mvp.IPresenter;

public interface IRecordPresenter extends IPresenter<IRecordView> {


}
