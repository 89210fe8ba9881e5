/*
 * Requests the image and video upload tokens and sends the publish request; replies arrive through
 * IReleaseInfoView's methods of the same names.
 */
package com.torvolin.app.activity.release;

import com.torvolin.app.entity.request.PublishDynamicReq;
import com.torradex.app.basic.androidboot.mvp.IPresenter;

public interface IReleaseInfoPresenter extends IPresenter<IReleaseInfoView> {

    void uploadTokenVideo(String qiniuTokenVideo);

    void uploadTokenImg(String qiniuTokenImg);

    void publishDynamic(PublishDynamicReq req);

}
