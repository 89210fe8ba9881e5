/*
 * Task center screen. It loads task data through HttpManager.getTastData into TCDatas and taskArrs
 * and shows it in a ListView through CustomAtapter. Separately, it fetches a share URL into
 * sharedUrl for WeChat invitations. The adapter draws three fixed header rows (bean balance,
 * sign-in calendar, invite card), then one row per entry in taskArrs, all read from the shared
 * fields. A successful sign-in calls quest(0) again so the list is rebuilt from the new response;
 * invitations go through wechat or WechatMoments. ActivityManager registration in initView is
 * undone in onDestroy.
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
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.torvolin.app.BaseActivity;
import com.torvolin.app.MainActivity;
import com.torvolin.app.MyApplication;
import com.torvolin.app.R;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.callback.RequestStringCallback;
import com.torvolin.app.manager.ActivityManager;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.manager.SharedPreferencesManager;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.utils.BitmapUtils;
import com.torvolin.app.utils.ImageLoader;
import de.hdodenhof.circleimageview.CircleImageView;
import com.torvolin.app.widget.CustomDialog;
import com.torvolin.app.widget.CustomSignInView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lljjcoder.citylist.Toast.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.json.JSONArray;
import org.json.JSONObject;

//任务中心

public class TaskCenterActivity extends BaseActivity implements RequestStringCallback {
    @ViewInject(R.id.toolbar)
    Toolbar toolbar;
    @ViewInject(R.id.toolbar_title)
    TextView titleTv;
    @ViewInject(R.id.lv)
    ListView lv;


    /**
     * Created on the first successful non-empty task response and reused after that; later
     * responses only call notifyDataSetChanged.
     */
    private CustomAtapter cAdapter;
    /**
     * Task list taken from the data object. The adapter's row count is its length plus the three
     * header rows.
     */
    private JSONArray taskArrs;

    /**
     * Data object of the last successful non-empty response. The header rows read bean,
     * bean_today, headpic, sign_today, signList and share_get_cash_icon from it.
     */
    private JSONObject TCDatas;
    /**
     * Empty until getShareUrl succeeds. The invite buttons check its length and show an error
     * toast while it is still empty.
     */
    private String sharedUrl = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_center;
    }

    @Override
    public void initTitle() {
        titleTv.setText("任务中心");
    }

    @Override
    public void initView() {
        ActivityManager.addActivity(this);
        // The task request and the share URL request are sent one after the other without waiting,
        // so their callbacks can arrive in either order.
        quest(0);
        HttpManager.getShareUrl(TaskCenterActivity.this, 0, new RequestCallback() {
            @Override
            public void onSuccess(int requestId, ResultItem result) {
                int status = result.getIntValue("status");
                if (1 == status) {
                    // On status 1 the data string becomes the invite link. On any other status or
                    // on error, sharedUrl keeps its previous value.
                    sharedUrl = result.getString("data");
                } else {
                    ToastUtils.showShortToast(TaskCenterActivity.this, result.getString("msg"));
                }
            }

            @Override
            public void onError(int requestId, String result) {
                ToastUtils.showShortToast(TaskCenterActivity.this, result);
            }
        }, "show");
    }

    /**
     * Sends the task request with this activity as the string callback, so the response lands in
     * onSuccess(int, String). It runs on start and again after a successful sign-in.
     */
    private void quest(int requestId) {
        HttpManager.getTastData(this, requestId, this);
    }

    @Override
    public Toolbar getToolBar() {
        return toolbar;
    }

    /**
     * Parses the raw JSON response by hand. An empty data object leaves the previous TCDatas and
     * list as they were. Any parse failure, such as a missing status, data or task key, is shown
     * as a toast with the exception text.
     */
    @Override
    public void onSuccess(int requestId, String result) {
        try {
            JSONObject object = new JSONObject(result);
            int status = object.getInt("status");
            if (1 == status) {
                JSONObject data = object.getJSONObject("data");
                if (data.length() > 0) {
                    TCDatas = data;
                    taskArrs = TCDatas.getJSONArray("task");
                    // The adapter is created and attached only once. Its getCount reads taskArrs,
                    // which is why taskArrs is assigned on the line above, before the list is
                    // populated.
                    if (null == lv.getAdapter() || null == cAdapter) {
                        cAdapter = new CustomAtapter(TaskCenterActivity.this);
                        lv.setAdapter(cAdapter);
                    }
                    cAdapter.notifyDataSetChanged();
                }
            } else {
                ToastUtils.showShortToast(TaskCenterActivity.this, object.getString("msg"));
            }
        } catch (Exception e) {
            ToastUtils.showShortToast(TaskCenterActivity.this, e.toString());
        }
    }

    @Override
    public void onError(int requestId, String result) {
        ToastUtils.showShortToast(TaskCenterActivity.this, result);
    }

    /**
     * Shares url as a WeChat webpage to a chat session. The title is used for both title and
     * description, and the launcher icon, converted with BitmapUtils.bmpToByteArray, is the
     * thumbnail. The request goes through the API object held by MyApplication.
     */
    public void wechat(String url, String title) {
        //初始化一个WXWebpageObject对象
        WXWebpageObject localWXWebpageObject = new WXWebpageObject();
        localWXWebpageObject.webpageUrl = url;
        //用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage(localWXWebpageObject);
        msg.title = title;
        msg.description = title;
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        msg.thumbData = BitmapUtils.bmpToByteArray(thumb);

        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = url + System.currentTimeMillis(); //transaction字段用于唯一标识一个请求,必须保证唯一性。
        req.message = msg;
        //真正用于分享到微信的字段,0：分享到聊天界面（即好友）,1：分享到朋友圈,2: 收藏。
        req.scene = SendMessageToWX.Req.WXSceneSession;

        //调用api接口发送数据到微信
        MyApplication.getIwxapi().sendReq(req);
    }

    /**
     * Builds the same webpage message as wechat, but sends it to the Moments timeline scene
     * instead of a chat.
     */
    public void WechatMoments(String url, String title) {
        //初始化一个WXWebpageObject对象
        WXWebpageObject localWXWebpageObject = new WXWebpageObject();
        localWXWebpageObject.webpageUrl = url;
        //用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage(localWXWebpageObject);
        msg.title = title;
        msg.description = title;
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        msg.thumbData = BitmapUtils.bmpToByteArray(thumb);

        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = url + System.currentTimeMillis(); //transaction字段用于唯一标识一个请求,必须保证唯一性。
        req.message = msg;
        //真正用于分享到微信的字段,0：分享到聊天界面（即好友）,1：分享到朋友圈,2: 收藏。
        req.scene = SendMessageToWX.Req.WXSceneTimeline;

        //调用api接口发送数据到微信
        MyApplication.getIwxapi().sendReq(req);
    }

    /**
     * Reads the activity's taskArrs and TCDatas fields directly instead of holding its own data.
     * getItem and getItemId return fixed values, so rows are identified only by position.
     */
    class CustomAtapter extends BaseAdapter {
        private Context ct;
        private LayoutInflater inflater;

        public CustomAtapter(Context ct) {
            this.ct = ct;
            this.inflater = LayoutInflater.from(ct);
        }

        @Override
        public int getCount() {
            // Three header rows come before the tasks. For example, 5 tasks give 8 rows, and
            // positions 3 to 7 map to taskArrs indexes 0 to 4.
            return taskArrs.length() + 3;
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
        public int getItemViewType(int position) {
            // Positions 0, 1 and 2 each have their own view type, and every later position is a
            // task row of type 3. This matches getViewTypeCount of 4, so a recycled convertView
            // always comes from the same layout as the row being drawn.
            switch (position) {
                case 0:
                    return 0;
                case 1:
                    return 1;
                case 2:
                    return 2;
                default:
                    return 3;
            }
        }

        @Override
        public int getViewTypeCount() {
            return 4;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = null;
            final int type = getItemViewType(position);
            // The JSON getters throw checked exceptions, so all binding in every branch is wrapped
            // in one try.
            try {
                switch (type) {
                    case 0:
                        final ViewHolder1 viewHolder1;
                        if (convertView == null) {
                            v = inflater.inflate(R.layout.taskcenter_item1, null);
                            // Each inflated row's background is cast to GradientDrawable and
                            // tinted. The balance row, the sign-in and task rows, and the invite
                            // row each get their own colour.
                            GradientDrawable shape = (GradientDrawable) v.getBackground();
                            shape.setColor(Color.argb(255, 255, 64, 101));
                            viewHolder1 = new ViewHolder1(v);
                            viewHolder1.curMoney = v.findViewById(R.id.curMoney);
                            viewHolder1.todayNum = v.findViewById(R.id.todayNum);
                            ImageView head = v.findViewById(R.id.head);
                            viewHolder1.head = v.findViewById(R.id.head);
                            ImageLoader.loadImage(ct, SharedPreferencesManager.readStringFormPreferences("header"), head);
                            v.setTag(viewHolder1);
                        } else {
                            v = convertView;
                            viewHolder1 = (ViewHolder1) v.getTag();
                        }

                        // The avatar is loaded again on every bind from headpic in TCDatas, on top
                        // of the header preference loaded at inflation.
                        ImageLoader.loadImage(TaskCenterActivity.this, TCDatas.getString("headpic"), viewHolder1.head);

                        viewHolder1.curMoney.setText("当前金豆:" + TCDatas.getString("bean"));
                        String bean_today = TCDatas.getString("bean_today");

                        // bean_today may arrive empty or as the text null, and both show 今日+0; a
                        // value of 12 shows 今日+12.
                        if (TextUtils.isEmpty(bean_today) || "null".equals(bean_today)) {
                            viewHolder1.todayNum.setText("今日+0");
                        } else {
                            viewHolder1.todayNum.setText("今日+" + bean_today);
                        }
                        break;
                    case 1:
                        final ViewHolder2 viewHolder2;
                        if (convertView == null) {
                            v = inflater.inflate(R.layout.taskcenter_item2, null);
                            GradientDrawable shape = (GradientDrawable) v.getBackground();
                            shape.setColor(Color.argb(255, 51, 51, 80));
                            viewHolder2 = new ViewHolder2(v);
                            viewHolder2.siView = (CustomSignInView) v.findViewById(R.id.siView);
                            viewHolder2.signIn = (Button) v.findViewById(R.id.signIn);

                            GradientDrawable shape2 = new GradientDrawable();
                            shape2.setColor(Color.argb(255, 255, 152, 0));
                            shape2.setCornerRadius(50);
                            viewHolder2.signIn.setBackground(shape2);
                            v.setTag(viewHolder2);

                            // The 已签到 label is set from sign_today only when the row is first
                            // inflated. After that it changes only in the sign-in success
                            // callback.
                            if (TCDatas.getString("sign_today").equals("1")) {
                                viewHolder2.signIn.setText("已签到");
                            }
                        } else {
                            v = convertView;
                            viewHolder2 = (ViewHolder2) v.getTag();
                        }

                        // The sign-in calendar is redrawn from signList on every bind.
                        viewHolder2.siView.setData(TCDatas.getJSONArray("signList"));

                        // Setting a new listener on each bind replaces the one attached earlier.
                        viewHolder2.signIn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                HttpManager.goSignIn(TaskCenterActivity.this, 0, new RequestCallback() {
                                    @Override
                                    public void onSuccess(int requestId, ResultItem result) {
                                        ToastUtils.showShortToast(TaskCenterActivity.this, result.getString("msg"));
                                        int status = result.getIntValue("status");
                                        // The server msg is toasted whatever the status. On status
                                        // 1 the label changes at once and quest(0) refetches,
                                        // which rebinds the rows with the updated data.
                                        if (1 == status) {
                                            viewHolder2.signIn.setText("已签到");
                                            quest(0);
                                        }
                                    }

                                    @Override
                                    public void onError(int requestId, String result) {
                                        ToastUtils.showShortToast(TaskCenterActivity.this, result);
                                    }
                                });
                            }
                        });


                        break;
                    case 2:
                        final ViewHolder3 viewHolder3;
                        if (convertView == null) {
                            v = inflater.inflate(R.layout.taskcenter_item3, null);
                            ImageView logo = v.findViewById(R.id.logo);//分享公用图片
                            // The share icon is loaded only when this row is first inflated, using
                            // TCDatas as it stands at that moment.
                            ImageLoader.loadImage(ct, TCDatas.getString("share_get_cash_icon"), logo);
                            GradientDrawable shape = (GradientDrawable) v.getBackground();
                            shape.setColor(Color.argb(255, 76, 64, 29));
                            viewHolder3 = new ViewHolder3(v);
                            viewHolder3.immediateInvitation = (Button) v.findViewById(R.id.immediateInvitation);

                            GradientDrawable shape2 = new GradientDrawable();
                            shape2.setColor(Color.argb(255, 253, 196, 14));
                            shape2.setCornerRadius(50);
                            viewHolder3.immediateInvitation.setBackground(shape2);
                            v.setTag(viewHolder3);
                        } else {
                            v = convertView;
                            viewHolder3 = (ViewHolder3) v.getTag();
                        }

                        viewHolder3.immediateInvitation.setOnClickListener(new View.OnClickListener() {// 邀请好友
                            @Override
                            public void onClick(View v) {
                                // Two-button dialog: the negative button shares to a WeChat chat
                                // and the positive one to Moments. Both dismiss the dialog
                                // afterwards, whether the share was sent or not.
                                new CustomDialog.Builder(TaskCenterActivity.this, R.layout.custom_dialog)
                                        .setNegativeButton("微信", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {//微信
                                                // sharedUrl is empty until getShareUrl succeeds; in
                                                // that case only the error toast is shown.
                                                if (sharedUrl.length() > 0) {
                                                    wechat(sharedUrl, "一起来看抖吧视频");
                                                } else {
                                                    ToastUtils.showShortToast(TaskCenterActivity.this, "分享链接错误!");
                                                }
                                                dialog.dismiss();
                                            }
                                        }).setPositionButton("朋友圈", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {//朋友圈
                                        if (sharedUrl.length() > 0) {
                                            WechatMoments(sharedUrl, "一起来看抖吧视频");
                                        } else {
                                            ToastUtils.showShortToast(TaskCenterActivity.this, "分享链接错误!");
                                        }

                                        dialog.dismiss();
                                    }
                                }).create().show();
                            }
                        });

                        break;
                    case 3:
                        final ViewHolder4 viewHolder4;
                        if (convertView == null) {
                            v = inflater.inflate(R.layout.taskcenter_item4, null);
                            GradientDrawable shape = (GradientDrawable) v.getBackground();
                            shape.setColor(Color.argb(255, 51, 51, 80));
                            viewHolder4 = new ViewHolder4(v);
                            viewHolder4.name = v.findViewById(R.id.name);
                            viewHolder4.desc = v.findViewById(R.id.desc);
                            viewHolder4.gogo = v.findViewById(R.id.gogo);
                            viewHolder4.goTitle = v.findViewById(R.id.goTitle);
                            viewHolder4.gogo.setBackgroundResource(R.drawable.btn_bg);
                            // Stores the layout's original button text in the tag, so a recycled
                            // row that showed 已完成 can get it back for other task types.
                            viewHolder4.goTitle.setTag(viewHolder4.goTitle.getText());
                            v.setTag(viewHolder4);
                        } else {
                            v = convertView;
                            viewHolder4 = (ViewHolder4) v.getTag();
                        }

                        // Task rows start at position 3, so the array index is the position minus
                        // 3.
                        final JSONObject object = (JSONObject) taskArrs.get(position - 3);
                        final String optType = object.getString("type");
                        viewHolder4.name.setText(object.getString("name"));
                        viewHolder4.desc.setText(object.getString("intro"));
                        // Tasks of type sign always show 已完成, and their click does nothing.
                        if (optType.equals("sign")) {
                            viewHolder4.goTitle.setText("已完成");
                        } else {
                            viewHolder4.goTitle.setText((CharSequence) viewHolder4.goTitle.getTag());
                        }
                        viewHolder4.gogo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // register opens registration, edit opens profile editing,
                                    // sign does nothing, and any other type opens MainActivity.
                                    switch (optType) {
                                        case "register":
                                            openActivity(new Intent(TaskCenterActivity.this, RegisterActivity.class));
                                            break;
                                        case "sign":
                                            break;
                                        case "edit":
                                            openActivity(new Intent(TaskCenterActivity.this, EditUserInfoActivity.class));
                                            break;
                                        default:
                                            openActivity(new Intent(TaskCenterActivity.this, MainActivity.class));
                                            break;
                                    }
                                } catch (Exception e) {
                                }
                            }
                        });


                        break;
                }
            } catch (Exception e) {
            }
            return v;
        }

        /**
         * Holds the balance row's views; getView assigns the fields right after creating the
         * holder.
         */
        class ViewHolder1 {
            private ImageView head;
            private TextView curMoney, todayNum, desc;

            public ViewHolder1(View v) {
            }
        }

        //签到
        class ViewHolder2 {
            private CustomSignInView siView;
            private Button signIn;

            public ViewHolder2(View v) {
            }
        }

        //邀请好友赚金豆
        class ViewHolder3 {
            private Button immediateInvitation;

            public ViewHolder3(View v) {
            }
        }

        //每日任务
        class ViewHolder4 {
            private TextView name, desc, goTitle;
            private LinearLayout gogo;

            public ViewHolder4(View v) {
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Removes this screen from ActivityManager before the superclass teardown, pairing with
        // addActivity in initView.
        ActivityManager.removeActivity(this);
        super.onDestroy();
    }
}
