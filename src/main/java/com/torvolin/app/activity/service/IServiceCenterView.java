/*
 * View contract for the service center screen; declares no methods.
 */
package com.torvolin.app.activity.service;

import com.torradex.app.basic.androidboot.mvp.IView;

public interface IServiceCenterView extends IView
{
}
