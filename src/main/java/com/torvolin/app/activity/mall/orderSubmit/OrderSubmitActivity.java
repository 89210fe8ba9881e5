/*
 * Order confirmation screen for exchanging one Goods item for coins; the item comes in the intent
 * as the "goods" parcelable. onCreate shows the goods details and requests the user's addresses.
 * getAddress then picks a default into addrId and the two address labels, and a result from
 * AddressManageActivity can replace it. The plus button refuses to pass the goods stock, the minus
 * button never goes below 1, and the total is shown as coin times num. Confirming checks the coin
 * balance, checkSubmit and stock, then asks for confirmation and either calls duihuan to send the
 * GoodsOrder or prompts to add an address. A successful order opens OrdersSuccessActivity and
 * closes this screen.
 */
package com.torvolin.app.activity.mall.orderSubmit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvolin.app.R;
import com.torvolin.app.activity.addressManage.AddressManageActivity;
import com.torvolin.app.base.AppBaseActivity;
import com.torvolin.app.common.ActivityManager;
import com.torvolin.app.common.AppUtils;
import com.torvolin.app.common.IAppState;
import com.torvolin.app.entity.LoginInfo;
import com.torvolin.app.entity.request.GoodsOrder;
import com.torvolin.app.entity.request.OrderItem;
import com.torvolin.app.entity.request.VideoDeleteReq;
import com.torvolin.app.entity.result.AddressItem;
import com.torvolin.app.entity.result.Goods;
import com.kongzue.dialog.v3.CustomDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.torradex.app.basic.androidboot.utils.PicassoImageHelper;

import java.util.ArrayList;

/**
 * @Description:确认订单
 */
public class OrderSubmitActivity extends AppBaseActivity<IOrderSubmitPresenter> implements IOrderSubmitView {
    private static final String TAG = "OrderSubmitActivity";
    /**
     * Read once at construction; loadAddress and duihuan read its uId, and duihuan parses it as an
     * int.
     */
    private LoginInfo loginInfo = IAppState.Factory.build().getLoginInfo();


    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.tv_location_user)
    TextView tv_location_user;
    @BindView(R.id.iv_cover)
    RoundedImageView iv_cover;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_t1_coin)
    TextView tv_t1_coin;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_zfje)
    TextView tv_zfje;

    /**
     * Addresses from the last getAddress callback; confirming goes to duihuan only when this is
     * non-empty, otherwise to checkAddress.
     */
    private ArrayList<AddressItem> addressItems = new ArrayList<>();

    /**
     * Id of the address sent with the order. It stays null until getAddress or an address pick
     * sets it, and a null or zero value makes getAddress fall back to the first address.
     */
    private Integer addrId;

    /**
     * Chosen quantity, starting at 1; it is re-read from tv_num before each step and multiplied by
     * the goods coin for every total shown or sent. Example: coin 50 and num 3 give 150.
     */
    private int num = 1;

    /**
     * Goods from the launching intent; initData runs only when it is present, and the click
     * handlers dereference it, so they need it set.
     */
    private Goods goods;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_order_submit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound views are used right after this call, so the layout and bindings must be ready
        // once it returns.
        super.onCreate(savedInstanceState);
        ActivityManager.addActivity(this);

        tv_title.setText("确认订单");

        // getParcelableExtra yields null when there is no "goods" extra; goods then stays null and
        // initData is skipped.
        if (getIntent() != null) {
            goods = getIntent().getParcelableExtra("goods");
        }

        if (goods != null) {
            initData();
        }

        // Address loading runs whether or not goods was found.
        loadAddress();

    }

    /**
     * Shows the goods: the first logs entry as the cover, the name or "..." when empty, and the
     * unit coin price. The total label is set to the unmultiplied coin, which matches the starting
     * quantity of 1.
     */
    private void initData() {
        if (!TextUtils.isEmpty(goods.getLogs())) {
            // Example: logs "a.jpg,b.jpg" shows only a.jpg.
            String[] images = goods.getLogs().split(",");
            new PicassoImageHelper(this).displayImage(images[0], iv_cover);
        }

        tvContent.setText(TextUtils.isEmpty(goods.getName()) ? "..." : goods.getName());
        tv_t1_coin.setText(goods.getCoin() + "");
        tv_zfje.setText("支付金额:" + goods.getCoin() + "金币");
    }

    /**
     * Requests the user's addresses through the presenter; the request carries only the uid, and
     * the answer arrives in getAddress.
     */
    private void loadAddress() {
        VideoDeleteReq deleteReq = new VideoDeleteReq();
        deleteReq.setUid(loginInfo.getuId());
        getPresenter().getAddress(deleteReq);
    }

    @Override
    protected IOrderSubmitPresenter initPresenter() {
        return new OrderSubmitPresenter();
    }


    /**
     * One handler for all five bound clicks; each case re-reads the count from tv_num and the
     * fields instead of caching it.
     */
    @OnClick({R.id.img_back, R.id.tv_jian, R.id.tv_jia, R.id.tv_location, R.id.tv_qrdd})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                closed();
                break;
            case R.id.tv_jia:
                // Plus: parses the shown count and raises it by one only if the result stays
                // within goods.getQty(), then updates the count and the total; otherwise a
                // stock-exceeded toast shows. Example: qty 3 and shown 3 gives 4 > 3, so the toast
                // shows and num stays 3.
                if (!TextUtils.isEmpty(tv_num.getText().toString())) {
                    num = Integer.parseInt(tv_num.getText().toString());
                    if (num + 1 <= goods.getQty()) {
                        ++num;
                        tv_num.setText(String.valueOf(num));
                        tv_zfje.setText("支付金额:" + goods.getCoin() * num + "金币");
                    } else {
                        AppUtils.centerToast("超过商品库存拉!");
                    }
                }
                break;
            case R.id.tv_jian:
                // Minus: lowers the count but never below 1. The total below is refreshed even
                // when the text was empty, using the last num.
                if (!TextUtils.isEmpty(tv_num.getText().toString())) {
                    num = Integer.parseInt(tv_num.getText().toString());
                    if (num > 1) {
                        --num;
                    } else {
                        num = 1;
                    }
                    tv_num.setText(String.valueOf(num));
                }
                // Example: coin 50 and a shown count of 2 give num 1 and a total of 50.
                tv_zfje.setText("支付金额:" + goods.getCoin() * num + "金币");
                break;
            case R.id.tv_location:
                // onActivityResult checks for request code 0x98 before it accepts the picked
                // address.
                startActivityForResult(new Intent(getContext(), AddressManageActivity.class), 0x98);
                break;
            case R.id.tv_qrdd:
                // The balance check is skipped when no center result is cached; otherwise the
                // cached coin must cover coin * num. Example: a balance of 120 with goods coin 50
                // and num 3 needs 150, so the order stops here.
                if (IAppState.Factory.build().getMyCenterRlt() != null) {
                    if (IAppState.Factory.build().getMyCenterRlt().getCoin() < goods.getCoin() * num) {
                        AppUtils.centerToast("金币不足,无法兑换.");
                        return;
                    }
                }
                // checkSubmit must pass and num must not exceed stock before the confirmation
                // dialog is shown.
                boolean checked = checkSubmit();
                if (checked) {
                    if (num > goods.getQty()) {
                        AppUtils.centerToast("兑换数量超过商品库存拉,无法兑换!");
                        return;
                    }
                    // The dialog names the total. On OK the order is placed only when at least one
                    // address is loaded; otherwise the add-address prompt replaces this dialog.
                    CustomDialog.show(mContext, R.layout.dialog_tips, new CustomDialog.OnBindView() {
                        @Override
                        public void onBind(CustomDialog dialog, View v) {
                            ((TextView) v.findViewById(R.id.tv_tips)).setText("确定要花 " + (goods.getCoin() * num) + " 个金币兑换本商品吗?");
                            v.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.doDismiss();
                                }
                            });
                            v.findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (addressItems != null && addressItems.size() != 0) {
                                        duihuan();
                                        dialog.doDismiss();
                                    } else {
                                        checkAddress();
                                        dialog.doDismiss();
                                    }
                                }
                            });
                        }
                    });
                }
                break;
        }


    }

    /**
     * Asks the user to add an address. Accepting opens AddressManageActivity with a plain start,
     * not for a result, and closes this screen, so the order has to be started again afterwards.
     */
    private void checkAddress() {
        CustomDialog.show(mContext, R.layout.dialog_tips, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                ((TextView) v.findViewById(R.id.tv_tips)).setText("兑换商品需要添加配送地址,去添加?");
                v.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });
                v.findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getContext(), AddressManageActivity.class));
                        dialog.doDismiss();
                        finish();
                    }
                });
            }
        });
    }

    /**
     * Builds an order with one goods line. The order carries the uid as an int, the total coin,
     * num and addrId, and its detail list holds a single OrderItem with the unit coin, goods id,
     * quantity num and name. Example: coin 50 and num 2 give order coin 100 and an item with coin
     * 50 and qty 2.
     */
    private void duihuan() {
        GoodsOrder goodsOrder = new GoodsOrder();
        // Integer.parseInt throws NumberFormatException if uId is not a plain integer string.
        goodsOrder.setUid(Integer.parseInt(loginInfo.getuId()));
        goodsOrder.setCoin(goods.getCoin() * num);
        goodsOrder.setNumber(num);
        goodsOrder.setAddrId(addrId);

        ArrayList<OrderItem> tempList = new ArrayList<>();
        OrderItem orderItem = new OrderItem();
        orderItem.setCoin(goods.getCoin());
        orderItem.setGoodsId(goods.getId());
        orderItem.setQty(num);
        orderItem.setGoodsName(goods.getName());
        tempList.add(orderItem);
        goodsOrder.setDetailList(tempList);

        getPresenter().createOrder(goodsOrder);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.removeActivity(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && 0x98 == requestCode) {
            AddressItem addressItem = data.getParcelableExtra("addressItem");
            addrId = Integer.parseInt(addressItem.getId());
            tv_location.setText(addressItem.getAddr());
            tv_location_user.setText(addressItem.getName() + "  " + addressItem.getPhone());
        }
    }

    /**
     * The returned order number is not used; the success screen opens and this one closes.
     */
    @Override
    public void createOrder(String orderNo) {
        startActivity(new Intent(mContext, OrdersSuccessActivity.class));
        finish();
    }

    /**
     * Replaces the address list. When it is non-empty, the first item whose common flag is Y
     * becomes the selected address; if none matches and addrId is still null or zero, the first
     * item is used. Example: [A(n), B(y)] selects B, while [A(n), C(n)] with no prior addrId
     * selects A. A null or empty result leaves the list empty and addrId unchanged.
     */
    @Override
    public void getAddress(ArrayList<AddressItem> rlt) {
        addressItems.clear();
        if (rlt != null && rlt.size() > 0) {
            addressItems.addAll(rlt);

            for (AddressItem item : addressItems) {
                // toUpperCase makes both "y" and "Y" count as the default flag.
                if (item.getCommon().toUpperCase().equals("Y")) {
                    addrId = Integer.parseInt(item.getId());
                    tv_location.setText(item.getAddr());
                    tv_location_user.setText(item.getName() + "  " + item.getPhone());
                    break;
                }
            }

            if (addrId == null || addrId == 0) {
                addrId = Integer.parseInt(addressItems.get(0).getId());
                tv_location.setText(addressItems.get(0).getAddr());
                tv_location_user.setText(addressItems.get(0).getName() + "  " + addressItems.get(0).getPhone());
            }

        }
    }
}
