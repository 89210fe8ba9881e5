/*
 * Runs the two access-log requests, each as a LoadDataRunnable around a MineInteractor loader.
 * Page loads report either their rows or a failure to the view, so the activity can settle its
 * refresh indicators and page counter. Follow requests report success only, together with the
 * original request.
 */
package com.torvolin.app.activity.accessLog;

import com.torvolin.app.base.AppBasePresenter;
import com.torvolin.app.base.LoadDataRunnable;
import com.torvolin.app.entity.request.CommonReq;
import com.torvolin.app.entity.result.AccessLogItem;
import com.torvolin.app.interactor.MineInteractor;

import java.util.List;

public class AccessLogPresenter extends AppBasePresenter<IAccessLogView> implements IAccessLogPresenter {

    private static final String TAG = "AccessLogPresenter";


    @Override
    public void getAccessLog(CommonReq commonReq) {
        MineInteractor.GetAccessLogLoader loader = new MineInteractor.GetAccessLogLoader();
        LoadDataRunnable<CommonReq, List<AccessLogItem>> runnable = new LoadDataRunnable<CommonReq, List<AccessLogItem>>(this, loader, commonReq) {
            @Override
            public void onSuccess(List<AccessLogItem> loginBack) {
                super.onSuccess(loginBack);
                // The reply list goes to the view unchanged; null or empty replies are handled
                // there.
                getView().getAccessLog(loginBack);
            }

            @Override
            public void onError(Throwable e) {
                // After the base handling the view stops its indicators and keeps its page.
                super.onError(e);
                getView().getAccessLogFailed();
            }
        };
        loadData(runnable);
    }

    @Override
    public void follow(final CommonReq commonReq) {
        // commonReq is final so the anonymous runnable can hand it back on success.
        MineInteractor.FollowLoader loader = new MineInteractor.FollowLoader();
        LoadDataRunnable<CommonReq, String> runnable = new LoadDataRunnable<CommonReq, String>(this, loader, commonReq) {
            @Override
            public void onSuccess(String loginBack) {
                super.onSuccess(loginBack);
                // The request travels back so the view knows which user's row to update and which
                // type was sent.
                getView().follow(loginBack, commonReq);
            }

            @Override
            public void onError(Throwable e) {
                // Unlike a page load, a failed follow calls no view method, so the row keeps its
                // old state.
                super.onError(e);
            }
        };
        loadData(runnable);
    }
}
