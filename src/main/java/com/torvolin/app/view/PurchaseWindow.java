/*
 * Payment popup that shows a price and a description. It lets the user switch between two payment
 * methods and reports the choice to a PurchaseCallback as a numeric code. The constructor only
 * prepares the window; callers fill it with setDatas and show it. The choice is held both in
 * purchaseType and in the two indicator images, and onClick keeps them in step.
 */
package com.torvolin.app.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torvolin.app.R;
import com.torvolin.app.ft.model.PurchaseCallback;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class PurchaseWindow extends PopupWindow {
    private Context context;
    private View rootView;

    @ViewInject(R.id.desc)
    TextView desc;
    @ViewInject(R.id.price)
    TextView priceTxt;
    @ViewInject(R.id.alipaySelFunc)
    ImageView alipaySelFunc;
    @ViewInject(R.id.wechatSelFunc)
    ImageView wechatSelFunc;
    /**
     * Starts as "alipay", which matches the indicators that setDatas marks as selected.
     */
    private String purchaseType = "alipay";
    private PurchaseCallback callback;


    public PurchaseWindow(Context context, PurchaseCallback callback) {
        super(context);
        this.context = context;
        this.callback = callback;
        // showWind sets up and inflates the popup but does not display it.
        showWind();
    }

    public void showWind() {
        setBackgroundDrawable(new ColorDrawable(-1));
        setAnimationStyle(R.style.PopupAnimation);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Because a background drawable is set, allowing outside touches lets a tap outside close
        // the popup.
        setOutsideTouchable(true);
        rootView = LayoutInflater.from(context)
                .inflate(R.layout.window_purchase, null);

        setContentView(rootView);
        // Runs after setContentView so the @ViewInject fields and the @OnClick handler bind to the
        // inflated views.
        ViewUtils.inject(this, rootView);
    }


    /**
     * Appends fixed unit suffixes, so "30" becomes "30元". It also resets the indicators to show
     * the first method as selected (szfxz selected, kzfsz not).
     */
    public void setDatas(String priceTxt, String descTxt) {
        this.priceTxt.setText(priceTxt + "元");
        this.desc.setText(descTxt + "抖吧币");
        alipaySelFunc.setBackgroundResource(R.drawable.szfxz);
        wechatSelFunc.setBackgroundResource(R.drawable.kzfsz);
    }

    @OnClick({R.id.confrimPurchase, R.id.addWchatGroup, R.id.addAlipayGroup, R.id.purchaseCancel})
    public void onClick(View v) {
        switch (v.getId()) {
            // Swaps the indicator images and records the method. The first method's case below
            // mirrors this one.
            case R.id.addWchatGroup:
                alipaySelFunc.setBackgroundResource(R.drawable.kzfsz);
                wechatSelFunc.setBackgroundResource(R.drawable.szfxz);
                purchaseType = "wechat";
                break;
            case R.id.addAlipayGroup:
                alipaySelFunc.setBackgroundResource(R.drawable.szfxz);
                wechatSelFunc.setBackgroundResource(R.drawable.kzfsz);
                purchaseType = "alipay";
                break;
            // Maps "alipay" to 1 and "wechat" to 2. The window stays open after confirming.
            case R.id.confrimPurchase:
                if (purchaseType == "alipay") {
                    callback.onClick(1);
                }
                if (purchaseType == "wechat") {
                    callback.onClick(2);
                }
                break;
            case R.id.purchaseCancel:
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
