/*
 * View contract for the records screen, with nothing beyond IView.
 */
package com.torvolin.app.activity.dbRecord;

import com.torradex.app.basic.androidboot.mvp.IView;

public interface IRecordView extends IView {


}
