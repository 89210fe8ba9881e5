/*
 * Shows local sticker image paths as equal square cells and reports the position of the tapped
 * cell to an OnChartletItemClickCallback. The cell size is computed once in the constructor from
 * the screen width. Each bind forces the image view to that size before loading the path through
 * ImageLoader. The context has to be a BaseActivity, because binding casts it.
 */
package com.torvolin.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.torvolin.app.BaseActivity;
import com.torvolin.app.R;
import com.torvolin.app.callback.OnChartletItemClickCallback;
import com.torvolin.app.utils.DisplayMetricsUtils;
import com.torvolin.app.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ChartletRecyclerAdapter extends RecyclerView.Adapter<ChartletRecyclerAdapter.CRAViewHolder>  {
    private Context context;
    private LayoutInflater inflater;
    private List<String> models = new ArrayList<>();
    private OnChartletItemClickCallback onChartletItemClickCallback;
    private int imageWidth;

    public ChartletRecyclerAdapter(Context context, List<String> models) {
        this.context = context;
        this.models = models;
        this.inflater = LayoutInflater.from(context);
        // Gives six cells per row after holding back 20dp. On a 1080px wide screen at density 3,
        // 20dp is 60px, so each cell is (1080 - 60) / 6 = 170px.
        this.imageWidth = (DisplayMetricsUtils.getScreenWidth(context) - DisplayMetricsUtils.dipTopx(context, 20)) / 6;
    }

    @Override
    public CRAViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_myrecycler_imgae, parent, false);
        return new CRAViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CRAViewHolder holder, int position) {
        final String imgPath = models.get(position);
        // The layout params are reset on every bind, so a recycled view always gets the square
        // size whatever it had before.
        ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
        layoutParams.width = imageWidth;
        layoutParams.height = imageWidth;
        holder.imageView.setLayoutParams(layoutParams);
        // CENTER_INSIDE shrinks larger images to fit the square without cropping and leaves
        // smaller ones at their own size.
        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The cast throws ClassCastException unless the constructor was given a BaseActivity.
        ImageLoader.loadLocImage((BaseActivity) context, imgPath, holder.imageView);
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    /**
     * The click handler reads this field when a tap happens, so it can be set at any time; null
     * turns taps off.
     */
    public void setOnChartletItemClickCallback(OnChartletItemClickCallback onChartletItemClickCallback) {
        this.onChartletItemClickCallback = onChartletItemClickCallback;
    }

    public class CRAViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rootView;
        ImageView imageView;

        public CRAViewHolder(View itemView) {
            super(itemView);

            //初始化
            rootView = (RelativeLayout) itemView.findViewById(R.id.id_item_myrecycler_root);
            imageView = (ImageView) itemView.findViewById(R.id.id_item_myrecycler_img);
            // 添加点击事件

            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onChartletItemClickCallback != null) {
                        // Only the position is sent, so the receiver looks up the path in its own
                        // list. getPosition gives the holder's current slot.
                        onChartletItemClickCallback.OnChartletItemClick(getPosition());
                    }
                }
            });

        }
    }


}
