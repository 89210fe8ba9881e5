/*
 * Shows a horizontal-style list of goods type titles in which the row at index selectd is
 * highlighted with an orange bold title on a special background. The other rows are drawn in gray
 * normal text. Title taps are passed on as adapter positions to an optional OnItemClickListener.
 * The highlight index changes only through setSelectd.
 */
package com.torvolin.app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvolin.app.R;
import com.torvolin.app.entity.result.GoodsType;

import java.util.List;

public class GoodTypeAgainTitleAdapter extends RecyclerView.Adapter<GoodTypeAgainTitleAdapter.ViewHoldder> {

    private Context mContext;
    private List<GoodsType> mData;
    private OnItemClickListener listener;
    /**
     * Starts at 1, so the second row is highlighted until setSelectd is called; an index outside
     * the list highlights nothing.
     */
    private int selectd = 1;

    public GoodTypeAgainTitleAdapter(Context mContext, List<GoodsType> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    /**
     * Only stores the index; the caller has to notify the adapter to redraw the old and new
     * highlighted rows.
     */
    public void setSelectd(int selectd) {
        this.selectd = selectd;
    }

    @Override
    public ViewHoldder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_ijection_header, parent, false);
        return new ViewHoldder(view);
    }

    @Override
    public void onBindViewHolder(ViewHoldder holdder, final int position) {

        GoodsType goodsType = mData.get(position);

        String name = goodsType.getName();
        // A null name is shown as empty text, so a recycled row does not keep the old title.
        holdder.tv_title.setText(name == null ? "" : name);

        if (position == selectd) {
            holdder.tv_title.setBackground(ContextCompat.getDrawable(mContext, R.drawable.mall_title_bg_shape));
            holdder.tv_title.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
            holdder.tv_title.setTypeface(null, Typeface.BOLD); // 加粗
        } else {
            holdder.tv_title.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_white_linearlayout_50));
            holdder.tv_title.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF666e80));
            holdder.tv_title.setTypeface(null, Typeface.NORMAL); // 正常字体

        }


    }


    @Override
    public int getItemCount() {
        // A null data list counts as zero rows instead of throwing.
        return mData == null ? 0 : mData.size();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    class ViewHoldder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tv_title;


        public ViewHoldder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The click handler is attached once per holder and reads getAdapterPosition at click
            // time, so it reports the row's current position; a holder that is no longer bound
            // reports RecyclerView.NO_POSITION (-1).
            tv_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onClick(getAdapterPosition());
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
