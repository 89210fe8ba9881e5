/*
 * Presenter for the records screen; it only inherits AppBasePresenter's behaviour.
 */
package com.torvolin.app.activity.dbRecord;

import com.torvolin.app.base.AppBasePresenter;

public class RecordPresenter extends AppBasePresenter<IRecordView> implements IRecordPresenter {


}
