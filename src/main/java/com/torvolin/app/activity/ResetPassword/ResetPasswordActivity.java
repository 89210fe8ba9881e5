/*
 * Screen for setting a new password. It reads a mobile number and a code from the launching
 * intent, checks that the two password fields are filled and match, and hands a request carrying
 * the mobile, the new password and the code to the presenter. When the presenter calls back
 * through findPwd, it opens the login screen and closes itself. It registers with ActivityManager
 * in onCreate and removes itself in onDestroy.
 */
package com.torvolin.app.activity.ResetPassword;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvolin.app.R;
import com.torvolin.app.activity.LoginActivity;
import com.torvolin.app.base.AppBaseActivity;
import com.torvolin.app.common.ActivityManager;
import com.torvolin.app.entity.request.LoginByPassRequest;

public class ResetPasswordActivity extends AppBaseActivity<IResetPasswordPresenter> implements IResetPasswordView {

    private static final String TAG = "ResetPasswordActivity";
    @BindView(R.id.tv_title)
    TextView titleTv;

    @BindView(R.id.id_reset_pwdEt1)
    EditText editText1;

    @BindView(R.id.id_reset_pwdEt2)
    EditText editText2;

    String mobile;

    String code;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_reset_pwd);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.addActivity(this);
        Intent mIntent = getIntent();
        // Both extras are read once here and used only when the reset button builds its request;
        // an extra missing from the intent gives null.
        mobile = mIntent.getStringExtra("mobile");
        code = mIntent.getStringExtra("code");
        titleTv.setText("重置密码");
    }

    @Override
    protected IResetPasswordPresenter initPresenter() {
        return new ResetPasswordPresenter();
    }

    @OnClick({R.id.img_back, R.id.id_reset_bt})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.id_reset_bt:
                String pwd1 = editText1.getText().toString();
                String pwd2 = editText2.getText().toString();
                // The checks run in order and stop at the first failure, so with both fields empty
                // only the first message shows; "abc" and "abd" pass both emptiness checks and
                // stop at the mismatch.
                if (TextUtils.isEmpty(pwd1)) {
                    showMsg("请输入密码");
                    return;
                }

                if (TextUtils.isEmpty(pwd2)) {
                    showMsg("请再次输入新密码");
                    return;
                }

                // The comparison is exact, so "abc " and "abc" count as different.
                if (!pwd2.equals(pwd1)) {
                    showMsg("两次输入的密码不一致,请确认.");
                    return;
                }

                LoginByPassRequest request = new LoginByPassRequest();
                request.setUsername(mobile);
                request.setNewpwd(pwd1);
                request.setCode(code);

                // Nothing waits here; the outcome comes back later through findPwd(String).
                getPresenter().findPwd(request);
                break;
        }
    }

    @Override
    public void findPwd(String result) {
        // The result string is not read, so any success leads to the login screen.
        openActivity(new Intent(this, LoginActivity.class));
        finish();
    }


    @Override
    protected void onDestroy() {

        // Removing before super.onDestroy mirrors the registration made right after
        // super.onCreate.
        ActivityManager.removeActivity(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


}
