/*
 * Shows the user's balance and withdrawal limits, lets them pick a payout account, and submits a
 * withdrawal amount. onCreate asks the presenter for the KaBaoRlt of the logged-in uid. myKabao
 * then stores the balance, minimum, limit and a default account id in fields that checkWithdrawal
 * later reads. The withdraw button opens a numeric dialog whose confirm handler validates the
 * amount and sends a BankManageReq through the presenter, and doAccount closes the screen once the
 * presenter reports success. Choosing another account happens in PayAccountActivity, whose result
 * replaces aid and the account label.
 */
package com.torvolin.app.activity.withdrawal;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.torvolin.app.R;
import com.torvolin.app.activity.dbRecord.RecordActivity;
import com.torvolin.app.activity.payAccount.PayAccountActivity;
import com.torvolin.app.base.AppBaseActivity;
import com.torvolin.app.common.IAppState;
import com.torvolin.app.entity.request.BankManageReq;
import com.torvolin.app.entity.result.AccountModel;
import com.torvolin.app.entity.result.KaBaoItem;
import com.torvolin.app.entity.result.KaBaoRlt;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class WithdrawalActivity extends AppBaseActivity<IWithdrawalPresenter> implements IWithdrawalView, TextWatcher {


    private static final String TAG = "WithdrawalActivity";
    /**
     * Holds the accounts from the last load that returned any; its first entry becomes the default
     * payout account.
     */
    private ArrayList<KaBaoItem> kaBaoItems = new ArrayList<>();
    /**
     * Id of the payout account sent with each withdrawal; it is empty until myKabao or
     * onActivityResult sets it, and checkWithdrawal refuses to submit while it is empty.
     */
    private String aid;
    /**
     * Whole-number bounds copied from KaBaoRlt in myKabao. They stay 0 until a load succeeds, so
     * without data any positive amount fails the balance check.
     */
    private int balance=0;
    private int minimum;
    private int limit;
    /**
     * Amount being checked and sent; checkWithdrawal and afterTextChanged both write it, so it
     * keeps its value between dialog attempts.
     */
    private double withdrawalCoin=0;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;
    @BindView(R.id.id_coin_balance)
    TextView balanceTv;
    @BindView(R.id.id_coin_account)
    TextView accountTv;
    @BindView(R.id.id_coin_limit)
    TextView limitTv;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_withdrawal);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_title.setText("收益提现");
        tv_title_right.setText("提现记录");
        loadData();
    }

    /**
     * Uses the uid from the stored login info; the result arrives later through myKabao.
     */
    private void loadData(){
        getPresenter().myKabao(IAppState.Factory.build().getLoginInfo().getuId());
    }

    @Override
    protected IWithdrawalPresenter initPresenter() {
        return new WithdrawalPresenter();
    }

    @OnClick({R.id.img_back, R.id.id_coin_change_account, R.id.leijishouyi, R.id.id_coin_withdrawal,R.id.tv_title_right})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.id_coin_change_account:
                // 152 must match the request code checked in onActivityResult.
                openActivityForResult(new Intent(this,PayAccountActivity.class), 152);
                break;
            case R.id.leijishouyi:
                // Both record links open RecordActivity and differ only in the tabAt extra: 0
                // here, 2 for the title-bar link.
                openActivity(new Intent(this, RecordActivity.class).putExtra("tabAt",0));
                break;
            case R.id.id_coin_withdrawal:
                // A new EditText is built on each click, so every dialog starts empty and accepts
                // only digits.
                final EditText edt = new EditText(this);
                edt.setInputType(InputType.TYPE_CLASS_NUMBER);
                edt.setHint("请输入提现金额");
                new AlertDialog.Builder(this).setTitle("温馨提示").setView(
                        edt).setPositiveButton("确定", (di, i)-> {
                    // Validation runs inside the confirm callback; on failure a toast explains why
                    // and nothing is sent.
                    if(checkWithdrawal(edt.getText().toString())){
                        BankManageReq req=new BankManageReq();
                        req.setUid(IAppState.Factory.build().getLoginInfo().getuId());
                        req.setAid(aid);
                        // The parsed double is sent as text, so typing 30 sends "30.0".
                        req.setMoney(String.valueOf(withdrawalCoin));
                        getPresenter().doAccount(req);
                    }
                }).setNegativeButton("取消",
                        null).show();

                break;
            case R.id.tv_title_right:
                openActivity(new Intent(this, RecordActivity.class).putExtra("tabAt",2));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Ignores cancelled results, other request codes and intents without a data extra, which
        // keeps the current account.
        if(requestCode==152&&resultCode==RESULT_OK&&intent!=null&&intent.hasExtra("data")){
            AccountModel accountModel=(AccountModel) intent.getExtras().get("data");
            aid=accountModel.getId();
            accountTv.setText("("+getTypeName(accountModel.getType())+")"+accountModel.getAccountname());
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }



    /**
     * Returns true only when an account is set and the text is a positive amount that does not
     * exceed the balance and lies between minimum and limit inclusive. Checks run in that order
     * and stop at the first failure, which shows one toast. For example, with balance 100, minimum
     * 10 and limit 50, input 60 passes the balance check but fails the limit check, and input 5
     * fails the minimum check.
     */
    private boolean checkWithdrawal(String withdrawal){
        if(TextUtils.isEmpty(aid)){
            ToastUtils.showShort("还未设置提现账户,点击右上角添加提现账户");
            return false;
        }
       if(TextUtils.isEmpty(withdrawal)){
           ToastUtils.showShort("请输入提现金额");
        return false;
      }else {
           // an unparsable amount keeps the previous value
           try {
               withdrawalCoin=Double.parseDouble(withdrawal);
           }catch (Exception e){

           }
           if(withdrawalCoin<=0){
               ToastUtils.showShort("请输入提现金额");
               return false;
           }
            if(withdrawalCoin>balance){
                ToastUtils.showShort("余额不足");
                return false;
            }else if(withdrawalCoin<minimum){
                ToastUtils.showShort("不能小于单次最低提现额度");
                return false;
            }else if(withdrawalCoin>limit){
                ToastUtils.showShort("不能大于单次最高提现额度");
                return false;
            }
        }
       return true;
    }


    @Override
    public void myKabao(KaBaoRlt result) {
      // A null result leaves all earlier values and labels as they were.
      if(result!=null){
          limit=result.getWithdraw_most();
          minimum=result.getWithdraw_lowest();
          balance=result.getMoney();
          balanceTv.setText("¥"+balance);
          limitTv.setText("预计两天以内到账,提现高峰期可能延迟,每日可提现3次,最低"+minimum+"元,单笔最高"+limit+"元");
          // If the result has no accounts, the old list and aid stay unchanged.
          if(result.getAccount()!=null&&result.getAccount().size()>0){
              kaBaoItems.clear();
              kaBaoItems.addAll(result.getAccount());
              if(kaBaoItems.size()>0){
                  // The first account is preselected, replacing any account chosen earlier on this
                  // screen.
                  aid=kaBaoItems.get(0).getId();
                  accountTv.setText("("+getTypeName(kaBaoItems.get(0).getType())+")"+kaBaoItems.get(0).getAccountname());
              }
          }
      }
    }

    @Override
    public void doAccount(String rlt) {
        // The returned text is not shown; success only closes the screen.
        ToastUtils.showShort("提现成功.");
        finish();
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Rounds the typed amount to two decimals through a 0.00 format, so 3.14159 becomes 3.14.
     * Empty text resets the amount to 0, and text that does not parse leaves it unchanged.
     */
    @Override
    public void afterTextChanged(Editable s) {

        String temp = s.toString();
        if (!TextUtils.isEmpty(temp)) {
            double n;
            try {
                n = Double.valueOf(temp);
                DecimalFormat df = new DecimalFormat("0.00");
                withdrawalCoin= Double.valueOf(df.format(n));
            } catch (NumberFormatException e) {

            }
        } else {
            double n=Double.valueOf("0");
            DecimalFormat df = new DecimalFormat("0.00");
            withdrawalCoin= Double.valueOf(df.format(n));
        }
    }

    /**
     * Maps account type codes to display labels: 2 and 3 each get their own label, and every other
     * value, 0 included, gets a shared fallback label.
     */
    private String getTypeName(int type){
        if(2 == type){
            return "支付宝";
        }else if(3 == type){
            return "微信";
        }else{
            return "其它";
        }
    }
}
