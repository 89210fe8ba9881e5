/*
 * Shows a list of goods orders, one row per GoodsOrder, in the item_goods_orders layout.
 * onCreateViewHolder inflates a row and wraps it in a holder whose views are bound once.
 * onBindData then fills that holder from the order and its first detail line, and wires three
 * clicks to two optional callbacks that receive the row position. The callbacks live in adapter
 * fields, so they can be set at any time before the user clicks.
 */
package com.torvolin.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvolin.app.R;
import com.torvolin.app.base.BaseRvAdapter;
import com.torvolin.app.base.BaseRvViewHolder;
import com.torvolin.app.entity.request.GoodsOrder;
import com.torvolin.app.entity.request.OrderItem;
import com.torvolin.app.fragment.mine.OnViewItemClickListener;
import com.torvolin.app.fragment.mine.OnViewItemShareClickListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.torradex.app.basic.androidboot.utils.PicassoImageHelper;

import java.util.List;

public class GoodsOrdersAdapter extends BaseRvAdapter<GoodsOrder, GoodsOrdersAdapter.GridVideoViewHolder> {

    public void setOnViewItemShareClickListener(OnViewItemShareClickListener onViewItemShareClickListener) {
        this.onViewItemShareClickListener = onViewItemShareClickListener;
    }

    /**
     * Called when the share text of a row is clicked; if it stays null, that click does nothing.
     */
    private OnViewItemShareClickListener onViewItemShareClickListener;

    /**
     * Shared by the cover image and the detail text, so both of them fire the same item callback.
     */
    private OnViewItemClickListener onViewItemClickListener;

    public void setOnViewItemClickListener(OnViewItemClickListener onViewItemClickListener) {
        this.onViewItemClickListener = onViewItemClickListener;
    }

    public GoodsOrdersAdapter(Context context, List<GoodsOrder> data) {
        super(context, data);
    }

    @Override
    protected void onBindData(GridVideoViewHolder holder, GoodsOrder item, int position) {
        OrderItem dd = null;
        // Only the first detail line of an order supplies the picture and the goods name; with no
        // lines the name is left blank.
        if (item.getDetailList() != null && item.getDetailList().size() > 0) {
            dd = item.getDetailList().get(0);
            // Urls holds comma-separated addresses, for example "a.jpg,b.jpg" splits into
            // ["a.jpg", "b.jpg"], and only the first one is drawn.
            String[] arry = dd.getUrls().split(",");
            new PicassoImageHelper(getContext()).displayImage(arry[0], holder.ivCover);
        } else {
            // Clearing the drawable keeps a reused holder from still showing the cover of the
            // order it was bound to before.
            holder.ivCover.setImageDrawable(null);
        }
        holder.tv_orderNum.setText("订单编号 " + item.getOrderNo());
        holder.tv_date.setText(item.getCreateTime());
        holder.tv_content.setText(dd == null ? "" : dd.getGoodsName());
        // Joining the coin value with an empty string turns it into text before it reaches
        // setText.
        holder.tv_t1_coin.setText(item.getCoin() + "");
        holder.tv_num.setText("数量 " + item.getNumber());


        // Each listener reads its callback field at click time and reports the position this row
        // was bound with.
        holder.ivCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onViewItemClickListener != null){
                    onViewItemClickListener.onItemClick(position);
                }


            }
        });

        holder.tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onViewItemShareClickListener != null){
                    onViewItemShareClickListener.onItemShareClick(position);
                }

            }
        });

        holder.tv_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onViewItemClickListener != null){
                    onViewItemClickListener.onItemClick(position);
                }

            }
        });
    }

    @Override
    public GridVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewtype) {
        // The parent is passed only for layout params; attachToRoot is false because the list adds
        // the row itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_goods_orders, parent, false);
        return new GridVideoViewHolder(view);
    }

    public class GridVideoViewHolder extends BaseRvViewHolder {
        @BindView(R.id.iv_cover)
        RoundedImageView ivCover;
        @BindView(R.id.tv_orderNum)
        TextView tv_orderNum;
        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.tv_t1_coin)
        TextView tv_t1_coin;
        @BindView(R.id.tv_num)
        TextView tv_num;
        @BindView(R.id.tv_share)
        TextView tv_share;
        @BindView(R.id.tv_detail)
        TextView tv_detail;


        public GridVideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
