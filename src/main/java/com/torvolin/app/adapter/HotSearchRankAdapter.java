/*
 * Binds HotSearchInfo items into data-binding rows, using the inherited mList and inflater. The
 * first three ranks get an opaque orange number, and the rest get half-transparent white.
 */
package com.torvolin.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.torvolin.app.BaseViewHolder;
import com.torvolin.app.R;
import com.torvolin.app.databinding.ItemHotsearchRankBinding;
import com.torvolin.app.model.HotSearchInfo;

public class HotSearchRankAdapter extends BaseAdapter<HotSearchInfo, BaseViewHolder> {
    public HotSearchRankAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public BaseViewHolder onCreateVH(ViewGroup parent, int viewType) {
        ItemHotsearchRankBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_hotsearch_rank,parent,false);
        return new BaseViewHolder(binding);
    }

    @Override
    public void onBindVH(BaseViewHolder holder, int position) {
        HotSearchInfo model = mList.get(position);
        ItemHotsearchRankBinding binding = (ItemHotsearchRankBinding)holder.getBinding();
        binding.setUserInfo(model);
        // Positions 0 to 2 are the top three. Both branches set a colour so that a reused holder
        // never keeps the orange.
        if(position<3){
            binding.rankId.setTextColor(Color.argb(255,255,167,0));
        } else{
            binding.rankId.setTextColor(Color.argb(128,255,255,255));
        }
    }
}
