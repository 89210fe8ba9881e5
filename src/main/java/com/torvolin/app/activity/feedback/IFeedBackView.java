/*
 * Success callback for a submitted feedback request.
 */
package com.torvolin.app.activity.feedback;

import com.torradex.app.basic.androidboot.mvp.IView;

public interface IFeedBackView extends IView {
    void feedback(String result);
}
