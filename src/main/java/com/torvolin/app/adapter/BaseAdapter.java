/*
 * Generic RecyclerView adapter base that owns the item list and leaves holder creation and binding
 * to subclasses through onCreateVH and onBindVH. Callers replace, append or add items with the
 * helper methods. Each helper changes mList and then sends the matching notify call, so the
 * RecyclerView stays in step with the list. Subclasses read mList, mContext and inflater directly.
 */
package com.torvolin.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torvolin.app.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public Context mContext;
    public LayoutInflater inflater;
    public List<T> mList;

    public BaseAdapter(Context context) {
        this.mContext = context;
        this.mList = new ArrayList<>();
        // The inflater comes from the application context, not from the context passed in.
        inflater = (LayoutInflater) this.mContext.getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateVH(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindVH(holder, position);
    }

    public abstract void onBindVH(VH holder, int position);

    public abstract VH onCreateVH(ViewGroup parent, int viewType);

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Clears first, so when Utils.isEmpty reports the data as empty the adapter ends up empty and
     * the view still redraws.
     */
    public void refreshData(List<T> data) {
        mList.clear();
        if (Utils.isEmpty(data)) {
            notifyDataSetChanged();
            return;
        }
        mList.addAll(data);
        notifyDataSetChanged();
    }

    public void loadMoreData(List<T> data) {
        if(Utils.isEmpty(data)){
            return;
        }
        mList.addAll(data);
        // The range starts at the old size. With 10 items, appending 5 gives a size of 15 and
        // notifies positions 10 to 14.
        notifyItemRangeInserted(mList.size()-data.size(),data.size());
    }

    public void insertData(T data){
        if(Utils.isEmpty(data)){
            return;
        }
        mList.add(data);
        // The new item is always appended, so its position is the last index.
        notifyItemInserted(mList.size()-1);
    }

    public void clearData(){
        mList.clear();
        notifyDataSetChanged();
    }
}
