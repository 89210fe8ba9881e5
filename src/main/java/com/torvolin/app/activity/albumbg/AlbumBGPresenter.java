/*
 * Runs the two requests for the background screen: the image list and the edit. Each wraps a
 * MineInteractor loader and its input in a LoadDataRunnable passed to loadData. A successful
 * result goes to the matching view callback. An error goes only to the base handling.
 */
package com.torvolin.app.activity.albumbg;

import com.torvolin.app.base.AppBasePresenter;
import com.torvolin.app.base.LoadDataRunnable;
import com.torvolin.app.entity.request.UserInfoEditReq;
import com.torvolin.app.entity.result.BackgroundListModel;
import com.torvolin.app.interactor.MineInteractor;

import java.util.ArrayList;

public class AlbumBGPresenter extends AppBasePresenter<IAlbumBGView> implements IAlbumBGPresenter {

    private static final String TAG = "AlbumBGPresenter";

    @Override
    public void backgroundList(String id) {
        MineInteractor.BackgroundListLoader loader = new MineInteractor.BackgroundListLoader();
        // The runnable carries this presenter, the loader and the user id. onSuccess runs the base
        // handling first and then forwards the list, which may be null; the view copes with that.
        loadData(new LoadDataRunnable<String, ArrayList<BackgroundListModel>>(this, loader, id) {
            @Override
            public void onSuccess(ArrayList<BackgroundListModel> data) {
                super.onSuccess(data);
                getView().backgroundList(data);
            }

            @Override
            public void onError(Throwable e) {
                // The view is not told, so the list keeps whatever it showed before.
                super.onError(e);
            }
        });
    }

    @Override
    public void myEdit(UserInfoEditReq req) {
        MineInteractor.MyEditLoader loader = new MineInteractor.MyEditLoader();
        // The reply string is forwarded to view.myEdit, which closes the screen whatever the
        // string holds.
        loadData(new LoadDataRunnable<UserInfoEditReq, String>(this, loader, req) {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                getView().myEdit(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
}
