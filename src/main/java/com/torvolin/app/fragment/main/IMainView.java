/*
 * View contract the main fragment implements; it declares nothing beyond IView.
 */
package com.torvolin.app.fragment.main;

import com.torradex.app.basic.androidboot.mvp.IView;

public interface IMainView extends IView {
}
