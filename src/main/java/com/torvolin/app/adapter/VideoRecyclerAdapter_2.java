/*
 * Binds each NewVideoModel into one cell of a RecyclerView grid. The cover image is sized from the
 * screen width and span count at a 4:3 height-to-width ratio, then the cover is loaded into it.
 * Tapping the cell opens WorksActivity with the model attached. setSpacesItem adds small margins
 * to cells bound after the call, and recycled holders have their image background cleared.
 */
package com.torvolin.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvolin.app.R;
import com.torvolin.app.activity.WorksActivity;
import com.torvolin.app.model.NewVideoModel;
import com.torvolin.app.utils.DeviceUtil;
import com.torvolin.app.utils.DisplayMetricsUtils;
import com.torvolin.app.utils.ImageLoader;

import java.util.List;

public class VideoRecyclerAdapter_2 extends BaseQuickAdapter<NewVideoModel> {

    private Context context;

    private int scWidth;
    private int scrHeight;
    private int spanCount = 2;
    private boolean isSpacesItem = false;

    /**
     * spanCount must be above zero, since convert divides the screen width by it.
     */
    public VideoRecyclerAdapter_2(int layoutId, List<NewVideoModel> data, Context context,int spanCount) {
        super(layoutId, data);
        this.context = context;
        scWidth = DisplayMetricsUtils.getScreenWidth(context);
        scrHeight = DisplayMetricsUtils.getScreenHeight(context);
        this.spanCount = spanCount;

    }

    @Override
    protected void convert(BaseViewHolder view, final NewVideoModel model) {

        // Set on every bind because holders are reused.
        view.getView(R.id.id_item_video_num).setVisibility(View.VISIBLE);
        view.setText(R.id.id_item_video_num, "" + model.getWatchTheNumber());
        
        int heightPx;
        // Integer math; for example, with a 1080 px screen, 2 spans and 12 dp = 36 px, this gives
        // 504 * 4 / 3 = 672.
        heightPx = (scWidth / spanCount - DeviceUtil.dp2px(mContext, 12)) * 4 / 3;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getView(R.id.id_item_video_img).getLayoutParams();
        params.height = heightPx;
        // Same 504 px as the height calculation, so each cell is the column width minus 12 dp.
        params.width = scWidth / spanCount - DeviceUtil.dp2px(mContext, 12);
        if (isSpacesItem) {
            // Margins are raw pixels, not dp.
            params.leftMargin = 2;
            params.bottomMargin = 2;
            params.rightMargin = 2;
            params.topMargin = 2;

        }
        view.getView(R.id.id_item_video_img).setLayoutParams(params);

        ImageLoader.loadImage(context,model.getCover(),((ImageView)view.getView(R.id.id_item_video_img)));

        view.getView(R.id.id_item_video_root).setOnClickListener(
                new View.OnClickListener()
                {

                    @Override
                    public void onClick(View view)
                    {
                       // The model goes in as the "data" extra, so it must be Parcelable or
                       // Serializable.
                       context.startActivity(new Intent(context,WorksActivity.class).setAction("1").putExtra("data",model));
                    }
                }
        );

    }


    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Assumes every holder this adapter creates is a BaseViewHolder.
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        if (viewHolder != null) {
            View imageView = viewHolder.getView(R.id.id_item_video_img);
            // 回收时清空图片的背景
            if (imageView != null) {
                imageView.setBackground(null);
            }
        }
    }

    /**
     * Only cells bound after this call get the margins.
     */
    public void setSpacesItem(boolean spacesItem) {
        isSpacesItem = spacesItem;
    }

}
