/*
 * Lists store entries from StoreMgrInfo through data binding, each with a rounded logo and a
 * delete action. A delete sends HttpManager.delBlackID with the entry's id. The row leaves the
 * list only when the response has status 1. Any other status shows the server's "msg" text, an
 * error shows the callback message, and in both cases the list stays as it was.
 */
package com.torvolin.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.torvolin.app.BaseViewHolder;
import com.torvolin.app.R;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.databinding.StoreManagementItemBinding;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.model.StoreMgrInfo;
import com.torvolin.app.utils.ImageLoader;
import com.lljjcoder.citylist.Toast.ToastUtils;

public class StoreManagementAdapter extends BaseAdapter<StoreMgrInfo,BaseViewHolder> {



    public StoreManagementAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateVH(ViewGroup parent, int viewType) {
        StoreManagementItemBinding binding = DataBindingUtil.inflate(inflater,R.layout.store_management_item,parent,false);

        return new BaseViewHolder(binding);
    }

    @Override
    public void onBindVH(BaseViewHolder holder, final int position) {
         // Final so the click handler and the request callback can capture this item itself.
         final StoreMgrInfo userInfo = mList.get(position);
         StoreManagementItemBinding binding = (StoreManagementItemBinding)holder.getBinding();
         binding.setUserInfo(userInfo);
         ImageLoader.loadRoundImage(mContext,userInfo.getLogs(),binding.idItemMessageImg);
         binding.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 // The callback runs when delBlackID reports a result, and it acts on the item
                 // captured for this row.
                 HttpManager.delBlackID(mContext, 0, new RequestCallback() {
                     @Override
                     public void onSuccess(int code, ResultItem resultItem) {
                         // Only a status of 1 counts as a successful delete.
                         int delStatus = resultItem.getIntValue("status");
                         if(1==delStatus){
                             ToastUtils.showShortToast(mContext,"删除成功");
                             // Removes this row's own item rather than a captured position, so
                             // an earlier removal cannot shift the target.
                             mList.remove(userInfo);
                             // Refreshes the whole list, since no item-level notify is used.
                             notifyDataSetChanged();
                         }else {
                             ToastUtils.showShortToast(mContext,resultItem.getString("msg"));
                         }
                     }

                     @Override
                     public void onError(int erroCode, String msg) {
                         ToastUtils.showShortToast(mContext,msg);
                     }
                 },userInfo.getId());
             }
         });
    }

}
