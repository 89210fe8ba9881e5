/*
 * Shows collected videos as a three-column grid of tall cells bound through data binding. A tap
 * opens WorksActivity with action "1" and the tapped video as the "data" extra. The screen width
 * and the 1dp size are read once in the constructor.
 */
package com.torvolin.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.torvolin.app.BaseViewHolder;
import com.torvolin.app.R;
import com.torvolin.app.activity.WorksActivity;
import com.torvolin.app.databinding.ItemCollectBinding;
import com.torvolin.app.model.NewVideoModel;
import com.torvolin.app.utils.DisplayMetricsUtils;

public class CollectAdapter extends BaseAdapter<NewVideoModel,BaseViewHolder> {
    private int dp1,width;
    public CollectAdapter(Context context) {
        super(context);
        this.dp1= DisplayMetricsUtils.dipTopx(context,1);
        this.width=DisplayMetricsUtils.getScreenWidth(context);
    }

    @Override
    public BaseViewHolder onCreateVH(ViewGroup parent, int viewType) {
        ItemCollectBinding binding= DataBindingUtil.inflate(inflater,R.layout.item_collect,parent,false);
        ViewGroup.LayoutParams params=binding.getRoot().getLayoutParams();
        // Three columns with 12dp taken out in total. On a 1080px screen at density 3 a cell is
        // (1080 - 36) / 3 = 348px wide and 348 * 16 / 9 = 618px high, a 9:16 portrait shape.
        params.width=(width-dp1*12)/3;
        params.height=params.width*16/9;
        binding.getRoot().setLayoutParams(params);

        return new BaseViewHolder<ItemCollectBinding>(binding);
    }

    @Override
    public void onBindVH(BaseViewHolder holder, int position) {
        ItemCollectBinding binding= (ItemCollectBinding) holder.getBinding();
        binding.setModel(mList.get(position));
        binding.setOnItemClickListener(v->{
            // The cast needs NewVideoModel to be Parcelable. The position used is the one captured
            // when this row was bound.
            mContext.startActivity(new Intent(mContext, WorksActivity.class).setAction("1").putExtra("data",(Parcelable) mList.get(position)));
        });
        // Applies the model now rather than on the next frame, so a recycled cell does not briefly
        // show the previous video.
        binding.executePendingBindings();
    }
}
