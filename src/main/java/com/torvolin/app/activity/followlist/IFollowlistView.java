/*
 * View contract for the list screen, adding nothing beyond IView.
 */
package com.torvolin.app.activity.followlist;

import com.torradex.app.basic.androidboot.mvp.IView;

public interface IFollowlistView extends IView {


}
