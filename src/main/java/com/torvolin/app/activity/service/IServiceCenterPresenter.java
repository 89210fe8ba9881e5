/*
 * Presenter contract for the service center screen; adds no methods.
 */
package com.torvolin.app.activity.service;

import com.torradex.app.basic.androidboot.mvp.IPresenter;

public interface IServiceCenterPresenter extends IPresenter<IServiceCenterView>
{
}
