/*
 * Shows the wallet screen: cash balance, diamond count and number of card accounts. onCreate
 * registers the page with ActivityManager, prepares the two eye icons and asks the presenter for
 * wallet and card data with the logged-in user's id. onDestroy unregisters the page. Results
 * arrive in myWallet and myKabao and fill the text views. Taps open the recharge or account pages,
 * close the page, or toggle masking of the balance using opend and zijin.
 */
package com.torvolin.app.activity.videoHistory.wallet;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvolin.app.R;
import com.torvolin.app.activity.payAccount.PayAccountActivity;
import com.torvolin.app.activity.rechargeCoins.RechargeCoinsActivity;
import com.torvolin.app.base.AppBaseActivity;
import com.torvolin.app.common.ActivityManager;
import com.torvolin.app.common.IAppState;
import com.torvolin.app.entity.result.KaBaoRlt;
import com.torvolin.app.entity.result.MyWalletRlt;

public class MyWalletActivity extends AppBaseActivity<IMyWalletPresenter> implements IMyWalletView {
    private static final String TAG = "MyWalletActivity";
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.tv_zijin)
    TextView tv_zijin;
    @BindView(R.id.tv_doubabi)
    TextView tv_doubabi;
    @BindView(R.id.tv_kabao)
    TextView tv_kabao;
    @BindView(R.id.tv_money_tip)
    TextView tv_money_tip;

    /**
     * Eye icons for the visible and masked states; onCreate sets their bounds because
     * setCompoundDrawables draws with the bounds already set.
     */
    private Drawable dwOpen, dwClose;
    /**
     * True while the balance is shown in plain figures; each tap on tv_money_tip flips it.
     */
    private boolean opend = true;
    /**
     * Last positive balance received, used to restore the text after unmasking; a zero or negative
     * result does not update it.
     */
    private double zijin = 0.0;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_mywallet);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityManager.addActivity(this);

        titleTv.setText("我的钱包");

        dwOpen = ContextCompat.getDrawable(getContext(), R.mipmap.pw_icon_eyeopen);
        dwClose = ContextCompat.getDrawable(getContext(), R.mipmap.pw_icon_eyeclose);
        dwOpen.setBounds(0, 0, dwOpen.getMinimumWidth(), dwOpen.getMinimumHeight());
        dwClose.setBounds(0, 0, dwClose.getMinimumWidth(), dwClose.getMinimumHeight());

        loadData();
    }

    private void loadData() {

        // Each result fills only its own views, so it does not matter which of the two requests
        // answers first.
        getPresenter().myWallet(IAppState.Factory.build().getLoginInfo().getuId());
        getPresenter().myKabao(IAppState.Factory.build().getLoginInfo().getuId());
    }

    @Override
    protected IMyWalletPresenter initPresenter() {
        return new MyWalletPresenter();
    }

    @OnClick({R.id.tv_money_tip,
            R.id.tv_zijin,
            R.id.tv_doubabi,
            R.id.tv_kabao,
            R.id.img_back})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_doubabi: {
                Intent intent = new Intent(MyWalletActivity.this, RechargeCoinsActivity.class);
                openActivity(intent);
            }
            break;
            case R.id.tv_kabao: {
                Intent intent = new Intent(MyWalletActivity.this, PayAccountActivity.class);
                openActivity(intent);
            }
            break;
            case R.id.img_back: {
                finish();
            }
            break;

            // Example: with a balance of 12.5, the first tap sets the closed eye and shows ******,
            // and the next tap restores the open eye and the text 12.5.
            case R.id.tv_money_tip: {
                if (opend) {
                    opend = false;
                    tv_money_tip.setCompoundDrawables(null, null, dwClose, null); //设置右图标
                    tv_zijin.setText("******");
                } else {
                    opend = true;
                    tv_money_tip.setCompoundDrawables(null, null, dwOpen, null); //设置右图标
                    tv_zijin.setText(zijin + "");
                }
            }
            break;

        }
    }

    @Override
    protected void onDestroy() {
        ActivityManager.removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void myWallet(MyWalletRlt result) {
        if (result != null) {
            if (result.getMoney() > 0) {
                // The assignment inside the expression both stores the balance and shows it, so
                // 12.5 becomes the text 12.5.
                tv_zijin.setText((zijin = result.getMoney()) + "");
            } else {
                // A zero or negative balance is shown as 0.00 and leaves zijin unchanged.
                tv_zijin.setText("0.00");
            }

            // The diamond value can be null; in that case the previous text stays in place.
            if (result.getDiamond() != null) {
                tv_doubabi.setText(result.getDiamond() + "");
            }
        }

    }

    @Override
    public void myKabao(KaBaoRlt result) {
        if (result != null) {
            // Shows how many accounts the result has, so three accounts give 3; a null or empty
            // list keeps the current text.
            if (result.getAccount() != null && result.getAccount().size() > 0) {
                tv_kabao.setText(result.getAccount().size() + "");
            }

        }

    }


    @Override
    protected void onResume() {
        super.onResume();

    }

}
