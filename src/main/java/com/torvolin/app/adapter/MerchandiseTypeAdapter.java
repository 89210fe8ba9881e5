/*
 * Shows a row of category names and keeps track of which one is current. The current row starts at
 * 0 and changes when the user taps a row. A tap updates `current`, passes the tapped model to the
 * registered listener if there is one, and then rebinds every row so the change shows in each
 * row's selected state. `refreshData` swaps in a new list, but only when that list is not empty.
 */
package com.torvolin.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvolin.app.R;
import com.torvolin.app.model.MerchandiseTypeModel;
import com.torvolin.app.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类adapter
 */

public class MerchandiseTypeAdapter extends RecyclerView.Adapter<MerchandiseTypeAdapter.ViewHolder> {

    private LayoutInflater mInflater;

    /**
     * Index of the row tapped last; it starts at 0, so the first row is current before any tap,
     * and `refreshData` does not reset it.
     */
    private int current = 0;

    private OnMerchandiseTypeItemClickListener onMerchandiseTypeItemClickListener;

    private List<MerchandiseTypeModel> mList = new ArrayList<>();

    public MerchandiseTypeAdapter(Context mContext) {
        this.mInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(mInflater.inflate(R.layout.item_merchandise_top, viewGroup, false));
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        final MerchandiseTypeModel mm = mList.get(position);
        viewHolder.nameTv.setText(mm.getTypeName());
        // The selected flag is true on every row except the current one; for example, with current
        // 2, rows 0, 1 and 3 are selected and row 2 is not.
        viewHolder.nameTv.setSelected(current !=  position);
        viewHolder.nameTv.setOnClickListener(view -> {
            // `position` is the value captured when this row was bound, and a full refresh follows
            // so the previously current row is redrawn too.
            current = position;
            if (onMerchandiseTypeItemClickListener != null) {
                onMerchandiseTypeItemClickListener.onMerchandiseTypeItemClick(mm);
            }
            // Redraws every row because both the old and the new current row change state.
            notifyDataSetChanged();
        });
    }

    public void setOnMerchandiseTypeItemClickListener(OnMerchandiseTypeItemClickListener onMerchandiseTypeItemClickListener) {
        this.onMerchandiseTypeItemClickListener = onMerchandiseTypeItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void refreshData(List<MerchandiseTypeModel> list){
        // When `Utils.isEmpty` reports the list empty, the old rows stay and nothing is redrawn,
        // so this method cannot clear the list.
        if(Utils.isEmpty(list))
            return;
        // Clears first and then adds, so the adapter keeps its own list instead of holding the
        // caller's.
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView nameTv;

        public ViewHolder(View view) {
            super(view);
            this.nameTv = view.findViewById(R.id.id_item_merchandise_top_tv);
        }
    }

    public interface OnMerchandiseTypeItemClickListener {
        public void onMerchandiseTypeItemClick(MerchandiseTypeModel model);
    }
}
