/*
 * Shows a sign-in popup that loads the user's sign-in config when it is built. The config fills
 * two counters and a six-column grid, and disables the sign button when today's entry is already
 * marked as signed. Pressing the sign button posts a sign-in and, on success, reloads the same
 * config. The close icon dismisses the popup. Both requests show a wait dialog on the context,
 * which must be a WelfareCenterActivity, and close it on success or error.
 */
package com.torvolin.app.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvolin.app.R;
import com.torvolin.app.activity.welfareCenter.WelfareCenterActivity;
import com.torvolin.app.adapter.SignAdapter;
import com.torvolin.app.api.ApiResult;
import com.torvolin.app.base.Helpers;
import com.torvolin.app.common.IAppState;
import com.torvolin.app.entity.request.CommonReq;
import com.torvolin.app.entity.result.SigninConfigModel;
import com.torvolin.app.entity.result.SigninConfigRlt;
import com.torvolin.app.interactor.IMineInteractor;
import com.torvolin.app.utils.TimeUtils;
import com.kongzue.dialog.v3.WaitDialog;
import com.torradex.app.basic.androidboot.task.NetworkCallRunnable;

import java.util.ArrayList;

public class SignWindow extends PopupWindow {
    private Context context;

    @BindView(R.id.tv_signin_bean_num)
    TextView tv_signin_bean_num;

    @BindView(R.id.tv_signin_num)
    TextView tv_signin_num;

    @BindView(R.id.gv_data)
    GridView gv_data;

    /**
     * This window owns the list and shares it with mSignAdapter, so the list is refilled in place
     * and the adapter notified rather than replaced.
     */
    private ArrayList<SigninConfigModel> mSigninConfigModels = new ArrayList<>();

    private SignAdapter mSignAdapter;

    @BindView(R.id.tv_sign)
    TextView tv_sign;

    @BindView(R.id.iv_close)
    ImageView iv_close;

    private IMineInteractor interceptor;


    public SignWindow(Context context) {
        super(context);
        interceptor = IMineInteractor.Factory.build();
        this.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_null));
        this.context = context;
        this.setAnimationStyle(R.style.PopupAnimation);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        View mView = LayoutInflater.from(context).inflate(R.layout.window_sign, null, false);
        this.setContentView(mView);
        // Binding must come before initView, which uses gv_data.
        ButterKnife.bind(this, mView);
        initView();

    }

    private void initView() {
        mSignAdapter = new SignAdapter(context, mSigninConfigModels);
        gv_data.setAdapter(mSignAdapter);
        gv_data.setNumColumns(6);
        // The config request starts from the constructor, so before any show call on this
        // instance.
        getSignConfig();
    }

    private void getSignConfig() {
        // Casts context, so building this window from any other kind of context throws
        // ClassCastException here.
        WaitDialog.show((WelfareCenterActivity) context, "正在请求，请稍后...");
        CommonReq commonReq = new CommonReq();
        commonReq.setUid(IAppState.Factory.build().getLoginInfo().getuId());
        Helpers.asyncHelper().executeTask(new NetworkCallRunnable<SigninConfigRlt>() {
            @Override
            public SigninConfigRlt doBackgroundCall() throws Throwable {
                ApiResult<SigninConfigRlt> mBaseRlt = interceptor.getSigninConfig(commonReq);
                // A null result, a non-zero code or missing data all become null, which onSuccess
                // treats as nothing to show.
                if (mBaseRlt != null && mBaseRlt.getCode() == 0 && mBaseRlt.getData() != null) {
                    return mBaseRlt.getData();
                }
                return null;
            }

            @Override
            public void onSuccess(SigninConfigRlt result) {
                WaitDialog.dismiss();
                if (result == null) {
                    return;
                }
                // Zero and negative bean counts both display as "0"; for example, -3 shows "0".
                if (result.getSignin_bean_num() > 0){
                    tv_signin_bean_num.setText(result.getSignin_bean_num() + "");
                }else {
                    tv_signin_bean_num.setText("0");
                }
                tv_signin_num.setText(result.getSignin_num()+"");
                mSigninConfigModels.clear();
                mSigninConfigModels.addAll(result.getSignin_config_list());
                mSignAdapter.notifyDataSetChanged();

                long currentTime = System.currentTimeMillis();
                // Finds today's entry by formatting the current time as yyyy-MM-dd and comparing
                // it with each entry's date string. Only status "1" on that entry disables the
                // button. If no entry matches, the button keeps whatever state it had.
                for (SigninConfigModel mSigninConfigModel : mSigninConfigModels){
                    if (TimeUtils.timeFormat(currentTime, "yyyy-MM-dd").equals(mSigninConfigModel.getDatestr())
                            && mSigninConfigModel.getStatus().equals("1")){
                        tv_sign.setText("今日已签到");
                        tv_sign.setEnabled(false);
                        break;
                    }

                }

            }

            @Override
            public void onError(Throwable tr) {
                // An error only closes the dialog, and the counters and grid keep their previous
                // content.
                WaitDialog.dismiss();
            }
        });
    }

    @OnClick({R.id.iv_close, R.id.tv_sign})
    public void onClick(View v) {
        // Both bound views route here, and the view id picks the action.
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_sign:
                signin();
                break;
        }
    }

    private void signin() {
        WaitDialog.show((WelfareCenterActivity) context, "正在请求，请稍后...");
        CommonReq commonReq = new CommonReq();
        commonReq.setUid(IAppState.Factory.build().getLoginInfo().getuId());
        Helpers.asyncHelper().executeTask(new NetworkCallRunnable<Boolean>() {
            @Override
            public Boolean doBackgroundCall() throws Throwable {
                // Only code 0 counts as a successful sign-in.
                return interceptor.signin(commonReq).getCode() == 0;
            }

            @Override
            public void onSuccess(Boolean signed) {
                WaitDialog.dismiss();
                // A sign-in reloads the config to refresh the counts and grid.
                if (signed) {
                    // getSignConfig opens its own wait dialog, and the button is disabled right
                    // away rather than waiting for the reloaded list to mark today.
                    getSignConfig();
                    tv_sign.setText("今日已签到");
                    tv_sign.setEnabled(false);
                }
            }

            @Override
            public void onError(Throwable tr) {
                // A failed request leaves the button enabled, so the user can try again.
                WaitDialog.dismiss();
            }
        });
    }

}
