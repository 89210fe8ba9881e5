/*
 * Edits the user's shipping address: on open it fetches the saved name, phone and address and
 * fills the three fields, and the save button validates them and sends them back. Loading uses an
 * anonymous callback with tag 0, while saving uses the activity itself as callback with tag 1, so
 * the onSuccess and onError below handle only the save reply. The activity calls finish only after
 * a save reply with status 1.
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
import com.torvolin.app.model.ResultItem;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lljjcoder.citylist.Toast.ToastUtils;

public class ShippingAddressActivity extends BaseActivity implements RequestCallback {

    @ViewInject(2131362616)
    Toolbar toolbar;
    @ViewInject(2131362618)
    TextView titleTv;
    @ViewInject(R.id.id_address_name)
    EditText nameEt;
    @ViewInject(R.id.id_address_mobile)
    EditText mobileEt;
    @ViewInject(R.id.id_address_address)
    EditText addressEt;
    /**
     * Hold the values from the last load, then the values read from the fields on save.
     */
    private String name;
    private String mobile;
    private String address;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shipping_address;
    }

    @Override
    public Toolbar getToolBar() {
        return toolbar;
    }

    @Override
    public void initTitle() {
        titleTv.setText("收货地址");
    }

    @Override
    public void initView() {
        // A failed load leaves the fields as they are and shows the server's msg or the error
        // text.
        HttpManager.address(this, 0, new RequestCallback() {
            @Override
            public void onSuccess(int type, ResultItem resultItem) {
                if (1 == resultItem.getIntValue("status")) {
                    ResultItem data = resultItem.getItem("data");
                    name = data.getString("receive_name");
                    mobile = data.getString("receive_mobile");
                    address = data.getString("receive_add");
                    nameEt.setText(name);
                    mobileEt.setText(mobile);
                    addressEt.setText(address);
                } else {
                    ToastUtils.showShortToast(ShippingAddressActivity.this, resultItem.getString("msg"));
                }
            }

            @Override
            public void onError(int type, String error) {
                ToastUtils.showShortToast(ShippingAddressActivity.this, error);
            }
        });
    }

    @OnClick({R.id.id_address_save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_address_save:
                // Values are read fresh from the fields, so edits made after loading are what get
                // sent.
                name = nameEt.getText().toString();
                mobile = mobileEt.getText().toString();
                address = addressEt.getText().toString();
                // Checked in order name, mobile, address, and the first empty one stops the save;
                // whitespace-only text is not empty for TextUtils.isEmpty, so a single space
                // passes.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShortToast(this, "姓名不能为空");
                    return;
                }
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.showShortToast(this, "手机号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(address)) {
                    ToastUtils.showShortToast(this, "地址不能为空");
                    return;
                }
                HttpManager.editAddress(this, 1, this, name, mobile, address);
                break;
        }
    }

    @Override
    public void onSuccess(int type, ResultItem resultItem) {
        // Any status other than 1 keeps the screen open with the user's input in place for another
        // try.
        if (1 == resultItem.getIntValue("status")) {
            ToastUtils.showShortToast(this, "保存成功");
            finish();
        } else {
            ToastUtils.showShortToast(ShippingAddressActivity.this, resultItem.getString("msg"));
        }
    }

    @Override
    public void onError(int type, String error) {
        ToastUtils.showShortToast(this, error);
    }
}
