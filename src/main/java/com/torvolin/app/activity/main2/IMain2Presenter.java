/*
 * Contract for this screen's presenter: loading user info, red-envelope config and red envelope,
 * and checking for updates.
 */
package com.torvolin.app.activity.main2;

import com.torvolin.app.entity.request.RedEnvelopeReq;
import com.torradex.app.basic.androidboot.mvp.IPresenter;

public interface IMain2Presenter extends IPresenter<IMain2View> {

    void loadUserInfo(String param);

    void getRedEnvelopeConfig(RedEnvelopeReq param);

    void getRedEnvelope(RedEnvelopeReq param);

    void checkUpdate();

}
