/*
 * Form for adding a withdrawal account, either Alipay (type 2) or a bank card (any other type),
 * chosen by the AccountModel passed as the model extra. The type sets the title and label, and
 * setView shows or hides the bank fields. On save the inputs are checked and sent with
 * HttpManager.addAccount. On success the activity builds an AccountModel from the inputs and the
 * id returned by the server, and hands it back as its result before finishing.
 */
package com.torvolin.app.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.torvolin.app.BaseActivity;
import com.torvolin.app.R;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.manager.ActivityManager;
import com.torvolin.app.manager.CallbackManager;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.model.AccountModel;
import com.torvolin.app.model.ResultItem;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lljjcoder.citylist.Toast.ToastUtils;

public class AdddrawalAccountActivity extends BaseActivity implements RequestCallback {

    @ViewInject(R.id.toolbar)
    Toolbar toolbar;
    @ViewInject(R.id.titleTv)
    TextView titleTv;
    @ViewInject(R.id.nameTitle)
    TextView nameTitle;
    @ViewInject(R.id.id_edit_account_bankbranchnameEt)
    EditText bankbranchnameEt;
    @ViewInject(R.id.id_edit_account_banknameEt)
    EditText banknameEt;
    @ViewInject(R.id.id_edit_account_turenameEt)
    EditText turenameEt;
    @ViewInject(R.id.id_edit_account_accountEt)
    EditText accountEt;
    @ViewInject(R.id.id_edit_account_bankbranchnameLayout)
    LinearLayout bankbranchnameLayout;
    @ViewInject(R.id.id_edit_account_banknameLayout)
    LinearLayout banknameLayout;
    @ViewInject(R.id.id_edit_account_accountTv)
    TextView accountTv;

    private AccountModel model;
    /**
     * 2 means Alipay and 1 means bank card. setView sets it, and it drives validation, the request
     * and the returned model's type. onSuccess reads it as this.what because its parameter has the
     * same name.
     */
    private int what = 2;
    private String trueName;
    private String accountNum;
    private String bankBranchName;//开户行
    private String bankName;//银行名称

    @Override
    public void initTitle() {
        Intent i = getIntent();
        if (i.hasExtra("model")) {
            // initView also reads model.getType(), so both methods rely on this extra.
            model = (AccountModel) i.getExtras().get("model");
            titleTv.setText("添加" + (model.getType() == 2 ? "支付宝" : "银行卡"));
            if (model.getType() == 2) {//支付宝
                nameTitle.setText("姓名");
            } else {
                nameTitle.setText("持卡人姓名");
            }
        }
    }

    @Override
    public void initView() {
        ActivityManager.addActivity(this);
        // Type 2 selects the Alipay layout; any other type selects the bank layout.
        setView(model.getType() == 2);
    }

    @Override
    public Toolbar getToolBar() {
        return toolbar;
    }

    @OnClick({R.id.id_edit_account_save})
    public void onClick(View v) {
        if (v.getId() == R.id.id_edit_account_save) {
            trueName = turenameEt.getText().toString();
            accountNum = accountEt.getText().toString();
            bankBranchName = bankbranchnameEt.getText().toString();
            bankName = banknameEt.getText().toString();
            if (save()) {
                // The request runs only when save() passes, with what sent as the account type.
                // The reply arrives in this activity's onSuccess or onError.
                HttpManager.addAccount(this, 0, this, what, trueName, accountNum, bankName, bankBranchName);
            }
        }
    }

    private void setView(boolean isAlipay) {
        // Alipay needs no bank name or branch, so those rows are hidden; only the name and account
        // rows stay visible.
        what = isAlipay ? 2 : 1;
        bankbranchnameLayout.setVisibility(isAlipay ? View.GONE : View.VISIBLE);
        banknameLayout.setVisibility(isAlipay ? View.GONE : View.VISIBLE);
        accountTv.setText(isAlipay ? "支付宝账号:" : "银行卡号:");
        accountEt.setHint(isAlipay ? "请输入支付宝账号" : "请输入银行卡号");
    }

    /**
     * Checks run in order, and the first failure shows a toast and returns false. A bank card
     * needs a name, bank name, card number and branch; Alipay needs only a name and an account.
     * Example: bank card, name filled, bank name empty means the check stops at the second test.
     */
    private boolean save() {
        if (TextUtils.isEmpty(trueName)) {
            ToastUtils.showShortToast(this, "请输入真实姓名");
            return false;
        }
        if (1 == what && TextUtils.isEmpty(bankName)) {
            ToastUtils.showShortToast(this, "请输入银行名称");
            return false;
        }

        if (1 == what && TextUtils.isEmpty(accountNum)) {
            ToastUtils.showShortToast(this, "请输入银行卡号");
            return false;
        }

        if (2 == what && TextUtils.isEmpty(accountNum)) {
            ToastUtils.showShortToast(this, "请输入支付宝账号");
            return false;
        }

        if (1 == what && TextUtils.isEmpty(bankBranchName)) {
            ToastUtils.showShortToast(this, "请输入开户行名称");
            return false;
        }
        return true;
    }

    @Override
    public void onSuccess(int what, ResultItem ri) {
        // The server message is shown for every reply, but only status 1 goes on to build and
        // return the account.
        ToastUtils.showShortToast(this, ri.getString("msg"));
        if (1 == ri.getIntValue("status")) {
            CallbackManager.sendOnDataChangeListener();
            AccountModel aw = new AccountModel();
            // The server's data field becomes the new account's id.
            aw.setId(ri.getString("data"));
            aw.setType(this.what);
            // The time is stored as seconds since the epoch, as a string: 1234567890 ms becomes
            // "1234567".
            aw.setTime((System.currentTimeMillis() / 1000) + "");
            aw.setTruename(trueName);
            aw.setBankname(bankName);
            aw.setBankbranch(bankBranchName);
            aw.setAccountname(accountNum);
            Intent i = new Intent();
            i.putExtra("data", aw);
            // The caller receives the new account under the key data with RESULT_OK.
            setResult(RESULT_OK, i);
            finish();
        }
    }

    @Override
    public void onError(int what, String msg) {
        ToastUtils.showShortToast(this, msg);
    }

    @Override
    protected void onDestroy() {
        ActivityManager.removeActivity(this);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_withdrawal_account;
    }

}
