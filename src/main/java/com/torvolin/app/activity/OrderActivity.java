/*
 * Builds the order confirmation for one item passed in by the caller, lets the user pick a
 * quantity, and submits the order. initView reads the MerchandiseModel, fills the item views,
 * wires the quantity buttons that keep num and the total in step, and starts the address query.
 * onResume runs the same query again, so the contact and address lines show the latest saved
 * address. Submit checks the remark and the address fields, then sends payOrder, and moves to
 * OrderFinishedActivity only when the status is 1.
 */
package com.torvolin.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.torvolin.app.BaseActivity;
import com.torvolin.app.R;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.model.MerchandiseModel;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.utils.ImageLoader;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lljjcoder.citylist.Toast.ToastUtils;

public class OrderActivity extends BaseActivity {
    @ViewInject(R.id.id_toolbar_title)
    TextView titleTv;
    @ViewInject(R.id.toolbar)
    Toolbar toolbar;
    @ViewInject(R.id.ll_address)
    LinearLayout llAddress;
    @ViewInject(R.id.et_nameAndPhone)
    TextView etNameAndPhone;
    @ViewInject(R.id.et_address)
    TextView etAddress;
    @ViewInject(R.id.iv_address)
    ImageView ivAddress;
    @ViewInject(R.id.id_order_iv)
    ImageView imageView;
    @ViewInject(R.id.id_order_nameTv)
    TextView nameTv;
    @ViewInject(R.id.id_order_moneyTv)
    TextView moneyTv;
    @ViewInject(R.id.id_order_attribute)
    TextView attributeTv;
    @ViewInject(R.id.id_order_num)
    TextView numTv;
    @ViewInject(R.id.id_order_sub)
    TextView subTv;
    @ViewInject(R.id.id_order_add)
    TextView addTv;
    @ViewInject(R.id.id_order_totalTv)
    TextView totalTv;
    @ViewInject(R.id.id_order_submit)
    TextView submitTv;
    @ViewInject(R.id.et_remarks)
    EditText etRemarks;

    /**
     * The item being ordered, set once from the "bean" extra; both the total and the order request
     * read its price and ID.
     */
    private MerchandiseModel model;
    /**
     * Quantity to order, never below 1: the minus button refuses to go lower, and the plus button
     * has no upper bound.
     */
    private int num = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    public void initView() {
        // Both the address row and its icon open ShippingAddressActivity without waiting for a
        // result; onResume reloads the address when the user comes back.
        llAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OrderActivity.this, ShippingAddressActivity.class);
                startActivity(intent);
            }
        });
        ivAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OrderActivity.this, ShippingAddressActivity.class);
                startActivity(intent);
            }
        });

        // The caller must put a MerchandiseModel into the extras under "bean"; this screen reads
        // it with no fallback.
        Bundle bundle = getIntent().getExtras();
        model = (MerchandiseModel) bundle.get("bean");
        ImageLoader.loadImage(this, model.getMerchandiseLogo(), imageView);
        nameTv.setText(model.getMerchandiseName());
        moneyTv.setText(model.getMerchandiseMoney() + "");
        attributeTv.setText(model.getAttribute());
        numTv.setText(num + "");
        subTv.setOnClickListener(view -> {
            // At num 1 the minus press only shows a toast, and the count and total stay unchanged.
            if (num > 1) {
                num--;
                numTv.setText(num + "");
                // The total is recomputed as num times the unit price on every change; with a
                // price of 25, going from 3 to 2 shows 50.
                totalTv.setText((num * model.getMerchandiseMoney()) + "");
            } else {
                ToastUtils.showShortToast(this, "兑换数量最小为1");
            }
        });

        addTv.setOnClickListener(view -> {
            num++;
            numTv.setText(num + "");
            totalTv.setText((num * model.getMerchandiseMoney()) + "");
        });
        // Sets the starting total, which equals the unit price because num starts at 1.
        totalTv.setText((num * model.getMerchandiseMoney()) + "");

        submitTv.setOnClickListener(view -> {
            // the remark is read when submitting so the typed text is sent
            String textRemarks = etRemarks.getText().toString();
            // An empty remark is allowed; a remark is rejected only above 100 characters, so
            // exactly 100 passes.
            if (!TextUtils.isEmpty(textRemarks)) {
                if (textRemarks.length() > 100) {
                    ToastUtils.showShortToast(this, "订单留言100个字符以内.");
                    return;
                }
            }
            String nameAndPhone = etNameAndPhone.getText().toString();
            String address = etAddress.getText().toString();
            // queryAddress fills these fields, so submit is refused until an address has loaded.
            // They are only checked here: the request below carries just the item ID, quantity and
            // remark.
            if (TextUtils.isEmpty(nameAndPhone) || TextUtils.isEmpty(address)) {
                ToastUtils.showLongToast(this, "请填写联系人和收货地址.");
                return;
            }

            HttpManager.payOrder(this, -1, model.getMerchandiseID(),num,textRemarks, new RequestCallback() {
                @Override
                public void onSuccess(int method, ResultItem result) {
                    // On a status other than 1 the user stays on this screen and sees the server's
                    // msg. On success the finished screen replaces this one, so back does not
                    // return to the submitted order.
                    if (1 != result.getIntValue("status")) {
                        ToastUtils.showLongToast(OrderActivity.this, result.getString("msg"));
                        return;
                    }
                    Intent intent = new Intent(OrderActivity.this, OrderFinishedActivity.class);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onError(int method, String desc) {
                    ToastUtils.showLongToast(OrderActivity.this, desc);
                }
            });
        });
        queryAddress();
    }

    @Override
    public void initTitle() {
        titleTv.setText("确定订单");
        toolbar.setNavigationOnClickListener(view -> {
            finish();
        });
    }

    @Override
    public Toolbar getToolBar() {
        return toolbar;
    }

    private void queryAddress() {
        HttpManager.address(this, 0, new RequestCallback() {
            @Override
            public void onSuccess(int method, ResultItem result) {
                // Shows the name and mobile joined by two spaces on one line. On a status other
                // than 1, or on an error, the fields keep whatever text they had.
                if (1 == result.getIntValue("status")) {
                    ResultItem dataItem = result.getItem("data");
                    String receiveName = dataItem.getString("receive_name");
                    String receiveMobile = dataItem.getString("receive_mobile");
                    String receiveAdd = dataItem.getString("receive_add");
                    etNameAndPhone.setText(receiveName + "  " + receiveMobile);
                    etAddress.setText(receiveAdd);
                } else {
                    ToastUtils.showShortToast(OrderActivity.this, result.getString("msg"));
                }
            }

            @Override
            public void onError(int method, String desc) {
                ToastUtils.showShortToast(OrderActivity.this, desc);
            }
        });
    }

    @Override
    protected void onResume() {
        // Re-queries the address each time the screen comes back to the front, for example after
        // the address screen closes.
        super.onResume();
        queryAddress();
    }
}
