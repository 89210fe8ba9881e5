/*
 * Lists CoinChange records, showing each one's action text, creation time and coin amount. A style
 * number fixed at construction picks one of two row layouts for every row, while binding works the
 * same for both.
 */
package com.torvolin.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvolin.app.R;
import com.torvolin.app.base.BaseRvAdapter;
import com.torvolin.app.base.BaseRvViewHolder;
import com.torvolin.app.entity.result.CoinChange;

import java.util.List;

public class JBXHAdapter extends BaseRvAdapter<CoinChange, JBXHAdapter.GridVideoViewHolder> {

    /**
     * A value of 1 selects item_jbxh, and any other value selects item_jbxh2. It is assigned only
     * in the constructor.
     */
    private int styleType;

    public JBXHAdapter(Context context, List<CoinChange> data, int styleType) {
        super(context, data);
        this.styleType = styleType;
    }

    @Override
    protected void onBindData(GridVideoViewHolder holder, CoinChange item, int position) {
        // A null or empty action shows "..."; the creation time is shown as stored, with no
        // formatting.
        holder.tvContent.setText(TextUtils.isEmpty(item.getAction()) ? "..." : item.getAction());
        holder.tv_date.setText(item.getCreated());
        // The coin value is joined with an empty string so that text is passed to setText.
        holder.tv_jinbiNumber.setText(item.getCoin() + "");
    }

    @Override
    public GridVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewtype) {
        View view = null;
        if (styleType == 1) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_jbxh, parent, false);
        } else {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_jbxh2, parent, false);
        }

        return new GridVideoViewHolder(view);
    }

    public class GridVideoViewHolder extends BaseRvViewHolder {
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(R.id.tv_jinbiNumber)
        TextView tv_jinbiNumber;


        public GridVideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
