/*
 * Shows a grid of SimpleModel values as single-choice cells and reports each tap to a
 * DoSelectedItem callback. The adapter keeps the selected position in currentcheck. onBindData
 * paints that cell with the themed border and white text, and every other cell gray with dark
 * text. A tap moves the selection and rebinds the whole list.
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
import com.torvolin.app.entity.result.SimpleModel;

import java.util.List;

public class Beans2Adapter extends BaseRvAdapter<SimpleModel, Beans2Adapter.LeftMenuHolder> {

    /**
     * Selected position. It starts at 0, so the first cell is highlighted before any tap; with an
     * empty list nothing is bound and nothing shows as selected.
     */
    private int currentcheck = 0;
    private DoSelectedItem doSelectedItem;

    public DoSelectedItem getDoSelectedItem() {
        return doSelectedItem;
    }

    public void setDoSelectedItem(DoSelectedItem doSelectedItem) {
        this.doSelectedItem = doSelectedItem;
    }

    public Beans2Adapter(Context context, List<SimpleModel> datas) {
        super(context, datas);
    }

    @Override
    protected void onBindData(LeftMenuHolder viewHolder, SimpleModel data, int position) {

        //设置数值
        viewHolder.text.setText(data.getValue());

        //判断状态 处理
        //设置背景
        viewHolder.root.setBackground(getContext().getResources().getDrawable(currentcheck==position?R.drawable.radius_border_them2:R.drawable.radius_border_gray2));
        viewHolder.text.setTextColor(getContext().getResources().getColor((currentcheck==position?R.color.white:R.color.system_blcak_101010)));

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping cell 3 while 0 is selected sets currentcheck to 3, and
                // notifyDataSetChanged rebinds every cell, turning cell 0 gray and cell 3 themed.
                // The callback runs after that.
                currentcheck = position;
                notifyDataSetChanged();
                final SimpleModel menuBean = getDatas().get(position);
                if (doSelectedItem!=null){
                    doSelectedItem.doSelectedItem(menuBean);
                }

            }
        });

    }

    @Override
    public LeftMenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_beans_grid2, parent, false);
        return new LeftMenuHolder(view);
    }

    public class LeftMenuHolder extends BaseRvViewHolder{
        @BindView(R.id.id_item)
        TextView text;//数值
        @BindView(R.id.id_item_root)
        LinearLayout root;
        public LeftMenuHolder(View view) {
            super(view);
        }

    }

    public interface DoSelectedItem{
        void doSelectedItem(SimpleModel simpleModel);
    }
}
