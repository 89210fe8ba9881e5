/*
 * View contract for the find screen; it declares nothing beyond IView.
 */
package com.torvolin.app.fragment.find;

import com.torradex.app.basic.androidboot.mvp.IView;

public interface IFindView extends IView {
}
