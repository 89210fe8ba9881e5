/*
 * Shows blocked users through data binding and lets each row unblock its user. A row's click calls
 * HttpManager.delBlackID with that row's uid. When the response status is 1, it shows a toast,
 * removes that user from mList and redraws the list. Any other status shows the response's msg
 * text, and a request error is shown as a toast as well.
 */
package com.torvolin.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.torvolin.app.BaseViewHolder;
import com.torvolin.app.R;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.databinding.ItemBalckListBinding;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.model.BlackInfo;
import com.torvolin.app.model.ResultItem;
import com.lljjcoder.citylist.Toast.ToastUtils;

public class BlackListAdapter extends BaseAdapter<BlackInfo,BaseViewHolder>{
    public BlackListAdapter(Context context){
        super(context);
    }
    @Override
    public BaseViewHolder onCreateVH(ViewGroup parent, int viewType) {
        ItemBalckListBinding binding= DataBindingUtil.inflate(inflater, R.layout.item_balck_list,parent, false);
        // onBindVH casts getBinding back to ItemBalckListBinding, so every holder this adapter
        // binds has to come from here.
        return new BaseViewHolder<ItemBalckListBinding>(binding);
    }

    @Override
    public void onBindVH(BaseViewHolder holder, int position) {
        BlackInfo userInfo=mList.get(position);
        ItemBalckListBinding binding= (ItemBalckListBinding) holder.getBinding();
        binding.setUserInfo(userInfo);
        binding.setOnClickListener(v ->{
            // The callback never reads the request code, so 0 is passed.
            HttpManager.delBlackID(mContext,0,new RequestCallback() {
                @Override
                public void onSuccess(int requestCode, ResultItem response) {
                    // Only a status of 1 counts as success; any other value leaves the list as it
                    // was.
                    if(1==response.getIntValue("status")){
                        ToastUtils.showShortToast(mContext,"解除成功");
                        // Removes this row's own item wherever it now sits. The full notify
                        // rebinds every row, so later rows capture their new positions.
                        mList.remove(userInfo);
                        notifyDataSetChanged();
                    }else {
                        ToastUtils.showShortToast(mContext,response.getString("msg"));
                    }
                }

                @Override
                public void onError(int requestCode, String error) {
                    ToastUtils.showShortToast(mContext,error);
                }
            },userInfo.getUid());
        });
    }
}
