/*
 * Binds NewVideoModel items to grid tiles for BaseQuickAdapter: a cover loaded with Glide, a
 * distance label in kilometres, a like count, and a tap that opens WorksActivity with the model.
 * Tile width is the screen width less a side margin, divided by the span count, and the height is
 * four thirds of that. setSpacesItem adds a 2 px margin around each cover for rows bound after it
 * is called.
 */
package com.torvolin.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvolin.app.R;
import com.torvolin.app.activity.WorksActivity;
import com.torvolin.app.model.NewVideoModel;
import com.torvolin.app.utils.DeviceUtil;
import com.torvolin.app.utils.DisplayMetricsUtils;

import java.util.List;

public class VideoRecyclerAdapter_ extends BaseQuickAdapter<NewVideoModel> {

    private int spanCount = 2;
    private Context context;
    private int scWidth;
    private int scrHeight;
    private boolean isSpacesItem = false;

    public VideoRecyclerAdapter_(int layoutResId, List<NewVideoModel> data, Context context, int spanCount) {
        super(layoutResId, data);
        this.context = context;
        scWidth = DisplayMetricsUtils.getScreenWidth(context);
        // The width is reduced by what dp2px returns for 12 before it is split into columns. If
        // that is 36 on a 1080 px screen, two columns get (1080 - 36) / 2 = 522 px each and a
        // height of 522 * 4 / 3 = 696 px.
        scWidth = scWidth - DeviceUtil.dp2px(context, 12);//预留左右间距12
        scrHeight = DisplayMetricsUtils.getScreenHeight(context);
        this.spanCount = spanCount;
    }

    @Override
    protected void convert(BaseViewHolder holder, NewVideoModel model) {
        try {
            String distance = model.getDistance();
            // Distance is in metres and shown in km to two decimals, so "1234" becomes 1.23km. A
            // value like "12.5" is parsed as well; a non-numeric value is caught and hidden.
            // String.format uses the default locale, so the decimal separator can vary.
            if (!TextUtils.isEmpty(distance) && Double.parseDouble(distance) > 0) {
                holder.getView(R.id.id_item_video_distance).setVisibility(View.VISIBLE);
                holder.setText(R.id.id_item_video_distance, "距离:" + String.format("%.2f", Double.parseDouble(model.getDistance()) / 1000) + "km");
            } else {
                holder.getView(R.id.id_item_video_distance).setVisibility(View.GONE);
                // The hidden label is still reset to a zero distance, so a recycled row never
                // holds the previous item's text.
                holder.setText(R.id.id_item_video_distance, "距离:0km");
            }
        } catch (Exception e) {
            e.printStackTrace();
            holder.getView(R.id.id_item_video_distance).setVisibility(View.GONE);
            holder.setText(R.id.id_item_video_distance, "距离:0km");
        }
        // This label shows the like count. The count is joined to text so that setText does not
        // treat the int as a resource id.
        holder.setText(R.id.id_item_video_num, model.getLikes() + "");
        int spaceW = scWidth / spanCount;

        spaceW = spaceW * 4 / 3;

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.getView(R.id.id_item_video_img).getLayoutParams();
        layoutParams.height = spaceW;
        layoutParams.width = (scWidth / spanCount);
        // Margins are only written when the flag is on. With it off, the params keep whatever
        // margins they already had.
        if(isSpacesItem) {
            layoutParams.leftMargin = 2;
            layoutParams.bottomMargin = 2;
            layoutParams.rightMargin = 2;
            layoutParams.topMargin = 2;
        }
        holder.getView(R.id.id_item_video_img).setLayoutParams(layoutParams);

        Glide.with(context).load(model.getCover()).error(R.drawable.icon_default_video).into((ImageView) holder.getView(R.id.id_item_video_img));
        // The whole tile opens the works screen with action "1" and the model as the "data" extra.
        holder.getView(R.id.id_item_video_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, WorksActivity.class).setAction("1").putExtra("data", model));
            }
        });
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Clears the cover view's background as its row is recycled, so a reused row starts
        // without one.
        super.onViewRecycled(holder);
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        if (viewHolder != null) {
            View videoView = viewHolder.getView(R.id.id_item_video_img);
            if (videoView != null) {
                videoView.setBackground(null);
            }
        }
    }

    public void setSpacesItem(boolean spacesItem) {
        this.isSpacesItem = spacesItem;
    }

}
