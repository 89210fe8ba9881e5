/*
 * Contract for the main screen's presenter: an update check, a user info lookup by id, and two
 * red-envelope requests that take a RedEnvelopeReq.
 */
package com.torvolin.app.activity.main;

import com.torvolin.app.entity.request.RedEnvelopeReq;
import com.torradex.app.basic.androidboot.mvp.IPresenter;

public interface IMainPresenter extends IPresenter<IMainView> {
    void checkUpdate();
    void loadUserInfo(String guId);

    void getRedEnvelope(RedEnvelopeReq request);

    void getRedEnvelopeConfig(RedEnvelopeReq request);
}
