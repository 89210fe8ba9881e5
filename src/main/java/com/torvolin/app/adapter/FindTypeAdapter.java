/*
 * Shows a list of type names and marks the selected one with a visible line. Tapping a name stores
 * its position as the selection, passes the item to the listener if one is set, then rebinds every
 * row so that only the selected row shows its line. refreshData replaces the whole list.
 */
package com.torvolin.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvolin.app.R;
import com.torvolin.app.model.MerchandiseTypeModel;
import com.torvolin.app.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 *  find 类型适配器
 */
public class FindTypeAdapter extends RecyclerView.Adapter<FindTypeAdapter.ViewHolder> {
    /**
     * Public and mutable; code that edits it directly must call a notify method itself.
     */
    public List<MerchandiseTypeModel> mList;
    private LayoutInflater mInflater;
    /**
     * Index of the selected row, starting at 0 so the first row is marked. refreshData does not
     * reset it, so a new list shorter than this index leaves no row marked.
     */
    private int current=0;
    private OnFindTypeItemClickListener onFindTypeItemClickListener;
    public FindTypeAdapter(Context mContext) {
        mList = new ArrayList<>();
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_find_type, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MerchandiseTypeModel item = mList.get(position);
        holder.nameTv.setText(item.getTypeName());
        holder.nameTv.setOnClickListener(view -> {
            // The position is the one captured when the row was bound. This is valid because every
            // click triggers a full rebind.
            current=position;
            if (onFindTypeItemClickListener!=null)onFindTypeItemClickListener.OnFindTypeItemClick(item);
            // A full refresh is needed because the previously selected row must also hide its
            // line.
            notifyDataSetChanged();
        });
        holder.line.setVisibility(current==position?View.VISIBLE:View.GONE);
    }

    public void setOnFindTypeItemClickListener(OnFindTypeItemClickListener onFindTypeItemClickListener){
        this.onFindTypeItemClickListener=onFindTypeItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void refreshData(List<MerchandiseTypeModel> datas) {
        // A list that Utils.isEmpty rejects leaves the old types on screen instead of clearing
        // them.
        if (Utils.isEmpty(datas)) {
            return;
        }
        mList.clear();
        mList.addAll(datas);
        notifyDataSetChanged();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView nameTv;

        private View line;

        public ViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.id_item_find_type_tv);
            line = itemView.findViewById(R.id.id_item_find_type_line);
        }
    }

    /**
     * 侦听自定义点击事件
     */
    public interface OnFindTypeItemClickListener {
        /**
         * 点击事件
         */
        void OnFindTypeItemClick(MerchandiseTypeModel merchandiseTypeModel);
    }
}
