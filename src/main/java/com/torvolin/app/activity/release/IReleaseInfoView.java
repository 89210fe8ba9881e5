/*
 * Receives the two upload tokens and the publish result from the presenter.
 */
package com.torvolin.app.activity.release;

import com.torradex.app.basic.androidboot.mvp.IView;

public interface IReleaseInfoView extends IView {


    void uploadTokenVideo(String qiniuTokenVideo);

    void uploadTokenImg(String qiniuTokenImg);

    void publishDynamic(String msg);
}
