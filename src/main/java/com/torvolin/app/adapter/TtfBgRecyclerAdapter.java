/*
 * Shows a grid of local image paths as small thumbnails that share one width, based on the screen
 * width, and have a 3:1 shape. Images are loaded through ImageLoader. A tap on a row's root layout
 * passes the row position to OnTtfBgItemClickCallback.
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
import com.torvolin.app.callback.OnTtfBgItemClickCallback;
import com.torvolin.app.utils.DisplayMetricsUtils;
import com.torvolin.app.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TtfBgRecyclerAdapter extends RecyclerView.Adapter<TtfBgRecyclerAdapter.MRAViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<String> models = new ArrayList<>();
    private OnTtfBgItemClickCallback onTtfBgItemClickCallback;
    private int imageWidth;
    TtfBgRecyclerAdapter adapter;

    public TtfBgRecyclerAdapter(Context context, List<String> models) {
        this.context = context;
        this.models = models;
        inflater = LayoutInflater.from(context);
        // Computed once per adapter: on a 1080px-wide screen where 20dp converts to 60px, each
        // image is (1080 - 60) / 6 = 170px wide.
        imageWidth = (DisplayMetricsUtils.getScreenWidth(context) - DisplayMetricsUtils.dipTopx(context, 20.0F)) / 6;
    }

    @Override
    public MRAViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_myrecycler_imgae, parent, false);
        MRAViewHolder holder = new MRAViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MRAViewHolder holder, int position) {
        String path = models.get(position);
        ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
        params.width = imageWidth;
        // Integer division gives a third of the width, so 170 becomes 56.
        params.height = params.width / 3;
        holder.imageView.setLayoutParams(params);
        // The context is cast to BaseActivity, so building this adapter with any other kind of
        // Context throws ClassCastException at the first bind.
        ImageLoader.loadLocImage((BaseActivity)context,path, holder.imageView);
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    public class MRAViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rootView;
        ImageView imageView;

        public MRAViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.id_item_myrecycler_root);
            imageView = itemView.findViewById(R.id.id_item_myrecycler_img);
            // FIT_XY stretches each image to fill the fixed 3:1 box, whatever the image's own
            // proportions.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // These padding values are raw pixels, not dp.
            rootView.setPadding(10, 10, 10, 10);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onTtfBgItemClickCallback != null) {
                        onTtfBgItemClickCallback.onTtfBgItemClickCallback(getPosition());
                    }
                }
            });
        }
    }

    public void setOnTtfBgItemClickCallback(OnTtfBgItemClickCallback onTtfBgItemClickCallback) {
        this.onTtfBgItemClickCallback = onTtfBgItemClickCallback;
    }
}
