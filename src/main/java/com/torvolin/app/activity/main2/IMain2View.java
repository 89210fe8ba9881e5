/*
 * Callbacks through which this screen's view receives user info, red-envelope config and
 * update-check version data; none exists for the red-envelope fetch.
 */
package com.torvolin.app.activity.main2;

import com.torvolin.app.entity.VersionDataForJson;
import com.torvolin.app.entity.result.MyCenterRlt;
import com.torvolin.app.entity.result.RedEnvelopeConfig;
import com.torradex.app.basic.androidboot.mvp.IView;

public interface IMain2View extends IView{

    void loadUserInfo(MyCenterRlt t);

    void getRedEnvelopeConfig(RedEnvelopeConfig t);

    void doUpdate(VersionDataForJson result);
}
