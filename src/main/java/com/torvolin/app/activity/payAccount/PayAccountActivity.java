/*
 * Manages the user's payment accounts in a list. It loads them on start, lets the user toggle an
 * edit mode, delete an account after confirming, or add one through a dialog. Every change goes
 * through loadAccount, which asks the presenter for the accounts, and the reply in showAccount
 * refills the data list that the adapter shows. A successful delete and the add dialog's callback
 * both reload the list this way.
 */
package com.torvolin.app.activity.payAccount;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.torvolin.app.R;
import com.torvolin.app.adapter.BankManageAdapter;
import com.torvolin.app.base.AppBaseActivity;
import com.torvolin.app.common.IAppState;
import com.torvolin.app.entity.LoginInfo;
import com.torvolin.app.entity.request.BankManageReq;
import com.torvolin.app.entity.result.AccountModel;
import com.torvolin.app.entity.result.AccountModelRlt;
import com.torvolin.app.view.BankManageDialog;

import java.util.ArrayList;

/**
 * 支付账号管理
*/
public class PayAccountActivity extends AppBaseActivity<IPayAccountPresenter> implements IPayAccountView{
  private static final String TAG = PayAccountActivity.class.getSimpleName();

  @BindView(R.id.tv_title)
  TextView tv_title;
  @BindView(R.id.tv_title_right)
  TextView tv_title_right;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;

  private BankManageAdapter adapter;
  private LoginInfo loginInfo = IAppState.Factory.build().getLoginInfo();
  /**
   * Backing list handed to the adapter; showAccount clears and refills it in place rather than
   * replacing it.
   */
  private ArrayList<AccountModel> data = new ArrayList<AccountModel>();
  /**
   * Counts taps on the title-right button; its parity decides whether the next tap turns edit mode
   * on or off.
   */
  int count = 0;

  @Override
  protected void initView(){
    setContentView(R.layout.activity_payaccount);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    tv_title.setText("支付卡包管理");
    tv_title_right.setText("编辑");
    setLayoutManager();
    loadAccount();
  }


  @Override
  protected IPayAccountPresenter initPresenter() {
    return new PayAccountPresenter();
  }

  private void setLayoutManager() {
    LinearLayoutManager manager = new LinearLayoutManager(getContext());
    recyclerView.setLayoutManager(manager);
    adapter = new BankManageAdapter(mContext, data);
    // The adapter's menu callback only opens the confirmation dialog; nothing is sent until the
    // user confirms.
    adapter.setDoMenuClick(new BankManageAdapter.DoMenuClick() {
      @Override
      public void doMenuClick(AccountModel accountModel) {
        deleAccount(accountModel);
      }
    });
    recyclerView.setAdapter(adapter);
  }

  private void loadAccount() {
    BankManageReq req = new BankManageReq();
    req.setUid(loginInfo.getuId());
    getPresenter().showAccount(req);
  }

  private void deleAccount(final AccountModel accountModel) {
    String msg = "删除支付账号:" + accountModel.getAccountname();
    new AlertDialog.Builder(this).setTitle("删除支付账号").setMessage(msg).setPositiveButton("确认删除", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        //删除
        dialog.dismiss();
        BankManageReq req = new BankManageReq();
        req.setUid(loginInfo.getuId());
        // The delete request carries both the user id and the chosen account's id.
        req.setId(accountModel.getId());
        getPresenter().delAccount(req);
      }
    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
      }
    }).show();
  }

  BankManageDialog bankManageDialog = null;
  @OnClick({R.id.img_back, R.id.tv_title_right, R.id.tv_add})
  public void onViewClick(View v) {
    int i = v.getId();
    if (i == R.id.img_back) {
      finish();
    } else if (i == R.id.tv_title_right) {
      // Example: count 0 is even, so every row gets doEdit true and count becomes 1; the next tap
      // sees 1, sets doEdit false on every row and makes count 2.
      if (count % 2 == 0) {
        for (AccountModel model : data) {
          model.setDoEdit(true);
        }
      } else {
        for (AccountModel model : data) {
          model.setDoEdit(false);
        }
      }
      adapter.notifyDataSetChanged();
      count++;
    } else if (i == R.id.tv_add) {
      // The dialog and its reload callback are created on the first tap and reused afterwards.
      if(bankManageDialog==null){
        bankManageDialog = new BankManageDialog(getContext());
        bankManageDialog.setDialogCallBack(new BankManageDialog.DialogCallBack() {
          @Override
          public void dialogCallBack() {
            loadAccount();
          }
        });
      }
      bankManageDialog.show();
    }
  }

    @Override
    public void showAccount(AccountModelRlt accountModelRlt) {
      data.clear();
      // A null result, a null account list or an empty list all leave the list empty, and the
      // adapter is notified in every case.
      if(accountModelRlt!=null && accountModelRlt.getAccount()!=null && accountModelRlt.getAccount().size()>0) data.addAll(accountModelRlt.getAccount());
      adapter.notifyDataSetChanged();
    }

    @Override
    public void delAccount(String string) {
      ToastUtils.showShort("删除成功.");
      // Reloads through the presenter rather than removing the row locally, so the list reflects
      // the next loaded result.
      loadAccount();
    }
}
