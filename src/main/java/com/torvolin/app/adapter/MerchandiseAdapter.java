/*
 * Shows products in a grid of square images, each about half the screen width, with name, money
 * and num below. Tapping a row opens MerchandiseDetailActivity with the item as the "bean" extra.
 * The adapter owns its list: refreshData replaces it, loadData appends to it, and both ignore
 * input that Utils.isEmpty rejects.
 */
package com.torvolin.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvolin.app.R;
import com.torvolin.app.activity.MerchandiseDetailActivity;
import com.torvolin.app.model.MerchandiseModel;
import com.torvolin.app.utils.DisplayMetricsUtils;
import com.torvolin.app.utils.ImageLoader;
import com.torvolin.app.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class MerchandiseAdapter extends RecyclerView.Adapter<MerchandiseAdapter.ViewHolder> {
    private Context mContext;
    private List<MerchandiseModel> mList;
    private LayoutInflater mInflater;
    public MerchandiseAdapter(Context mContext) {
        this.mContext = mContext;
        mList = new ArrayList<>();
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_merchandise_bottom, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MerchandiseModel item = mList.get(position);
        ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
        // Recomputed on every bind. Example: width 1080 and dipTopx returning 6 give 540 - 6 =
        // 534, and the height matches.
        params.width = DisplayMetricsUtils.getScreenWidth(mContext) / 2 - DisplayMetricsUtils.dipTopx(mContext, 2);
        params.height = params.width;
        holder.imageView.setLayoutParams(params);
        ImageLoader.loadImage(this.mContext, item.getMerchandiseLogo(), holder.imageView);
        holder.nameTv.setText(item.getMerchandiseName());
        // Concatenation gives setText a String, so a number is never taken as a resource id.
        holder.moneyTv.setText(item.getMerchandiseMoney() + "");
        holder.numTv.setText(item.getMerchandiseNum() + "" );
        // The lambda captures this position's item, and rebinding replaces it so reused rows open
        // the right product.
        holder.root.setOnClickListener(v -> {
            Intent intent = new Intent(mContext,MerchandiseDetailActivity.class);
            intent.putExtra("bean",item);
            mContext.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Replaces every item; rejected input keeps the current list on screen.
     */
    public void refreshData(List<MerchandiseModel> datas){
        if(Utils.isEmpty(datas)){
            return;
        }
        mList.clear();
        mList.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Appends a further page after the existing items, then redraws the whole list.
     */
    public void loadData(List<MerchandiseModel> datas){
        if(Utils.isEmpty(datas)){
            return;
        }
        mList.addAll(datas);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout root;
        private ImageView imageView;
        private TextView nameTv, moneyTv, numTv;
        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.id_item_merchandise_bottom_root);
            imageView = itemView.findViewById(R.id.id_item_merchandise_bottom_iv);
            nameTv = itemView.findViewById(R.id.id_item_merchandise_bottom_nameTv);
            moneyTv = itemView.findViewById(R.id.id_item_merchandise_bottom_moneyTv);
            numTv = itemView.findViewById(R.id.id_item_merchandise_bottom_numTv);
        }
    }
}
