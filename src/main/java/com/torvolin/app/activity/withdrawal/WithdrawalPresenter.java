/*
 * Loads the withdrawal screen's data and submits withdrawals. Each call wraps a loader from an
 * interactor in a LoadDataRunnable and hands it to loadData. On success each runnable runs the
 * base handler, then passes the result to the matching IWithdrawalView method. Errors go only to
 * the base handler, so the view gets no callback of its own.
 */
package com.torvolin.app.activity.withdrawal;

import com.torvolin.app.base.AppBasePresenter;
import com.torvolin.app.base.LoadDataRunnable;
import com.torvolin.app.entity.request.BankManageReq;
import com.torvolin.app.entity.result.KaBaoRlt;
import com.torvolin.app.interactor.BankManageInteractor;
import com.torvolin.app.interactor.MineInteractor;

public class WithdrawalPresenter extends AppBasePresenter<IWithdrawalView> implements IWithdrawalPresenter{


  @Override public void myKabao(String uid) {
    MineInteractor.KaBaoLoader loader=new MineInteractor.KaBaoLoader();
    loadData(new LoadDataRunnable<String,KaBaoRlt>(this,loader,uid) {
      @Override public void onPreCall() {
        // Turns off the start-task flag before the base pre-call step runs; doAccount does not
        // override this and keeps the base behaviour.
        super.setStartTask(false);
        super.onPreCall();
      }



      @Override public void onSuccess(KaBaoRlt result) {
        super.onSuccess(result);
        getView().myKabao(result);
      }

      @Override public void onError(Throwable e) {
        super.onError(e);
      }
    });

  }

  @Override public void doAccount(BankManageReq req) {
    BankManageInteractor.DoAccountLoader doAccountLoader=new BankManageInteractor.DoAccountLoader();
    loadData(new LoadDataRunnable<BankManageReq,String>(this,doAccountLoader,req) {


      @Override public void onSuccess(String result) {
        super.onSuccess(result);
        getView().doAccount(result);
      }

      @Override public void onError(Throwable e) {
        super.onError(e);
      }
    });

  }
}
