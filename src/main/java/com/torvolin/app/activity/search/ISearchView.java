/*
 * Marker view for the search host; it declares no callbacks.
 */
package com.torvolin.app.activity.search;

import com.torradex.app.basic.androidboot.mvp.IView;

public interface ISearchView extends IView {
}
