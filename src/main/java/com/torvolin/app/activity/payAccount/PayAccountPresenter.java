/*
 * Carries the pay-account screen's two requests to BankManageInteractor: showAccount uses a
 * ShowAccountLoader and delAccount uses a DelAccountLoader. Each method wraps its loader and the
 * request in a LoadDataRunnable and hands it to the inherited loadData. On success each forwards
 * the result to the matching view method; onError only calls the base handling.
 */
package com.torvolin.app.activity.payAccount;

import com.torvolin.app.base.AppBasePresenter;
import com.torvolin.app.base.LoadDataRunnable;
import com.torvolin.app.entity.request.BankManageReq;
import com.torvolin.app.entity.result.AccountModelRlt;
import com.torvolin.app.interactor.BankManageInteractor;

/**
 * 支付账号管理
*/
public class PayAccountPresenter extends AppBasePresenter<IPayAccountView> implements IPayAccountPresenter {
  private static final String TAG = PayAccountPresenter.class.getSimpleName();


  @Override
  public void showAccount(BankManageReq req) {
    BankManageInteractor.ShowAccountLoader loader = new BankManageInteractor.ShowAccountLoader();
    LoadDataRunnable<BankManageReq, AccountModelRlt> loadDataRunnable = new LoadDataRunnable<BankManageReq, AccountModelRlt>(this, loader, req) {
      @Override
      public void onSuccess(AccountModelRlt resList) {
        super.onSuccess(resList);
        getView().showAccount(resList);
      }

      @Override
      public void onError(Throwable tr) {
        super.onError(tr);
      }
    };
    loadData(loadDataRunnable);
  }

  @Override
  public void delAccount(BankManageReq req) {
    BankManageInteractor.DelAccountLoader loader = new BankManageInteractor.DelAccountLoader();
    LoadDataRunnable<BankManageReq, String> loadDataRunnable = new LoadDataRunnable<BankManageReq, String>(this, loader, req) {
      @Override
      public void onSuccess(String string) {
        super.onSuccess(string);
        // The view's delAccount ignores this string and reloads the list, so the removed row
        // disappears only after that second showAccount request completes.
        getView().delAccount(string);
      }

      @Override
      public void onError(Throwable tr) {
        super.onError(tr);
      }
    };
    loadData(loadDataRunnable);
  }
}
