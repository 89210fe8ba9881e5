/*
 * Shows an earn-cash screen whose single list row holds buttons for tasks, red envelopes, exchange
 * records, a bean exchange dialog and inviting friends through WeChat. In initView two requests
 * start: getEarnCash returns a money config to this activity's onSuccess, which hands it to the
 * adapter and rebinds the row, and getShareUrl stores the invitation link in sharedUrl. The row
 * reads both the config and sharedUrl each time it is bound, so it shows fallback text and refuses
 * to share until the replies arrive. A successful exchange requests the config again to refresh
 * the row.
 */
package com.torvolin.app.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.torvolin.app.BaseActivity;
import com.torvolin.app.MyApplication;
import com.torvolin.app.R;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.manager.ActivityManager;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.model.MoneyConfig;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.utils.BitmapUtils;
import com.torvolin.app.widget.CustomDialog;
import com.torvolin.app.widget.xrecycler.XRecyclerView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lljjcoder.citylist.Toast.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

/**
 * 赚现金界面
 */
public class EarnCashActivity extends BaseActivity implements RequestCallback, XRecyclerView.LoadingListener{

    @ViewInject(R.id.id_title_tv)
    TextView titleTv;
    @ViewInject(R.id.id_toolbar)
    Toolbar toolbar;
    @ViewInject(R.id.lv)
    ListView lv;
    private CustomAtapter customAtapter;

    @Override
    public void initTitle() {
        titleTv.setText("赚现金红包");
    }

    @Override
    public void initView() {
        ActivityManager.addActivity(this);
        // Sets the toolbar to a fully opaque colour from the given red, green and blue values.
        toolbar.setBackgroundColor(Color.argb(255,252,12,59));

        customAtapter = new CustomAtapter(this);
        lv.setAdapter(customAtapter);

        getMakeMoneyConfig(0);

        // The share-link reply has its own callback so it is kept apart from the money-config
        // reply handled in onSuccess.
        HttpManager.getShareUrl(this, 0, new RequestCallback() {
            @Override
            public void onSuccess(int code, ResultItem resultItem) {
                if(1 == resultItem.getIntValue("status")) {
                    sharedUrl = resultItem.getString("data");
                }else{
                    ToastUtils.showShortToast(EarnCashActivity.this,resultItem.getString("msg"));
                }
            }

            @Override
            public void onError(int o, String error) {
                ToastUtils.showShortToast(EarnCashActivity.this,error);
            }
        },"show");

    }

    /**
     * Forwards o unchanged as the second argument; the reply comes to this activity's onSuccess or
     * onError.
     */
    private void getMakeMoneyConfig(int o) {
        HttpManager.getEarnCash(this,o,this);
    }

    @Override
    public Toolbar getToolBar() {
        return toolbar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_earn_cash;
    }

    @OnClick({R.id.returnIcon, R.id.share})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.returnIcon:
                break;
            case R.id.share:
                break;
        }
    }

    @Override
    public void onSuccess(int code, ResultItem resultItem) {
        // Status 1 with a non-null data object replaces the adapter's config; status 1 with no
        // data changes nothing and shows nothing.
        if(1 == resultItem.getIntValue("status")){
            ResultItem item = resultItem.getItem("data");
            if(item != null){
                MoneyConfig config = new MoneyConfig();
                config.setCash_amount(item.getString("cash_amount"));
                config.setCash_withdraw_min(item.getString("cash_withdraw_min"));
                config.setCash_withdraw_multiple(item.getString("cash_withdraw_multiple"));
                config.setExchange_ratio_coin(item.getString("exchange_ratio_coin"));
                config.setMoney_frozen(item.getString("money_frozen"));
                // The envelope count is read as an int, while the other config fields are kept as
                // strings.
                config.setNvelope_allready(item.getIntValue("envelope_allready"));
                customAtapter.setMoneyConfig(config);
                // Rebinds the single row so the envelope count and exchange ratio show the new
                // values.
                customAtapter.notifyDataSetChanged();
            }

        }else{
            ToastUtils.showShortToast(this,resultItem.getString("msg"));
        }
    }

    @Override
    public void onError(int code, String error) {
        ToastUtils.showShortToast(this,error);
    }

    @Override
    public void onRefresh() {
        // A refresh passes 0 and a load-more passes 1 through to the config request.
        getMakeMoneyConfig(0);
    }

    @Override
    public void onLoadMore() {
        getMakeMoneyConfig(1);
    }


    /**
     * Adapter for a list with exactly one row; the row's content comes from the current
     * MoneyConfig, which is null until the first config reply.
     */
    class CustomAtapter extends BaseAdapter {

        private LayoutInflater inflater;

        private MoneyConfig moneyConfig;

        public void setMoneyConfig(MoneyConfig moneyConfig) {
            this.moneyConfig = moneyConfig;
        }

        public CustomAtapter(Context ct) {
            this.ct = ct;
            inflater = LayoutInflater.from(ct);
        }

        private Context ct;


        @Override
        public int getCount() {
            // A fixed count of one means getView is only asked for position 0.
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
            ViewHolder mHolder = null;
            // A new row is inflated and its holder stored in the tag; a recycled row reuses the
            // holder stored there.
            if(convertView == null){
                convertView = inflater.inflate(R.layout.earn_cash_item,parent,false);
                mHolder = new ViewHolder(convertView);
                convertView.setTag(mHolder);
            }else{
                mHolder = (ViewHolder) convertView.getTag();
            }

            //任务中心背景色
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(Color.argb(255,255,141,2));
            // A corner radius of 50 pixels gives the button rounded ends; each bind creates a new
            // drawable.
            gradientDrawable.setCornerRadius(50);
            mHolder.taskCenter.setBackground(gradientDrawable);
            //任务中心点击事件
            mHolder.taskCenter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openActivity(new Intent(EarnCashActivity.this, TaskCenterActivity.class));
                }
            });

            GradientDrawable gradientDrawable1 = new GradientDrawable();
            gradientDrawable1.setColor(Color.argb(255,255,0,0));
            gradientDrawable1.setCornerRadius(50);
            // This drawable is also given to the robbed-envelopes button further down, so the two
            // buttons share one background object.
            mHolder.myRedEnvelopes.setBackground(gradientDrawable1);
            //我的红包
            mHolder.myRedEnvelopes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The action string "0" is passed to the records screen.
                    openActivity(new Intent(EarnCashActivity.this, RedPacketRecordsActivity.class).setAction("0"));
                }
            });
            //兑换记录
            mHolder.exchangeRecords.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openActivity(new Intent(EarnCashActivity.this, ExchangeRecordsActivity.class));
                }
            });
            //兑换
            GradientDrawable gradientDrawable2 = new GradientDrawable(); //创建drawable
            gradientDrawable2.setColor(Color.argb(255,255,111,25));
            gradientDrawable2.setCornerRadius(50);
            mHolder.beanEeplacement.setBackground(gradientDrawable2);
            //bean兑换
            mHolder.beanEeplacement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialog.Builder builder = new CustomDialog.Builder(EarnCashActivity.this,R.layout.exchange_dialog);
                    builder.setNegativeButton("微信", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositionButton("朋友圈", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Reads the EditText stored in inputFrame, which is set only after the
                            // dialog is shown, so it is in place when this button is pressed.
                            String input = inputFrame.getText().toString();
                            try {
                                if(input !=null && input.length() > 0){
                                    // A non-numeric or out-of-range value such as "1a" throws here
                                    // and the catch below shows "请输入数字"; "12" becomes 12.
                                    int exchangeAmount = Integer.parseInt(input);
                                    // The exchange reply has its own callback. On success the
                                    // config is requested again.
                                    HttpManager.exchange(EarnCashActivity.this,0,new RequestCallback() {
                                        @Override
                                        public void onSuccess(int code, ResultItem resultItem) {
                                            if(1 == resultItem.getIntValue("status")){
                                                ToastUtils.showShortToast(EarnCashActivity.this,"兑换成功");
                                                getMakeMoneyConfig(0);
                                            }else{
                                                ToastUtils.showShortToast(EarnCashActivity.this,resultItem.getString("msg"));
                                            }
                                        }

                                        @Override
                                        public void onError(int code, String error) {
                                            ToastUtils.showShortToast(EarnCashActivity.this,error);
                                        }
                                    },3,exchangeAmount);
                                    dialog.dismiss();
                                }else{
                                    // Empty input asks for an amount and leaves the dialog open.
                                    ToastUtils.showShortToast(EarnCashActivity.this,"请输入兑换数量");
                                }

                            }catch (Exception e){
                                ToastUtils.showShortToast(EarnCashActivity.this,"请输入数字");
                            }

                        }
                    }).create().show();
                    // Looks up the input box in the just-shown dialog's view and keeps it in the
                    // adapter field for the positive-button handler above.
                    inputFrame = (EditText) builder.view.findViewById(R.id.exchangeInput);
                }
            });

            //bean兑换
            GradientDrawable gradientDrawable3 = new GradientDrawable(); //创建drawable
            gradientDrawable3.setColor(Color.argb(255,255,111,25));
            gradientDrawable3.setCornerRadius(50);
            mHolder.beanEeplacement.setBackground(gradientDrawable3);


            //已抢红包
            mHolder.robbedRedEnvelopes.setBackground(gradientDrawable1);
            // The count is placed on a second line only when a config exists and the count is
            // above zero; otherwise only the label shows.
            if(moneyConfig != null && moneyConfig.getNvelope_allready() > 0){
                mHolder.robbedRedEnvelopes.setText("已抢红包"+"\n"+moneyConfig.getNvelope_allready());
            }else{
                mHolder.robbedRedEnvelopes.setText("已抢红包");
            }

            //兑换比例
            if(moneyConfig != null && !TextUtils.isEmpty(moneyConfig.getExchange_ratio_coin())){
                // Uses the server ratio when present, e.g. "500" shows as 500豆:1; with no config
                // or an empty ratio the text falls back to 1000豆:1.
                mHolder.subscription_ratio.setText("注:兑换比例以实时数据为准\n比例:"+moneyConfig.getExchange_ratio_coin()+"豆:1");
            }else{
                mHolder.subscription_ratio.setText("注:兑换比例以实时数据为准\n比例:1000豆:1");
            }

            //立即邀请
            mHolder.immediateInvitation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new CustomDialog.Builder(EarnCashActivity.this, R.layout.custom_dialog)
                            .setNegativeButton("微信", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                // sharedUrl starts empty and is set only by a share-link reply
                                // with status 1, so until then both share buttons show an error
                                // toast.
                                if(sharedUrl.length() > 0) {
                                    wechat(sharedUrl, "一起来看抖吧视频");
                                }else{
                                    ToastUtils.showShortToast(EarnCashActivity.this,"分享链接错误!");
                                }
                                    // The dialog is closed whether or not a share was sent.
                                    dialog.dismiss();
                                }
                            }).setPositionButton("朋友圈", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            if(sharedUrl.length() > 0) {
                                WechatMoments(sharedUrl, "一起来看抖吧视频");
                            }else{
                                ToastUtils.showShortToast(EarnCashActivity.this,"分享链接错误!");
                            }
                            dialog.dismiss();

                        }
                    }).create().show();
                }
            });

            Animation animation = AnimationUtils.loadAnimation(ct, R.anim.scale); //加载放大缩小动画
            animation.setFillAfter(true); //动画结束后不返回原始大小
            // The scale animation restarts on every rebind of the row, including after each config
            // refresh.
            mHolder.cashNum.startAnimation(animation); //开始动画

            Animation animation1 = AnimationUtils.loadAnimation(ct, R.anim.scale); //加载放大缩小动画
            animation1.setFillAfter(true); //动画结束后不返回原始大小
            mHolder.immediateInvitation.startAnimation(animation1); //开始动画
            return convertView;
        }

        /**
         * Holds the input box of the most recently shown exchange dialog; a later dialog replaces
         * it.
         */
        private EditText inputFrame = null;

        /**
         * Caches the row's views so findViewById runs only when a row is inflated.
         */
        class ViewHolder {

            private TextView exchangeRecords;
            private TextView cashNum;
            private TextView subscription_ratio;

            private Button immediateInvitation;
            private Button robbedRedEnvelopes;

            private Button beanEeplacement;
            private Button myRedEnvelopes;
            private Button taskCenter;

            public ViewHolder(View view) {
                exchangeRecords = (TextView) view.findViewById(R.id.exchangeRecords);
                cashNum = (TextView) view.findViewById(R.id.cashNum);
                subscription_ratio = (TextView)view.findViewById(R.id.subscription_ratio);

                //立即邀请
                immediateInvitation = (Button) view.findViewById(R.id.immediateInvitation);
                robbedRedEnvelopes = (Button) view.findViewById(R.id.robbedRedEnvelopes);

                beanEeplacement = (Button) view.findViewById(R.id.beanEeplacement);
                myRedEnvelopes = (Button) view.findViewById(R.id.myRedEnvelopes);
                taskCenter = (Button) view.findViewById(R.id.taskCenter);
            }
        }
    }

    /**
     * Empty rather than null so the length checks in the share handlers are valid before the
     * share-link reply arrives.
     */
    private String sharedUrl = "";

    /**
     * Builds a web-page message with the same text as title and description and the launcher icon
     * as thumbnail, and sends it to a single WeChat chat.
     */
    public void wechat(String url,String name){
        //初始化WXWebpageObject，填写url
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;

        //用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = name;
        msg.description = name;
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);//缩略图
        msg.thumbData = BitmapUtils.bmpToByteArray(bmp);

        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Appending the current time keeps each request's transaction distinct even for the same
        // URL.
        req.transaction = url+System.currentTimeMillis(); //transaction用于唯一标识一个请求
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        //调用api接口，发送数据到微信
        MyApplication.getIwxapi().sendReq(req);
    }

    /**
     * Builds the same message as wechat, but with the Moments timeline as the target scene.
     */
    public  void WechatMoments(String url,String name){

        //初始化WXWebpageObject，填写url
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;

        //用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = name;
        msg.description = name;
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        msg.thumbData = BitmapUtils.bmpToByteArray(bmp);

        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = url+System.currentTimeMillis(); //transaction用于唯一标识一个请求
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        //调用api接口，发送数据到微信
        MyApplication.getIwxapi().sendReq(req);
    }
}
