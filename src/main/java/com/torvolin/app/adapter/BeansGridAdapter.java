/*
 * Fills a GridView with one cell per BeanModel, showing the amount in 抖吧币 and the price in 元. A
 * single index, currentcheck, picks the highlighted cell. Each getView sets the border and text
 * colours from that index, and setCurrentcheck redraws the grid.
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

import java.util.List;

/**
 * The grid version of BeansAdapter, for MyMCBeansActivity's GridView: one cell per amount and its
 * price, the checked cell highlighted. Taps are left to the grid's item-click listener.
 */
public class BeansGridAdapter extends BaseAdapter {

    private final Context context;
    private final List<BeanModel> models;
    /**
     * Starts at 0, so the first cell is highlighted until the grid sets another index.
     */
    private int currentcheck = 0;

    public BeansGridAdapter(Context context, List<BeanModel> models) {
        this.context = context;
        this.models = models;
    }

    /** Highlights the cell at position (-1: none). */
    public void setCurrentcheck(int currentcheck) {
        this.currentcheck = currentcheck;
        // Redraw needed because the highlight is only applied inside getView.
        notifyDataSetChanged();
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
        // The position doubles as the id, since the models carry no id here.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused cell has its text, background and colours all reset below, so no old highlight
        // stays on it.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_beans_grid, parent, false);
        }
        LinearLayout root = convertView.findViewById(R.id.id_item_root);
        TextView beansTv = convertView.findViewById(R.id.id_item_beans);
        TextView moneyTv = convertView.findViewById(R.id.id_item_money);
        BeanModel model = models.get(position);
        beansTv.setText(model.getNum() + "抖吧币");
        moneyTv.setText(model.getMoney() + "元");
        // Example: with currentcheck 2, the third cell gets the theme border and white text, and
        // every other cell gets the gray border and dark text.
        boolean checked = currentcheck == position;
        root.setBackground(context.getResources().getDrawable(checked ? R.drawable.radius_border_them2 : R.drawable.radius_border_gray2));
        int color = context.getResources().getColor(checked ? R.color.white : R.color.system_blcak_101010);
        beansTv.setTextColor(color);
        moneyTv.setTextColor(color);
        return convertView;
    }
}
