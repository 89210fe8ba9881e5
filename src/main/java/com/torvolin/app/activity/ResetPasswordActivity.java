/*
 * Last step of a password reset: mobile and code arrive as intent extras, and the screen checks
 * the two new-password fields before sending all three with HttpManager.findPwd under request code
 * 0. A progress dialog is shown just before the request and hidden in both callbacks. On status 1
 * the new password is written to shared preferences and the screen closes. Otherwise the server
 * message is shown and the user can try again.
 */
package com.torvolin.app.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.torvolin.app.BaseActivity;
import com.torvolin.app.R;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.manager.SharedPreferencesManager;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.utils.DialogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lljjcoder.citylist.Toast.ToastUtils;

public class ResetPasswordActivity extends BaseActivity implements RequestCallback {

    @ViewInject(R.id.id_reset_pwdEt1)
    EditText editText1;
    @ViewInject(R.id.id_reset_pwdEt2)
    EditText editText2;
    @ViewInject(R.id.toolbar)
    Toolbar toolbar;
    @ViewInject(R.id.title)
    TextView titleTv;
    String mobile;
    String code;

    @Override
    public int getLayoutId() {
        // getStringExtra gives null for a missing extra, so mobile and code would then be sent as
        // null.
        mobile = getIntent().getStringExtra("mobile");
        code = getIntent().getStringExtra("code");
        return R.layout.activity_reset_pwd;
    }


    @Override
    public void initTitle() {
        titleTv.setText("重置密码");
    }

    @Override
    public Toolbar getToolBar() {
        return toolbar;
    }


    @OnClick({R.id.id_reset_bt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_reset_bt:
                String pwd1 = editText1.getText().toString();
                String pwd2 = editText2.getText().toString();

                // Checks stop at the first failure, in this order: empty first field, empty second
                // field, then a mismatch between the two.
                if (TextUtils.isEmpty(pwd1)) {
                    ToastUtils.showShortToast(this, "请输入密码");
                    return;
                }
                if (TextUtils.isEmpty(pwd2)) {
                    ToastUtils.showShortToast(this, "请输入确认密码");
                    return;
                }
                if (!pwd2.equals(pwd1)) {
                    ToastUtils.showShortToast(this, "两次输入密码不一样");
                    return;
                }
                // The dialog appears only once validation has passed, and both onSuccess and
                // onError hide it.
                DialogUtils.showProgressDialog(this);
                HttpManager.findPwd(this, 0, this, mobile, code, pwd1);

                break;

        }
    }

    @Override
    public void onSuccess(int requestCode, ResultItem object) {
        DialogUtils.hideProgressDialog();
        if (1 == object.getIntValue("status")) {
            ToastUtils.showShortToast(this, "密码修改成功");
            // The field is read again at reply time rather than reusing pwd1. It holds the same
            // value unless it was edited while the request was pending.
            SharedPreferencesManager.writeStringToPreferences("password", editText1.getText().toString());
            finish();
        } else {
            ToastUtils.showShortToast(this, object.getString("msg"));
        }
    }

    @Override
    public void onError(int requestCode, String msg) {
        DialogUtils.hideProgressDialog();
        ToastUtils.showShortToast(this, msg);
    }

    @Override
    public void initView() {

    }
}
