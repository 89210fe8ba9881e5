/*
 * Order detail screen filled from the GoodsOrder parcelable that OrdersActivity puts in its
 * intent. init reads the extra and passes it to initData. initData fills the courier, product,
 * price, quantity, order number and date fields from the order and its first detail item, and
 * hides the courier and ship-date rows when no courier is set. Two copy buttons put the shown
 * tracking number or order number on the clipboard.
 */
package com.torvolin.app.activity.mall.orders;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvolin.app.R;
import com.torvolin.app.base.BaseActivity;
import com.torvolin.app.common.ActivityManager;
import com.torvolin.app.common.AppUtils;
import com.torvolin.app.entity.request.GoodsOrder;
import com.torvolin.app.entity.request.OrderItem;
import com.makeramen.roundedimageview.RoundedImageView;
import com.torradex.app.basic.androidboot.utils.PicassoImageHelper;

public class OrdersDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.tv_kdName)
    TextView tv_kdName;

    @BindView(R.id.tv_kdNumber)
    TextView tv_kdNumber;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.iv_cover)
    RoundedImageView iv_cover;
    @BindView(R.id.tv_tv1)
    TextView tv_tv1;
    @BindView(R.id.tv_tv2)
    TextView tv_tv2;
    @BindView(R.id.tv_tv3)
    TextView tv_tv3;
    @BindView(R.id.tv_tv4)
    TextView tv_tv4;
    @BindView(R.id.tv_tv5)
    TextView tv_tv5;
    @BindView(R.id.ll_kuaidi)
    LinearLayout ll_kuaidi;
    @BindView(R.id.ll_fhrq)
    LinearLayout ll_fhrq;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_orders_detail;
    }

    @Override
    protected void init() {
        ActivityManager.addActivity(this);
        titleTv.setText("订单详情");
        if (getIntent() != null) {
            // Returns null if the extra is missing, and initData then leaves every field as laid
            // out.
            GoodsOrder goodsOrder = getIntent().getParcelableExtra("goodsOrder");
            initData(goodsOrder);
        }
    }

    private void initData(GoodsOrder goodsOrder) {
        if (goodsOrder != null) {
            // Only the first detail item is shown, even if the order holds several.
            OrderItem item = goodsOrder.getDetailList().get(0);
            // Concatenating with "" turns any value into text, so a null courier shows as the word
            // null, though the rows are hidden below when it is empty.
            tv_kdName.setText(""+ goodsOrder.getExpress());
            tv_kdNumber.setText(""+ goodsOrder.getExpressNum());
            tv_content.setText(item.getGoodsName());
            if (!TextUtils.isEmpty(item.getUrls())) {
                // urls is comma-separated, and only its first entry is loaded into the cover
                // image.
                String[] strings = item.getUrls().split(",");
                if (strings.length > 0) {
                    PicassoImageHelper picassoImageHelper = new PicassoImageHelper(this);
                    picassoImageHelper.displayImage(strings[0], iv_cover);
                }
            }
            tv_tv1.setText(item.getCoin() + " 金币");
            tv_tv2.setText("" + item.getQty());
            tv_tv3.setText(goodsOrder.getOrderNo());
            tv_tv4.setText(goodsOrder.getCreateTime());
            tv_tv5.setText(""+ goodsOrder.getShipTime());
            // An empty or null courier hides the courier row and the ship-date row together.
            if(TextUtils.isEmpty(goodsOrder.getExpress())){
                ll_kuaidi.setVisibility(View.GONE);
                ll_fhrq.setVisibility(View.GONE);
            }
        }

    }

    @OnClick({R.id.img_back,R.id.tv_copy,R.id.tv_copy2})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_copy:
                // Copies the text as currently displayed instead of re-reading the order, so the
                // clipboard matches what the user sees.
                copyTextToClipboard(this,tv_kdNumber.getText().toString());
                AppUtils.centerToast("复制成功.");
                break;
            case R.id.tv_copy2:
                copyTextToClipboard(this,tv_tv3.getText().toString());
                AppUtils.centerToast("复制成功.");
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.removeActivity(this);
    }
    public  void copyTextToClipboard(Context context, String text) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy is skipped when no clipboard service is returned.
        if (clipboardManager != null) {
            ClipData clip = ClipData.newPlainText("label", text);
            clipboardManager.setPrimaryClip(clip);
        }
    }
}
