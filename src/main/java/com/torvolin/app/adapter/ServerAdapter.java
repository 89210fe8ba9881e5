/*
 * Shows service entries from ServerItemBean through data binding, each with its bean, an icon from
 * a drawable resource id and a click handler. A tap starts the Activity class that the bean
 * returns from getDumpClass, using the adapter's context.
 */
package com.torvolin.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.torvolin.app.BaseViewHolder;
import com.torvolin.app.R;
import com.torvolin.app.databinding.ItemServerBinding;
import com.torvolin.app.model.ServerItemBean;

public class ServerAdapter extends BaseAdapter<ServerItemBean, BaseViewHolder> {
    public ServerAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateVH(ViewGroup parent, int viewType) {
        ItemServerBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_server, parent, false);
        return new BaseViewHolder<>(binding);
    }

    @Override
    public void onBindVH(BaseViewHolder holder, int position) {
        ItemServerBinding binding = (ItemServerBinding) holder.getBinding();
        binding.setBean(mList.get(position));
        // getIconID must return a valid drawable resource id, otherwise getDrawable throws
        // Resources.NotFoundException.
        binding.setDrawable(mContext.getDrawable(mList.get(position).getIconID()));
        binding.setOnClickListener(view -> mContext.startActivity(new Intent(mContext,mList.get(position).getDumpClass())));
    }
}
