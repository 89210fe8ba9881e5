/*
 * Displays one Goods item received through the intent extra "goods": a banner of images split from
 * its comma-separated logs string, its name, exchanged count, coin price and HTML description. On
 * create it also asks the presenter for the user's address list, and getAddress later stores the
 * result in addressItems. Clicks are routed to onViewClick: back closes the screen, share opens
 * ShareViewCode2Activity with the first image URL, and redeem checks the coin balance before
 * opening OrderSubmitActivity. When the presenter reports a created order, the screen toasts,
 * calls setUpdate(true) and closes. The activity is added to ActivityManager in onCreate and
 * removed in onDestroy.
 */
package com.torvolin.app.activity.mall.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvolin.app.R;
import com.torvolin.app.activity.addressManage.AddressManageActivity;
import com.torvolin.app.activity.mall.orderSubmit.OrderSubmitActivity;
import com.torvolin.app.activity.qrCode.ShareViewCode2Activity;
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
import com.torvolin.app.utils.MyImageGetter;
import com.torvolin.app.view.MyListViewCopy;
import com.kongzue.dialog.v3.CustomDialog;
import com.torradex.app.basic.androidboot.utils.PicassoImageHelper;
import com.yc.cn.ycbannerlib.banner.BannerView;
import com.yc.cn.ycbannerlib.banner.adapter.AbsStaticPagerAdapter;
import com.yc.cn.ycbannerlib.banner.hintview.IconHintView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MallDetailActivity extends AppBaseActivity<IMallDetailPresenter> implements IMallDetailView {

    private static final String TAG = "MallDetailActivity";
    @BindView(R.id.banner)
    BannerView banner;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_jinbiNumber)
    TextView tv_jinbiNumber;
    @BindView(R.id.tv_ljdh)
    TextView tv_ljdh;
    @BindView(R.id.tv_ysq)
    TextView tv_ysq;
    @BindView(R.id.lv_data)
    MyListViewCopy lv_data;
    @BindView(R.id.tv_moreInfo)
    TextView tv_moreInfo;


    private Goods goods;

    /**
     * Read once when the activity is constructed; loadAddress and duihuan both take the user id
     * from this snapshot.
     */
    private LoginInfo loginInfo = IAppState.Factory.build().getLoginInfo();
    private ArrayList<String> urls = new ArrayList<>();

    /**
     * First URL of the logs list; stays null when logs is empty, which makes the share click show
     * a toast instead.
     */
    private String goodsLogUrl;
    private ArrayList<AddressItem> addressItems = new ArrayList<>();
    private Integer addrId;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_mall_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.addActivity(this);
        tv_title.setText("商品详情");
        // getParcelableExtra returns null when the extra is absent, so goods stays null and
        // initData is skipped below.
        if (getIntent() != null) {
            goods = getIntent().getParcelableExtra("goods");
        }


        banner.setAnimationDuration(1000);
        banner.setHintGravity(1);
        banner.setHintPadding(0, 20, 0, 20);
        banner.setPlayDelay(2000);
        //将图标显示换成焦点位置1.设置好不同状态下的drawable
        IconHintView hintView = new IconHintView(banner.getContext(), R.mipmap.point_focus_1, R.mipmap.point_normal_1, 100);
        //将hintView设置进banner
        banner.setHintView(hintView);
        if (goods != null) {
            initData();
        }
        // Runs whether or not goods was found, because the address list depends only on the
        // logged-in user.
        loadAddress();

    }

    private void initData() {
        // Example: logs "a.jpg,b.jpg" gives ss = ["a.jpg", "b.jpg"], goodsLogUrl "a.jpg" and a
        // two-page banner; an empty logs string leaves the banner without an adapter.
        if (!TextUtils.isEmpty(goods.getLogs())) {
            String[] ss = goods.getLogs().split(",");
            goodsLogUrl = ss[0];
            banner.setAdapter(new ImageNormalAdapter(banner.getContext(), Arrays.asList(ss)));
        }
        tvContent.setText(TextUtils.isEmpty(goods.getName()) ? "..." : goods.getName());
        // The count is shown with a trailing "+" after the label text.
        tv_count.setText("已兑换:" + goods.getCount() + "+");
        // Example: count 5 and qty 3 hides tv_ljdh and shows tv_ysq; equal values such as 3 and 3
        // keep tv_ljdh visible.
        if (goods.getCount() > goods.getQty()) {
            tv_ljdh.setVisibility(View.GONE);
            tv_ysq.setVisibility(View.VISIBLE);
        } else {
            tv_ljdh.setVisibility(View.VISIBLE);
            tv_ysq.setVisibility(View.GONE);
        }
        // Concatenating with "" turns the coin value into a String, so setText shows it as text
        // rather than looking it up as a resource id.
        tv_jinbiNumber.setText(goods.getCoin() + "");
        if (!TextUtils.isEmpty(goods.getInfo())) {
            // The image getter lets img tags inside the HTML description load into tv_moreInfo; no
            // tag handler is supplied.
            MyImageGetter ig = new MyImageGetter(this, tv_moreInfo);
            tv_moreInfo.setText(Html.fromHtml(goods.getInfo(), ig, null));
        }
    }

    /**
     * The request carries only the uid; the answer arrives asynchronously through
     * getAddress(items).
     */
    private void loadAddress() {
        VideoDeleteReq req = new VideoDeleteReq();
        req.setUid(loginInfo.getuId());
        getPresenter().getAddress(req);
    }

    @Override
    protected IMallDetailPresenter initPresenter() {
        return new MallDetailPresenter();
    }

    /**
     * Banner adapter that creates one full-size ImageView per URL and has Picasso load it; its
     * urls field shadows the activity's own urls list.
     */
    private class ImageNormalAdapter extends AbsStaticPagerAdapter {

        private Context context;
        private List<String> urls;

        private ImageNormalAdapter(Context context, List<String> urls) {
            this.context = context;
            this.urls = urls;
        }

        @Override
        public View getView(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            PicassoImageHelper helper = new PicassoImageHelper(this.context);
            helper.displayImage(urls.get(position), imageView);
            return imageView;
        }

        @Override
        public int getCount() {
            // Page count equals the number of split URLs, so a logs string with no commas gives a
            // single page.
            return urls.size();
        }
    }


    /**
     * Reached through the click listeners installed by MallDetailActivity_ViewBinding for these
     * three ids.
     */
    @OnClick({R.id.img_back, R.id.tv_ljdh, R.id.tv_share})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                closed();
                break;
            case R.id.tv_share:
                // Sharing proceeds only when checkSubmit() returns true, and then also needs a
                // non-empty first image URL.
                if (checkSubmit()) {
                    if (!TextUtils.isEmpty(goodsLogUrl)) {
                        Intent intent = new Intent(mContext, ShareViewCode2Activity.class);
                        intent.putExtra("imgUrl", goodsLogUrl);
                        startActivity(intent);
                    } else {
                        AppUtils.centerToast("系统数据问题,暂不支持分享!");
                    }
                }
                break;
            case R.id.tv_ljdh: {
                // The balance is compared only when getMyCenterRlt() is non-null; for example, a
                // balance of 50 against a price of 80 toasts and returns, while a null result
                // skips the check entirely.
                if (IAppState.Factory.build().getMyCenterRlt() != null && IAppState.Factory.build().getMyCenterRlt().getCoin() < goods.getCoin()) {
                    AppUtils.centerToast("金币不足,无法兑换.");
                    return;
                }
                // Only after passing the coin check does checkSubmit() decide whether the order
                // screen opens with the same goods object.
                if (checkSubmit()) {
                    Intent intent = new Intent(mContext, OrderSubmitActivity.class);
                    intent.putExtra("goods", goods);
                    startActivity(intent);
                }
            }
            break;

        }
    }

    /**
     * Asks the user to add a delivery address; cancel only dismisses, while OK opens
     * AddressManageActivity, dismisses the dialog and finishes this screen.
     */
    private void checkAddress() {
        CustomDialog.show(mContext, R.layout.dialog_tips, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                TextView tvTips = v.findViewById(R.id.tv_tips);
                tvTips.setText("兑换商品需要添加配送地址,去添加?");
                v.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });
                v.findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(getContext(), AddressManageActivity.class));
                        dialog.doDismiss();
                        finish();
                    }
                });
            }
        });

    }

    /**
     * Builds a single-item order: quantity 1 in both header and line, with the goods price as both
     * the order coin and the item coin.
     */
    private void duihuan() {
        GoodsOrder req = new GoodsOrder();
        // Integer.parseInt throws NumberFormatException if the stored uid is not a decimal
        // integer.
        req.setUid(Integer.parseInt(loginInfo.getuId()));
        req.setCoin(goods.getCoin());
        req.setNumber(1);
        req.setAddrId(addrId);
        ArrayList<OrderItem> items = new ArrayList<>();
        OrderItem item = new OrderItem();
        item.setCoin(goods.getCoin());
        item.setGoodsId(goods.getId());
        item.setQty(1);
        item.setGoodsName(goods.getName());
        items.add(item);
        req.setDetailList(items);
        getPresenter().createOrder(req);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.removeActivity(this);
    }

    @Override
    public void createOrder(String msg) {
        AppUtils.centerToast("兑换成功!");
        // setUpdate(true) runs before closed(), so the flag is set while this screen is still
        // open.
        setUpdate(true);
        closed();
    }

    @Override
    public void getAddress(ArrayList<AddressItem> items) {
        // Clearing first means a null or empty result leaves no stale addresses from an earlier
        // load.
        addressItems.clear();
        if (items != null && items.size() > 0) {
            addressItems.addAll(items);
        }
    }
}
