/*
 * Loads profile data for the profile screen. The request runs through a
 * SearchInteractor.UserInfoLoader inside the base class's loadData, and a successful result is
 * handed to the view's loadUserInfo callback. Errors go only to the base class handling and never
 * reach the view.
 */
package com.torvolin.app.fragment.mine;

import com.torvolin.app.base.AppBasePresenter;
import com.torvolin.app.base.LoadDataRunnable;
import com.torvolin.app.entity.request.SearchReq;
import com.torvolin.app.entity.result.MyCenterRlt;
import com.torvolin.app.interactor.SearchInteractor;

public class MinePresenter extends AppBasePresenter<IMineView> implements IMinePresenter {
    private static final String TAG = "MinePresenter";

    /**
     * 获取个人信息
     */
    @Override
    public void loadUserInfo(SearchReq searchReq) {
        // 1. 获取数据
        final SearchInteractor.UserInfoLoader userInfoLoader = new SearchInteractor.UserInfoLoader();
        // In onPreCall, the flag is set before the base hook runs. In onSuccess, the base hook
        // runs before the result reaches the view, which ignores a null result.
        loadData(new LoadDataRunnable<SearchReq, MyCenterRlt>(this, userInfoLoader, searchReq) {
            @Override
            public void onPreCall() {
                setStartTask(false);
                super.onPreCall();
            }

            @Override
            public void onSuccess(MyCenterRlt result) {
                super.onSuccess(result);
                getView().loadUserInfo(result);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
}
