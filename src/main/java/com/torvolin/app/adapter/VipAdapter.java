/*
 * Shows membership plans in an adapter, with each model's month count and price and one
 * highlighted position. getView inflates a row or reuses one through a ViewHolder kept in the
 * view's tag. It then colors the border and text by comparing the position with currentcheck.
 * setCurrentcheck moves that index and redraws the rows.
 */
package com.torvolin.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvolin.app.R;
import com.torvolin.app.model.BeanModel;

import java.util.ArrayList;
import java.util.List;

public class VipAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<BeanModel> models = new ArrayList<>();
    /**
     * Index of the highlighted item. It starts at 0, so the first entry shows as selected, and a
     * value outside 0..count-1 highlights nothing.
     */
    private int currentcheck=0;
    public VipAdapter(Context mContext, List<BeanModel> models) {
        this.mContext = mContext;
        // The list is stored by reference, not copied, so callers that change it must call
        // notifyDataSetChanged themselves.
        this.models = models;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public Object getItem(int position) {
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.item_beans_grid, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }

        BeanModel beanModel = models.get(position);
        // The month count gets a month suffix, so 3 becomes "3个月", and the price is prefixed with
        // a yuan sign.
        holder.beansTv.setText(beanModel.getNum()+"个月");
        holder.moneyTv.setText("￥"+beanModel.getMoney());
        // Both branches set the background and colors because a recycled view still carries the
        // previous row's styling.
        if(currentcheck == position){
            holder.root.setBackground(mContext.getResources().getDrawable(R.drawable.radius_border_them));
            holder.moneyTv.setTextColor(mContext.getResources().getColor(R.color.theme));
        }else {
            holder.root.setBackground(mContext.getResources().getDrawable(R.drawable.radius_border_gray));
            holder.moneyTv.setTextColor(mContext.getResources().getColor(R.color.defult_text));
        }
        if(currentcheck == position){
            holder.beansTv.setTextColor(mContext.getResources().getColor(R.color.theme));
        }else {
            holder.beansTv.setTextColor(mContext.getResources().getColor(R.color.defult_text));
        }

        return convertView;
    }

    private class ViewHolder{
        LinearLayout root;
        TextView beansTv;
        TextView moneyTv;
        public ViewHolder(View view) {
            root = view.findViewById(R.id.id_item_root);
            beansTv = view.findViewById(R.id.id_item_beans);
            moneyTv = view.findViewById(R.id.id_item_money);
        }
    }

    public void setCurrentcheck(int currentcheck){
        this.currentcheck = currentcheck;
        // Rebinding every row clears the old highlight and draws the new one.
        notifyDataSetChanged();
    }
}
