/*
 * Shows goods cards, each with a cover image, a name, a redeemed count, a coin price and either a
 * state label or an add button. GoodsAdapter supplies onBindData and onCreateViewHolder to
 * BaseRvAdapter, and GridVideoViewHolder binds its views through ButterKnife. Taps on the cover
 * and on the add icon both report the item's position to an optional OnViewItemClickListener.
 */
package com.torvolin.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvolin.app.R;
import com.torvolin.app.base.BaseRvAdapter;
import com.torvolin.app.base.BaseRvViewHolder;
import com.torvolin.app.entity.result.Goods;
import com.torvolin.app.fragment.mine.OnViewItemClickListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.torradex.app.basic.androidboot.utils.PicassoImageHelper;

import java.util.List;

public class GoodsAdapter extends BaseRvAdapter<Goods, GoodsAdapter.GridVideoViewHolder> {
    private OnViewItemClickListener onViewItemClickListener;

    public void setOnViewItemClickListener(OnViewItemClickListener onViewItemClickListener) {
        this.onViewItemClickListener = onViewItemClickListener;
    }

    public GoodsAdapter(Context context, List<Goods> dataList) {
        super(context, dataList);
    }

    @Override
    protected void onBindData(GridVideoViewHolder holder, Goods data, int position) {

        if (!TextUtils.isEmpty(data.getLogs())) {
            // logs holds comma-separated image URLs and only the first is shown; for example
            // "a.jpg,b.jpg" shows a.jpg.
            String[] logsImgs = data.getLogs().split(",");
            new PicassoImageHelper(getContext()).displayImage(logsImgs[0], holder.ivCover);
        } else {
            // Clears the cover so a recycled row does not keep the previous item's image.
            holder.ivCover.setImageDrawable(null);
        }

        // An empty name is shown as "...".
        holder.tvContent.setText(TextUtils.isEmpty(data.getName()) ? "..." : data.getName());
        holder.tv_count.setText("已兑换:" + data.getCount() + "+");

//        判断兑换的数量是否超过总数
//        当前兑换的就是已经额兑换的数量
        if (data.getCount() > data.getQty()) {
            // Reached only when count is strictly greater than qty; for example count 5 and qty 3
            // shows the state label and hides add, while count 3 and qty 3 still shows add.
            holder.tv_state.setVisibility(View.VISIBLE);
            holder.iv_add.setVisibility(View.GONE);
        } else {
            holder.tv_state.setVisibility(View.GONE);
            holder.iv_add.setVisibility(View.VISIBLE);

        }

        // The coin value is turned into text by concatenation, because passing an int to setText
        // would be read as a resource id.
        holder.tv_jinbiNumber.setText(data.getCoin() + "");

        holder.iv_add.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.icon_mall_add));

        // The listener receives the position this row was bound with, and a null listener turns
        // the tap into a no-op.
        holder.ivCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onViewItemClickListener != null) {
                    onViewItemClickListener.onItemClick(position);
                }
            }
        });
        // The add icon reports the same position as the cover, so the listener cannot tell which
        // of the two views was tapped.
        holder.iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onViewItemClickListener != null) {
                    onViewItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public GridVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_goods, parent, false);
        return new GridVideoViewHolder(view);
    }

    public class GridVideoViewHolder extends BaseRvViewHolder {
        @BindView(R.id.iv_cover)
        RoundedImageView ivCover;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_count)
        TextView tv_count;
        @BindView(R.id.tv_state)
        TextView tv_state;
        @BindView(R.id.tv_jinbiNumber)
        TextView tv_jinbiNumber;
        @BindView(R.id.iv_add)
        ImageView iv_add;

        public GridVideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
