/*
 * Shows the user's balance and withdrawal limits and sends a withdrawal request to a chosen
 * account. initView requests the account info and registers for data-change callbacks, and
 * onDestroy unregisters. Each successful reply with data goes through setView, which stores the
 * limits and balance and rebuilds the account list, making the first account the current one. The
 * user can choose another account on the account screen, which comes back as request 125. The
 * withdraw button asks for an amount in a dialog, checks it with checkWithdrawal against the
 * stored balance and limits, and only then sends request 12.
 */
package com.torvolin.app.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.torvolin.app.BaseActivity;
import com.torvolin.app.R;
import com.torvolin.app.callback.OnDataChangeListener;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.manager.ActivityManager;
import com.torvolin.app.manager.CallbackManager;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.model.AccountModel;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.utils.Utils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lljjcoder.citylist.Toast.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class WithdrawalActivity extends BaseActivity implements TextWatcher, RequestCallback, OnDataChangeListener {

    @ViewInject(R.id.id_toolbar)
    Toolbar toolbar;

    @ViewInject(R.id.titleTv)
    TextView titleTv;

    @ViewInject(R.id.id_toolbar_rightTv)
    TextView rightTv;

    @ViewInject(R.id.id_coin_balance)
    TextView balanceTv;

    @ViewInject(R.id.id_coin_limit)
    TextView limitTv;

    @ViewInject(R.id.id_coin_account)
    TextView accountTv;

    /**
     * The amount to withdraw. checkWithdrawal sets it from the dialog text, and its text form is
     * what is sent to the server.
     */
    private double withdrawalCoin = 0;
    private ArrayList<AccountModel> accountModels = new ArrayList<>();

    /**
     * The per-withdrawal maximum, the per-withdrawal minimum and the current balance, all taken
     * from the last account reply.
     */
    private double limit, minimum, balance;
    /**
     * The account a withdrawal goes to. It is null when the user has no accounts, and
     * checkWithdrawal refuses to go on while it is null.
     */
    private AccountModel currentAccount;

    @Override
    public void initTitle() {
        titleTv.setText("收益提现");
        rightTv.setText("提现记录");
        rightTv.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void initView() {
        ActivityManager.addActivity(this);//添加当前界面到队列
        // Request 0 for the balance, limits and accounts. Registering here lets a delete on the
        // account screen trigger onDataChange and a reload.
        HttpManager.showAccount(this, 0, this);
        CallbackManager.registerOnDataChangeListener(this);
    }

    @Override
    public Toolbar getToolBar() {
        return toolbar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawal;
    }

    @OnClick({R.id.leijishouyi, R.id.id_toolbar_rightTv, R.id.id_coin_change_account, R.id.id_coin_withdrawal})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leijishouyi:  //累计收益
                openActivity(new Intent(this, AllRecordActivity.class).setAction("0"));
                break;
            case R.id.id_toolbar_rightTv:
                openActivity(new Intent(this, RecordActivity.class).setAction("1"));
                break;
            case R.id.id_coin_change_account:
                // The current account list goes to the account screen. The account picked there
                // comes back under request code 125.
                openActivityForResult(new Intent(this, WithdrawalAccountActivity.class).putExtra("accounts", accountModels), 125);
                break;
            case R.id.id_coin_withdrawal:
                final EditText editText = new EditText(this);
                // A plain number input type accepts digits only, so the amount typed in the dialog
                // is a whole number.
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                editText.setHint("请输入提现金额");

                new AlertDialog.Builder(this).setTitle("温馨提示").setView(editText)
                        .setPositiveButton("确定", (dialog, which) -> {
                            // The request is sent only when every check passes. For example, a
                            // whole amount of 20 is sent as the text "20.0".
                            if (checkWithdrawal(editText.getText().toString()))
                                HttpManager.doAccount(this, 12, this, currentAccount.getId(), withdrawalCoin + "");
                        }).setNegativeButton("取消", null).show();

                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Keeps withdrawalCoin rounded to two decimals, for example "3.456" becomes 3.46 and empty
     * text becomes 0.0. Text that cannot be parsed leaves the value unchanged.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString();
        if (TextUtils.isEmpty(text)) {
            double value = Double.valueOf("0");
            withdrawalCoin = Double.valueOf(new DecimalFormat("0.00").format(value));
        } else
            try {
                double amount = Double.valueOf(text);
                withdrawalCoin = Double.valueOf(new DecimalFormat("0.00").format(amount));
            } catch (NumberFormatException e) {
            }
    }

    @Override
    public void onSuccess(int id, ResultItem result) {
        // Replies to both the account request and the withdrawal request arrive here. A success
        // with no data shows its message and requests the account info again, so the balance and
        // accounts are refreshed through setView.
        if (1 == result.getIntValue("status")) {
            ResultItem resultItem = result.getItem("data");
            if (!Utils.isEmpty(resultItem))
                setView(resultItem);
            else {
                ToastUtils.showShortToast(this, result.getString("msg"));
                HttpManager.showAccount(this, 0, this);
            }
        } else
            ToastUtils.showShortToast(this, result.getString("msg"));
    }

    @Override
    public void onError(int id, String msg) {
        ToastUtils.showShortToast(this, msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the account screen that carries a "data" extra replaces the
        // current account.
        if (requestCode == 125 && resultCode == RESULT_OK && data != null && data.hasExtra("data")) {
            currentAccount = (AccountModel) data.getExtras().get("data");
            // The label is the account type in brackets followed by the account name, for example
            // "(2)" and then the name.
            accountTv.setText("(" + currentAccount.getType() + ")" + currentAccount.getAccountname());
        }
    }

    @Override
    public void onDataChange() {
        // Called through CallbackManager when the accounts change elsewhere. It reloads
        // everything, which also resets the current account to the first one.
        HttpManager.showAccount(this, 0, this);
    }

    @Override
    protected void onDestroy() {
        ActivityManager.removeActivity(this);//销毁时把当前界面从集合中移除
        // Unregistering stops the callbacks from reaching this activity after it is destroyed.
        CallbackManager.unRegisterOnDataChangeListener(this);
        super.onDestroy();
    }

    /**
     * Limits, balance and the account list are refreshed on every reply; an empty list clears the
     * selected account.
     */
    private void setView(ResultItem result) {
        // These three values are the bounds that checkWithdrawal tests the amount against.
        limit = result.getDoubleValue("withdraw_most");
        minimum = result.getDoubleValue("withdraw_lowest");
        balance = result.getDoubleValue("money");
        balanceTv.setText("¥" + balance);
        limitTv.setText("预计两天以内到账,提现高峰期可能延迟,每日可提现3次,最低" + minimum + "元,单笔最高" + limit + "元");
        List<ResultItem> list = result.getItems("account");
        // The old list, selection and label are cleared first, so a reply with no accounts leaves
        // no account selected.
        accountModels.clear();
        currentAccount = null;
        accountTv.setText("");
        if (!Utils.isEmpty(list)) {
            for (ResultItem item : list) {
                AccountModel accountModel = new AccountModel();
                accountModel.setId(item.getString("id"));
                accountModel.setType(item.getIntValue("type"));
                accountModel.setAccountname(item.getString("accountname"));
                accountModel.setBankbranch(item.getString("bankbranch"));
                accountModel.setBankname(item.getString("bankname"));
                accountModel.setTime(item.getString("create_time"));
                accountModel.setTruename(item.getString("truename"));
                accountModels.add(accountModel);
            }
            if (accountModels.size() > 0) {
                // The first account returned becomes the default target until the user picks
                // another.
                currentAccount = accountModels.get(0);
                accountTv.setText("(" + currentAccount.getType() + ")" + currentAccount.getAccountname());
            }
        }
    }

    private boolean checkWithdrawal(String item) {
        // An account and its id are required before the amount is even looked at.
        if (Utils.isEmpty(currentAccount) || TextUtils.isEmpty(currentAccount.getId())) {
            ToastUtils.showShortToast(this, "还未设置提现账户,点击右上角添加提现账户");
            return false;
        }
        if (!TextUtils.isEmpty(item)) {
            try {
                // A parsed amount overwrites withdrawalCoin. If parsing fails, the earlier value
                // is left in place.
                withdrawalCoin = Double.parseDouble(item);
            } catch (Exception e) {
            }
            String amount = withdrawalCoin + "";
            if (Double.parseDouble(amount) <= 0) {
                ToastUtils.showShortToast(this, "请输入提现金额");
                return false;
            }
            // The checks run in order: more than zero, then not above the balance, then not below
            // the minimum, then not above the maximum. For example, with a balance of 100, a
            // minimum of 10 and a maximum of 50, an amount of 60 passes the balance check but
            // fails the maximum, and 5 fails the minimum.
            if (withdrawalCoin > balance) {
                ToastUtils.showShortToast(this, "余额不足");
                return false;
            }
            if (withdrawalCoin < minimum) {
                ToastUtils.showShortToast(this, "不能小于单次最低提现额度");
                return false;
            }
            if (withdrawalCoin > limit) {
                ToastUtils.showShortToast(this, "不能大于单次最高提现额度");
                return false;
            }
        } else {
            ToastUtils.showShortToast(this, "请输入提现金额");
            return false;
        }
        // Reached only when there is an account and the amount lies between the minimum and the
        // smaller of the balance and the maximum.
        return true;
    }
}
