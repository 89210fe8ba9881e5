/*
 * A RecyclerView adapter that shows each VideoModel as a tile one grid column wide: an image
 * loaded from the video path, an optional distance label, an optional view count and a type badge.
 * Tile size comes from the screen size and the span count. A tap on a tile's root goes to the
 * listener set through setOnVideoItemClickListener. That listener gets the model at the holder's
 * current position when the tap happens.
 */
package com.torvolin.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvolin.app.R;
import com.torvolin.app.callback.OnVideoItemClickListener;
import com.torvolin.app.model.VideoModel;
import com.torvolin.app.utils.DisplayMetricsUtils;
import com.torvolin.app.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class VideoRecyclerAdapter extends RecyclerView.Adapter<VideoRecyclerAdapter.VideoRecyclerHolder> {

    private Context context;
    private LayoutInflater inflater;
    private int spanCount = 2;
    private int scWidth;
    private List<VideoModel> models = new ArrayList<>();

    public VideoRecyclerAdapter(Context context, List<VideoModel> models, int spanCount) {
        this.context = context;
        // Keeps the caller's list, so the caller must notify the adapter after changing it.
        this.models = models;
        this.inflater = LayoutInflater.from(context);
        scWidth = DisplayMetricsUtils.getScreenWidth(context);
        this.spanCount = spanCount;
    }

    @Override
    public VideoRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_videoview, parent, false);
        return  new VideoRecyclerHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoRecyclerHolder holder, int position) {
        final VideoModel model = models.get(position);
        try {
            String distance = model.getDistance();
            // Distance must parse as an int to be shown. A non-numeric value throws and is caught,
            // and the label is hidden.
            if(!TextUtils.isEmpty(distance) && Integer.parseInt(distance)>0){
                holder.distanceTv.setVisibility(View.VISIBLE);
                // The raw distance string is shown after the label, with no unit conversion.
                holder.distanceTv.setText("距离:"+model.getDistance());
            }else{
                holder.distanceTv.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            holder.distanceTv.setVisibility(View.GONE);
        }
        // A null or empty watch count hides the label. Any other text is shown followed by the
        // view-count suffix.
        if(TextUtils.isEmpty(model.getWatchTheNumber())){
            holder.numTv.setVisibility(View.GONE);
        }else{
            holder.numTv.setVisibility(View.VISIBLE);
            holder.numTv.setText(model.getWatchTheNumber()+" 观看");
        }
        int scrWidth = DisplayMetricsUtils.getScreenWidth(context);
        int scrHeight = DisplayMetricsUtils.getScreenHeight(context);
        // The tile keeps the screen's aspect ratio: one column's width times the screen height,
        // divided by the screen width. On a 1080 by 1920 screen with two columns this is 540 *
        // 1920 / 1080 = 960, with the width set to 540.
        int spaceW = (scWidth / spanCount) * scrHeight / scrWidth;

        ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
        params.height = spaceW;
        params.width = scWidth / spanCount;
        holder.imageView.setLayoutParams(params);
        ImageLoader.loadImage(context, model.getVideoPath(), holder.imageView);
        // A modelType of 2 shows the type badge. Every other value hides it, so recycled tiles
        // never keep a badge.
        if (2 == model.getModelType())
        {
            holder.typeIv.setVisibility(View.VISIBLE);
        }else {
            holder.typeIv.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    /**
     * The listener is read when a tile is tapped, so it can be set or replaced after binding. With
     * none set, taps do nothing.
     */
    public void setOnVideoItemClickListener(OnVideoItemClickListener onVideoItemClickListener) {
        this.onVideoItemClickListener = onVideoItemClickListener;
    }

    private OnVideoItemClickListener onVideoItemClickListener;

    public class VideoRecyclerHolder extends RecyclerView.ViewHolder{

        public TextView numTv;
        public TextView distanceTv;
        public ImageView imageView;
        public ImageView typeIv;
        private RelativeLayout rootView;

        public VideoRecyclerHolder(View itemView) {
            super(itemView);
            typeIv = (ImageView) itemView.findViewById(R.id.id_item_video_type);
            distanceTv = (TextView) itemView.findViewById(R.id.id_item_video_distance);
            numTv = (TextView) itemView.findViewById(R.id.id_item_video_num);
            imageView = (ImageView) itemView.findViewById(R.id.id_item_video_img);
            rootView = (RelativeLayout) itemView.findViewById(R.id.id_item_video_root);
            rootView.setOnClickListener(v -> {
                if(null != onVideoItemClickListener){
                    // getPosition returns the holder's current position, so the model passed on is
                    // the one now shown in that tile.
                    onVideoItemClickListener.onVideoItemClick(models.get(getPosition()));
                }
            });
        }
    }

}
