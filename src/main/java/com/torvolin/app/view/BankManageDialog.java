/*
 * A bottom sheet for entering a payout account. onCreate builds the window and wires the buttons.
 * selectType stores the chosen type and mirrors it on the two tabs. submit checks the inputs and
 * the login locally, then posts them with Retrofit. The wait dialog stays up until one of the two
 * callbacks dismisses it. On success the fields are cleared, the dialog closes and DialogCallBack
 * runs; on any failure the dialog stays open with the input intact.
 */
package com.torvolin.app.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.torvolin.app.R;
import com.torvolin.app.api.ApiService;
import com.torvolin.app.api.ResponseData;
import com.torvolin.app.common.IAppState;
import com.torvolin.app.entity.LoginInfo;
import com.kongzue.dialog.v3.WaitDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Bottom dialog that adds a payout account for the logged-in user: Alipay (type 2) or WeChat
 * (type 3), the holder's real name and the account. On a saved account (status 1) it closes and
 * calls DialogCallBack so the screen reloads its list; otherwise it shows the failure and stays.
 */
public class BankManageDialog extends Dialog {

    /**
     * These codes are sent unchanged as the type argument of addAccount.
     */
    private static final String TYPE_ALIPAY = "2";
    private static final String TYPE_WECHAT = "3";

    private TextView tvZfb;
    private TextView tvWx;
    private EditText etTruename;
    private EditText etAccount;
    /**
     * The field outlives dismiss, so showing the same instance again keeps the last chosen type.
     */
    private String type = TYPE_ALIPAY;
    private DialogCallBack dialogCallBack;

    public BankManageDialog(Context context) {
        super(context, R.style.BaseDialog);
    }

    public void setDialogCallBack(DialogCallBack dialogCallBack) {
        this.dialogCallBack = dialogCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView; calling it
        // afterwards throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_bank_manage);
        Window window = getWindow();
        if (window != null) {
            // A transparent background lets the layout's own shape show. Bottom gravity with full
            // width and content height makes the dialog a sheet across the screen's bottom.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        tvZfb = findViewById(R.id.tv_zfb);
        tvWx = findViewById(R.id.tv_wx);
        etTruename = findViewById(R.id.et_truename);
        etAccount = findViewById(R.id.et_account);
        tvZfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectType(TYPE_ALIPAY);
            }
        });
        tvWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectType(TYPE_WECHAT);
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // Applying the stored type here ensures one tab is highlighted before any tap.
        selectType(type);
    }

    private void selectType(String type) {
        this.type = type;
        // Both tabs are updated on every call, so exactly one is selected: type "3" selects tvWx
        // in #FF5500 and turns tvZfb to #222222.
        tvZfb.setSelected(TYPE_ALIPAY.equals(type));
        tvWx.setSelected(TYPE_WECHAT.equals(type));
        tvZfb.setTextColor(TYPE_ALIPAY.equals(type) ? Color.parseColor("#FF5500") : Color.parseColor("#222222"));
        tvWx.setTextColor(TYPE_WECHAT.equals(type) ? Color.parseColor("#FF5500") : Color.parseColor("#222222"));
    }

    private void submit() {
        // Trimming makes a name of only spaces count as empty, so "  " fails the check below.
        String truename = etTruename.getText().toString().trim();
        String account = etAccount.getText().toString().trim();
        if (TextUtils.isEmpty(truename)) {
            ToastUtils.showShort("请输入真实姓名");
            return;
        }
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showShort("请输入账号");
            return;
        }
        // The checks run in order: name, then account, then login. The first one that fails shows
        // its message and no request is sent.
        LoginInfo loginInfo = IAppState.Factory.build().getLoginInfo();
        if (loginInfo == null) {
            ToastUtils.showShort("请先登录");
            return;
        }
        // The wait dialog is shown before enqueue and closed in both onResponse and onFailure, so
        // every outcome removes it.
        WaitDialog.show(getContext(), "正在提交...");
        ApiService.Factory.getInstance().addAccount(loginInfo.getuId(), type, truename, account)
                .enqueue(new Callback<ResponseData<String>>() {
                    @Override
                    public void onResponse(Call<ResponseData<String>> call, Response<ResponseData<String>> response) {
                        WaitDialog.dismiss();
                        // Success requires an HTTP 2xx status, a non-null body and a status of 1.
                        // A 2xx reply with any other status falls to the else branch.
                        if (response.isSuccessful() && response.body() != null && response.body().getStatus() == 1) {
                            ToastUtils.showShort("添加成功");
                            // Clearing before dismiss means this instance opens empty next time.
                            // The callback runs last, after the dialog is closed.
                            etTruename.setText("");
                            etAccount.setText("");
                            dismiss();
                            if (dialogCallBack != null) {
                                dialogCallBack.dialogCallBack();
                            }
                        } else {
                            // An HTTP error leaves body() null, and a body without a message also
                            // gets the generic text.
                            String msg = response.body() != null ? response.body().getMsg() : null;
                            ToastUtils.showShort(TextUtils.isEmpty(msg) ? "添加失败!" : msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseData<String>> call, Throwable t) {
                        WaitDialog.dismiss();
                        // A network or parsing failure ends here, and the dialog stays open so the
                        // user can resubmit.
                        ToastUtils.showShort("添加失败!");
                    }
                });
    }

    /**
     * Implemented by the screen that opens the dialog; it is called only after an account has been
     * saved.
     */
    public interface DialogCallBack {
        void dialogCallBack();
    }
}
