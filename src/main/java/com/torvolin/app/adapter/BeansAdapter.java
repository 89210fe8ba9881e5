/*
 * Shows purchasable BeansDataItem packages in a grid as a single-choice list, each cell giving an
 * amount and a price, each with its own suffix. currentcheck holds the selected position.
 * onBindData paints the selected cell themed with white text and the rest gray with dark text. A
 * tap stores its position, rebinds every cell, and then passes the tapped item to the
 * DoSelectedItem callback if one is set.
 */
package com.torvolin.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torvolin.app.R;
import com.torvolin.app.base.BaseRvAdapter;
import com.torvolin.app.base.BaseRvViewHolder;
import com.torvolin.app.entity.result.BeansDataItem;

import java.util.List;

public class BeansAdapter extends BaseRvAdapter<BeansDataItem, BeansAdapter.LeftMenuHolder> {

    /**
     * Starts at 0, so the first package shows as selected even before the callback has fired for
     * it.
     */
    private int currentcheck = 0;
    private DoSelectedItem doSelectedItem;

    public DoSelectedItem getDoSelectedItem() {
        return doSelectedItem;
    }

    public void setDoSelectedItem(DoSelectedItem doSelectedItem) {
        this.doSelectedItem = doSelectedItem;
    }

    public BeansAdapter(Context context, List<BeansDataItem> datas) {
        super(context, datas);
    }

    @Override
    protected void onBindData(LeftMenuHolder viewHolder, BeansDataItem data, int position) {

        //设置数值
        viewHolder.beansTv.setText(data.getNumber()+"抖吧钻");
        viewHolder.moneyTv.setText(data.getMoney()+"元");

        //判断状态 处理
        //设置背景
        viewHolder.root.setBackground(getContext().getResources().getDrawable(currentcheck==position?R.drawable.radius_border_them2:R.drawable.radius_border_gray2));
        viewHolder.moneyTv.setTextColor(getContext().getResources().getColor((currentcheck==position?R.color.white:R.color.system_blcak_101010)));
        viewHolder.beansTv.setTextColor(getContext().getResources().getColor((currentcheck==position?R.color.white:R.color.system_blcak_101010)));

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rebinding all rows is what clears the old highlight; refreshing only the newly
                // tapped position would leave two cells themed.
                currentcheck = position;
                notifyDataSetChanged();
                final BeansDataItem menuBean = getDatas().get(position);
                if (doSelectedItem!=null){
                    doSelectedItem.doSelectedItem(menuBean);
                }

            }
        });

    }

    @Override
    public LeftMenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_beans_grid, parent, false);
        return new LeftMenuHolder(view);
    }

    public class LeftMenuHolder extends BaseRvViewHolder{
        @BindView(R.id.id_item_beans)
        TextView beansTv;//数值
        @BindView(R.id.id_item_money)
        TextView moneyTv;//价格
        @BindView(R.id.id_item_root)
        LinearLayout root;

        public LeftMenuHolder(View view) {
            super(view);
        }

    }

    public interface DoSelectedItem{
        void doSelectedItem(BeansDataItem beansDataItem);
    }
}
