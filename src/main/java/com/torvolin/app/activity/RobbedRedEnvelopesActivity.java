/*
 * Cash red-packet screen: a ListView whose adapter always has one row, which shows the amount from
 * earnCashData and a button that opens a share dialog. On start it fetches a share link through an
 * anonymous callback that stores it in sharedUrl. The dialog's two buttons send that link to a
 * WeChat chat or to Moments through the app-wide IWXAPI, or show an error toast while the link is
 * still empty. quest requests red-packet data, and the activity's own onSuccess stores it and
 * redraws the row.
 */
package com.torvolin.app.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.torvolin.app.BaseActivity;
import com.torvolin.app.MyApplication;
import com.torvolin.app.R;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.manager.ActivityManager;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.utils.BitmapUtils;
import com.torvolin.app.utils.Utils;
import com.torvolin.app.widget.CustomDialog;
import com.torvolin.app.widget.xrecycler.XRecyclerView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lljjcoder.citylist.Toast.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

public class RobbedRedEnvelopesActivity extends BaseActivity implements RequestCallback, XRecyclerView.LoadingListener {
    @ViewInject(R.id.lv)
    ListView lv;
    @ViewInject(R.id.toolbar)
    Toolbar toolbar;
    @ViewInject(R.id.title)
    TextView titleTv;
    /**
     * Stays null until a getRedPacket reply with status 1 arrives. Until then the row keeps its
     * layout defaults.
     */
    private ResultItem earnCashData;//赚现金

    /**
     * Starts as an empty string rather than null, so the length checks in the dialog work before
     * the link arrives.
     */
    private String sharedUrl="";
    private String num="";

    @Override
    public void initTitle() {
        titleTv.setText("赚现金红包");
    }

    @Override
    public void initView() {
        ActivityManager.addActivity(this);
        toolbar.setBackgroundColor(Color.argb(255, 252, 12, 59));
        if (getIntent() != null) {
            // getStringExtra returns null when the extra is absent, which replaces the empty
            // default.
            num = getIntent().getStringExtra("num");
        }
        lv.setAdapter(new customAtapter(this));

        // This request has its own callback so its reply never reaches the activity's onSuccess,
        // which would otherwise overwrite earnCashData with the link reply. The value "show" is
        // passed as the request's argument.
        HttpManager.getShareUrl(this, 0, new RequestCallback() {
            @Override
            public void onSuccess(int requestCode, ResultItem object) {
                if (1 == object.getIntValue("status")) {
                    sharedUrl=object.getString("data");
                } else {
                    ToastUtils.showShortToast(RobbedRedEnvelopesActivity.this, object.getString("msg"));
                }
            }
            @Override
            public void onError(int requestCode, String msg) {
                ToastUtils.showShortToast(RobbedRedEnvelopesActivity.this, msg);
            }
        }, "show");
    }

    /**
     * pager is passed as the request code, so onSuccess receives 0 after a refresh and 1 after
     * load-more, and handles both the same way.
     */
    private void quest(int pager) {
        HttpManager.getRedPacket(this, pager, this);
    }

    @Override
    public Toolbar getToolBar() {
        return toolbar;
    }

    @OnClick(2131362220)
    public void onClick(View view) {
        view.getId();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_robbedred_envelopes;
    }

    @Override
    public void onSuccess(int requestCode, ResultItem object) {
        if (1 == object.getIntValue("status")) {
            // notifyDataSetChanged makes the list call getView again, and getView then reads the
            // new earnCashData.
            earnCashData = object.getItem("data");
            ((BaseAdapter) lv.getAdapter()).notifyDataSetChanged();
        } else {
            ToastUtils.showShortToast(this, object.getString("msg"));
        }
    }

    /**
     * Failures of the red-packet request leave the screen unchanged and show no toast.
     */
    @Override
    public void onError(int requestCode, String msg) {

    }

    @Override
    public void onRefresh() {
        quest(0);
    }

    @Override
    public void onLoadMore() {
        quest(1);
    }
    /**
     * The adapter reports exactly one row and no item objects. The row's content comes from the
     * outer earnCashData and sharedUrl, which are read each time getView runs.
     */
    class customAtapter extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;
        /**
         * The holder is kept in a field and overwritten on every getView call. With a single row
         * it is always the holder of that one row.
         */
        private customAtapter.ViewHolder viewHolder;

        public customAtapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The rounded backgrounds are built only when the row view is inflated, then cached
            // with setTag. A recycled view reuses its holder and its backgrounds.
            if (convertView == null) {
                viewHolder = new customAtapter.ViewHolder();
                convertView = inflater.inflate(R.layout.robbed_redenvelopes_item, null);
                viewHolder.amountMoney = convertView.findViewById(R.id.amountMoney);
                viewHolder.desc = convertView.findViewById(R.id.desc);
                viewHolder.again = convertView.findViewById(R.id.again);
                viewHolder.wBg = convertView.findViewById(R.id.wBg);

                GradientDrawable gradientDrawable2 = new GradientDrawable();
                gradientDrawable2.setColor(Color.argb(255, 255, 255, 255));
                gradientDrawable2.setCornerRadius(30);   //设置圆角边框
                viewHolder.wBg.setBackground(gradientDrawable2);

                GradientDrawable gradientDrawable1 = new GradientDrawable();
                gradientDrawable1.setColor(Color.argb(255, 255, 249, 0));
                gradientDrawable1.setCornerRadius(10);   //设置圆角边框
                viewHolder.again.setBackground(gradientDrawable1);
                convertView.setTag(viewHolder);

            } else {
                viewHolder = (customAtapter.ViewHolder) convertView.getTag();
            }


            // Utils.isEmpty guards the state before any data has arrived. The amount appears both
            // as the large figure and inside the notice text.
            if(!Utils.isEmpty(earnCashData)){
                viewHolder.amountMoney.setText(earnCashData.getString("amount"));
                viewHolder.desc.setText("通知:用户:82xxxx366成功提现" + earnCashData.getString("amount") + "元");
            }

            // A new listener is set on every getView call and replaces the previous one.
            viewHolder.again.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new CustomDialog.Builder(RobbedRedEnvelopesActivity.this, R.layout.custom_dialog)
                            .setNegativeButton("微信", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // sharedUrl is tested at tap time, so a link that arrived
                                    // after the dialog was built is still used.
                                    if (sharedUrl.length() > 0) {
                                        wechat(sharedUrl, "一起来看抖吧视频");
                                    }else{
                                        ToastUtils.showShortToast(RobbedRedEnvelopesActivity.this, "分享链接错误!");
                                    }
                                    dialog.dismiss();
                                }
                            }).setPositionButton("朋友圈", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (sharedUrl.length() > 0) {
                                WechatMoments(sharedUrl, "一起来看抖吧视频");
                            }else{
                                ToastUtils.showShortToast(RobbedRedEnvelopesActivity.this, "分享链接错误!");
                            }
                            dialog.dismiss();
                        }
                    }).create().show();
                }
            });
            return convertView;
        }

        class ViewHolder {
            private TextView amountMoney;
            private TextView desc;
            private Button again;
            private ImageView wBg;
        }
    }

    /**
     * 微信分享
     */
    public void wechat(String linkUrl, String title) {
        // Builds a web-page share carrying the link, with the title used as both title and
        // description, and the app icon as thumbnail bytes. WXSceneSession sends it to a single
        // chat.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = linkUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = title;
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        msg.thumbData = BitmapUtils.bmpToByteArray(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Adding the current time to the link gives each request its own transaction id, even when
        // the same link is shared twice.
        req.transaction = linkUrl + System.currentTimeMillis();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        MyApplication.getIwxapi().sendReq(req);
    }

    /**
     * 微信朋友圈
     */
    public void WechatMoments(String linkUrl, String title) {
        // Same as wechat except for WXSceneTimeline, which posts the link to Moments instead of a
        // chat.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = linkUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = title;
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        msg.thumbData = BitmapUtils.bmpToByteArray(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = linkUrl + System.currentTimeMillis();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        MyApplication.getIwxapi().sendReq(req);
    }
}
