/*
 * Lays out shop preview items in a grid of spanCount columns, sizing each image from the screen
 * width and filling the texts from PreviewShopModel. The adapter owns its list: refreshData
 * replaces the contents and loadData appends to them, and each then calls notifyDataSetChanged so
 * RecyclerView rebinds. Binding reads the first entry of the model's logs as a JSONObject and
 * loads its "logs" string as a rounded image.
 */
package com.torvolin.app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvolin.app.R;
import com.torvolin.app.model.PreviewShopModel;
import com.torvolin.app.utils.DisplayMetricsUtils;
import com.torvolin.app.utils.ImageLoader;
import com.torvolin.app.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PreviewShopAdapter extends RecyclerView.Adapter<PreviewShopAdapter.PreviewShopHolder> {

    private Context context;
    /**
     * Screen width in pixels, read once at construction.
     */
    private int scWidth;
    private LayoutInflater inflater;
    private List<PreviewShopModel> models;
    /**
     * Number of columns the width is split across; the constructor argument replaces the default
     * of 2.
     */
    private int spanCount = 2;

    public PreviewShopAdapter(Context context, int spanCount) {
        this.context = context;
        models = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        scWidth = DisplayMetricsUtils.getScreenWidth(context);
        this.spanCount = spanCount;
    }

    @Override
    public PreviewShopHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_preview_shop, parent, false);
        return new PreviewShopHolder(view);
    }

    @Override
    public void onBindViewHolder(PreviewShopHolder holder, int position) {
        // Any failure while binding is logged, such as a missing "logs" key or an index out of
        // range. The row is then cleared so it shows nothing from a recycled item.
        try {
            PreviewShopModel previewShopModel = models.get(position);
            ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
            // Cell width is the screen width minus 24dp, split across the columns. If dipTopx
            // returns 72 on a 1080px screen with 2 columns, the width is (1080 - 72) / 2 = 504.
            layoutParams.width = (scWidth - DisplayMetricsUtils.dipTopx(context, 24)) / spanCount;
            // Height is 5/4 of the width in integer math, so 504 becomes 630.
            layoutParams.height = layoutParams.width * 5 / 4;
            holder.imageView.setLayoutParams(layoutParams);
            // The first logs entry is cast to JSONObject. An empty logs list or another element
            // type throws here and ends in the catch below.
            JSONObject jSONObject = (JSONObject) previewShopModel.getLogs().get(0);
            ImageLoader.loadRoundImage(context, jSONObject.getString("logs"), holder.imageView);
            holder.textView.setText(previewShopModel.getInfo());
            holder.watchTv.setText(previewShopModel.getMoney());
            // The count is shown with the unit "件" appended.
            holder.goodsNum.setText(previewShopModel.getCount() + "件");
        } catch (Exception e) {
            Log.w("PreviewShopAdapter", "Failed to bind row " + position, e);
            holder.imageView.setImageDrawable(null);
            holder.textView.setText("");
            holder.watchTv.setText("");
            holder.goodsNum.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    public void refreshData(List<PreviewShopModel> models) {
        // When Utils.isEmpty reports the list empty, the current rows are removed. A refresh
        // therefore can clear the adapter.
        this.models.clear();
        if (!Utils.isEmpty(models)) this.models.addAll(models);
        notifyDataSetChanged();
    }

    public void loadData(List<PreviewShopModel> models) {
        // Unlike refreshData, a null or empty list keeps the current rows and skips the notify.
        if (Utils.isEmpty(models)) return;
        this.models.addAll(models);
        notifyDataSetChanged();
    }

    /**
     * Finds the row's four views once per inflated row and registers the holder as the image
     * view's click listener.
     */
    public class PreviewShopHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView imageView;
        TextView watchTv;
        TextView textView;
        TextView goodsNum;

        public PreviewShopHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imgLogo);
            textView = itemView.findViewById(R.id.descInfo);
            watchTv = itemView.findViewById(R.id.priceNum);
            goodsNum = itemView.findViewById(R.id.goodsNum);
            imageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

        }
    }
}
