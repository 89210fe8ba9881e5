/*
 * Shows the logged-in user's saved delivery addresses in a list and lets the user pick one to
 * return to the caller, delete one after a confirmation dialog, or add one through a form dialog.
 * Every change is sent to the presenter, and when it reports success through delAddress or
 * newAddress the activity calls loadData again instead of editing the list locally. getAddress
 * then refills addressItems in place, and the adapter and the item-click handler both read that
 * one list. Each request carries the uid from loginInfo.
 */
package com.torvolin.app.activity.addressManage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvolin.app.R;
import com.torvolin.app.base.AppBaseActivity;
import com.torvolin.app.common.ActivityManager;
import com.torvolin.app.common.AppUtils;
import com.torvolin.app.common.IAppState;
import com.torvolin.app.entity.LoginInfo;
import com.torvolin.app.entity.request.VideoDeleteReq;
import com.torvolin.app.entity.result.AddressItem;
import com.torvolin.app.view.CustomizeDialog;
import com.torvolin.app.view.CustomizeDialogData;
import com.kongzue.dialog.v3.CustomDialog;

import java.util.ArrayList;

public class AddressManageActivity extends AppBaseActivity<IAddressManagePresenter> implements IAddressManageView {
    private static final String TAG = "AddressManageActivity";
    @BindView(R.id.tv_title) TextView tv_title;
    @BindView(R.id.tv_title_right) TextView tv_title_right;
    @BindView(R.id.lv_address) ListView lvAddress;
    private Display display;
    private AddressAdapter pad;
    /**
     * Read once when the activity is constructed; its uid is sent with the load, delete and add
     * requests.
     */
    private LoginInfo loginInfo = IAppState.Factory.build().getLoginInfo();
    /**
     * Backing list for the adapter and for item clicks. It is cleared and refilled in place, so a
     * row position always indexes the same data the list shows.
     */
    private ArrayList<AddressItem> addressItems = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_address);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed again in onDestroy.
        ActivityManager.addActivity(AddressManageActivity.this);
        tv_title.setText("收货地址");
        tv_title_right.setText("+ 新增");
        display = this.getWindowManager().getDefaultDisplay();
        pad = new AddressAdapter();
        lvAddress.setAdapter(pad);
        // A tap returns the chosen address to the caller as the "addressItem" extra with RESULT_OK
        // and closes the screen. The position indexes addressItems, which is the list the adapter
        // draws from.
        lvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent it = new Intent();
                it.putExtra("addressItem", (Parcelable) addressItems.get(position));
                setResult(RESULT_OK, it);
                finish();
            }
        });
        // Rows appear only after the presenter answers through getAddress; until then the list is
        // empty.
        loadData();
    }

    /**
     * Sends a request with only the uid set to fetch the list. It runs at start-up and again after
     * each successful add or delete.
     */
    private void loadData() {
        VideoDeleteReq vdr = new VideoDeleteReq();
        vdr.setUid(loginInfo.getuId());
        getPresenter().getAddress(vdr);
    }

    @Override
    protected IAddressManagePresenter initPresenter() {
        return new AddressManagePresenter();
    }

    @OnClick({R.id.img_back, R.id.tv_title_right})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_title_right:
                newAddress();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.removeActivity(AddressManageActivity.this);
    }

    /**
     * The server message is ignored; the whole list is reloaded so it matches the server.
     */
    @Override
    public void delAddress(String msg) {
        loadData();
    }

    @Override
    public void getAddress(ArrayList<AddressItem> items) {
        // Clearing first means a null or empty result leaves an empty list rather than stale rows.
        addressItems.clear();
        if (null != items && items.size() > 0) {
            addressItems.addAll(items);
        }
        pad.notifyDataSetChanged();
    }

    @Override
    public void newAddress(String msg) {
        loadData();
    }

    class AddressAdapter extends BaseAdapter {
        private LayoutInflater lif;

        public AddressAdapter() {
            super();
            this.lif = LayoutInflater.from(AddressManageActivity.this);
        }


        @Override
        public int getCount() {
            return addressItems.size();
        }

        @Override
        public Object getItem(int position) {
            return addressItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, so they change whenever the list is reloaded.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            // A recycled row reuses the holder stored in its tag, so the four lookups run only
            // when a row is first inflated.
            if (convertView == null) {
                convertView = lif.inflate(R.layout.item_address, parent, false);
                vh = new ViewHolder(convertView);
                vh.tvName = convertView.findViewById(R.id.tv_name);
                vh.tvPhone = convertView.findViewById(R.id.tv_phone);
                vh.tvAddress = convertView.findViewById(R.id.tv_address);
                vh.tvDel = convertView.findViewById(R.id.tv_delete);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            final AddressItem addressItem = addressItems.get(position);
            vh.tvName.setText(addressItem.getName());
            vh.tvPhone.setText(addressItem.getPhone());
            vh.tvAddress.setText(addressItem.getAddr());
            // The flag is compared case-insensitively, so "y" and "Y" both mark the common address
            // in orange. Both branches set every color because a recycled row would otherwise keep
            // the colors of the item it showed before.
            if (addressItem.getCommon().toUpperCase().equals("Y")) {
                vh.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
                vh.tvPhone.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
                vh.tvAddress.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
            } else {
                vh.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.color_3D424D));
                vh.tvPhone.setTextColor(ContextCompat.getColor(mContext, R.color.color_3D424D));
                vh.tvAddress.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF666e80));
            }
            // The listener is replaced on every bind, so a recycled row deletes the item it now
            // shows. It only opens the confirmation dialog.
            vh.tvDel.setOnClickListener(v -> doDelete(addressItem.getId()));
            return convertView;
        }

        class ViewHolder {
            public ViewHolder(View convertView) {
            }

            TextView tvName;
            TextView tvPhone;
            TextView tvAddress;
            TextView tvDel;
        }
    }

    /**
     * Nothing is sent unless the user confirms; the request carries the uid plus this address id
     * in the ids field.
     */
    private void doDelete(final String id) {
        CustomizeDialogData csdd = new CustomizeDialogData();
        csdd.setTitle("确认删除当前地址吗?");
        csdd.setCancel("取消");
        csdd.setOk("确定删除");
        csdd.setOnYesOnclickListener(new CustomizeDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                VideoDeleteReq vdr = new VideoDeleteReq();
                vdr.setUid(loginInfo.getuId());
                vdr.setIds(id);
                getPresenter().delAddress(vdr);
            }
        });
        showNewAlertMsg(csdd);
    }

    /**
     * Opens the add form. Cancel only dismisses it, and OK validates the fields before anything is
     * sent.
     */
    private void newAddress() {
        CustomDialog.show(mContext, R.layout.dialog_shdz, new CustomDialog.OnBindView() {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                final EditText etName = v.findViewById(R.id.etName);
                final EditText etPhone = v.findViewById(R.id.etPhone);
                final EditText etAddress = v.findViewById(R.id.etAddress);
                final Switch aSwitch = v.findViewById(R.id.switch1);
                v.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });
                v.findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String name = etName.getText().toString();
                        String phone = etPhone.getText().toString();
                        String address = etAddress.getText().toString();
                        // Limits are name 1–50, phone 1–50 and address 1–200 characters, checked
                        // in that order. The first bad field shows a toast and returns with the
                        // dialog still open; for example, an empty name stops before the phone is
                        // checked.
                        if (TextUtils.isEmpty(name) || name.length() > 50) {
                            AppUtils.centerToast("请正确填写收货人姓名.");
                            return;
                        }
                        if (TextUtils.isEmpty(phone) || phone.length() > 50) {
                            AppUtils.centerToast("请正确填写收货人手机号.");
                            return;
                        }
                        if (TextUtils.isEmpty(address) || address.length() > 200) {
                            AppUtils.centerToast("请正确填写收货人地址.");
                            return;
                        }
                        final AddressItem ai = new AddressItem();
                        ai.setUid(loginInfo.getuId());
                        ai.setName(name);
                        ai.setPhone(phone);
                        ai.setAddr(address);
                        // A checked switch stores "Y", which the adapter shows in orange.
                        ai.setCommon(aSwitch.isChecked() ? "Y" : "N");
                        getPresenter().newAddress(ai);
                        // The dialog closes as soon as the request is handed to the presenter. The
                        // list updates later, when newAddress(String) triggers a reload.
                        dialog.doDismiss();
                    }
                });
            }
        });
    }
}
