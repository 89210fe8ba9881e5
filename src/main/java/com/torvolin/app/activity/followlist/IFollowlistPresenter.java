/*
 * Presenter contract for the list screen, declaring no methods beyond IPresenter.
 */
package com.torvolin.app.activity.followlist;

import com.torradex.app.basic.androidboot.mvp.IPresenter;

public interface IFollowlistPresenter extends IPresenter<IFollowlistView> {

}
