/*
 * Binds each MyOrderModel to an order row: the goods JSON supplies the name and price, the state
 * code picks a status label, and a confirm-receipt button appears only for state "2". The
 * logistics button opens WuliuInfo with the order id, and the confirm button calls
 * HttpManager.confrimReceivingGoods; when the reply has status 1, the order is added to
 * confirmedOrders so its button stays disabled. Both click listeners are set again on every
 * convert call, so they refer to the item currently bound to the recycled row.
 */
package com.torvolin.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvolin.app.R;
import com.torvolin.app.activity.WuliuInfo;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.model.MyOrderModel;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.utils.ImageLoader;
import com.lljjcoder.citylist.Toast.ToastUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderAdapter extends BaseQuickAdapter<MyOrderModel> {
    private Context mContext;
    /**
     * Orders whose receipt was confirmed here; their button stays disabled on every rebind.
     */
    private Set<MyOrderModel> confirmedOrders = new HashSet<>();

    public MyOrderAdapter(int layoutResId, List<MyOrderModel> data, Context mContext, int vip) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    //1 已完成  2 已发货  3 待发货  4 关闭订单
    @Override
    protected void convert(BaseViewHolder holder, MyOrderModel item) {
        Button confrimReceiving = holder.getView(R.id.confirmReceipt);
        // If goods_info fails to parse or lacks "name" or "money", the views not yet set keep the
        // text of the order the recycled row showed before.
        try {
            JSONObject json = new JSONObject(item.getGoods_info());
            holder.setText(R.id.id_item_name, json.getString("name"));
            holder.setText(R.id.id_item_order_content, json.getString("money") + "抖吧币");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        holder.setText(R.id.id_item_order_count, item.getNumber() + "件");
        // The button is hidden and its enabled state set for every item, so a recycled row does
        // not carry over the previous order's button; state 2 shows it again.
        confrimReceiving.setVisibility(View.INVISIBLE);
        confrimReceiving.setEnabled(!confirmedOrders.contains(item));
        // State codes outside 1 to 4 set no status text.
        switch (item.getState()) {
            case "1":
                holder.setText(R.id.status, "已完成");
                break;
            case "2":
                holder.setText(R.id.status, "已发货");
                confrimReceiving.setVisibility(View.VISIBLE);
                break;
            case "3":
                holder.setText(R.id.status, "待发货");
                break;
            case "4":
                holder.setText(R.id.status, "关闭订单");
                break;
        }
        // This cast requires the context passed to the constructor to be an Activity.
        ImageLoader.loadImage(((Activity) mContext), item.getGoods().getString("logs"), ((ImageView) holder.getView(R.id.id_item_order_img)));
       ((Button) holder.getView(R.id.viewLogistics)).setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               mContext.startActivity(new Intent(mContext,WuliuInfo.class).putExtra("orderid", item.getId()));
           }
       });
       confrimReceiving.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // The result arrives through the callback, and a status of 1 in the reply counts as
               // confirmed.
               HttpManager.confrimReceivingGoods(mContext, 0, new RequestCallback() {
                   @Override
                   public void onSuccess(int requestCode, ResultItem data) {
                       if (1==data.getIntValue("status")){
                           ToastUtils.showShortToast(mContext, data.getString("msg"));
                          // Adding the item makes later rebinds disable the button, while the
                          // direct setEnabled call covers the row that is on screen now.
                          confirmedOrders.add(item);
                          confrimReceiving.setEnabled(false);
                           notifyDataChangedAfterLoadMore(false);
                       }else{
                           // Both outcomes refresh the list through the base adapter's notify
                           // method, called with false.
                           notifyDataChangedAfterLoadMore(false);
                           ToastUtils.showShortToast(mContext, data.getString("msg"));

                       }
                   }

                   @Override
                   public void onError(int requestCode, String errorMessage) {
                       ToastUtils.showShortToast(mContext, errorMessage);
                   }
               }, item.getOrder());
           }
       });
    }
}
