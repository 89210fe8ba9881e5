/*
 * Backs a GridView of picked local images that ends with an add cell, up to MAXSIZE images. The
 * path list is shared with the caller, who changes it and then calls notifyDataSetChanged; that
 * call refreshes the cached size that getCount and getView rely on. setDelete shows or hides the
 * delete badge on every image cell. Tapping a badge hands that image's path to the registered
 * OnDeleteClickListener and ends delete mode. The context has to be a BaseActivity for image
 * loading.
 */
package com.torvolin.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torvolin.app.BaseActivity;
import com.torvolin.app.R;
import com.torvolin.app.callback.OnDeleteClickListener;
import com.torvolin.app.utils.DisplayMetricsUtils;
import com.torvolin.app.utils.ImageLoader;

import java.util.List;

public class EditImgGridAdapter extends android.widget.BaseAdapter {
    public static final int MAXSIZE = 20;
    private Context context;
    private LayoutInflater inflater;
    private List<String> imgPaths;
    /**
     * A cached copy of imgPaths.size(). It is updated only in the constructor and in
     * notifyDataSetChanged, so changes to the list do not show until one of those runs.
     */
    private int imgPathsSize = 0;
    private int imageWidth;
    private OnDeleteClickListener listener;
    private boolean isDelete = false;

    public EditImgGridAdapter(List<String> imgPaths, Context context) {
        this.imgPaths = imgPaths;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        imgPathsSize = imgPaths.size();
        // Four columns after holding back 50dp. On a 1080px screen at density 3 each cell is (1080
        // - 150) / 4 = 232px.
        imageWidth = (DisplayMetricsUtils.getScreenWidth(context) - DisplayMetricsUtils.dipTopx(context, 50)) / 4;
    }

    @Override
    public int getCount() {
        // Below the cap one extra cell is added for the add button: 3 images give 4 cells, while
        // 20 images give 20 cells and no add cell.
        return imgPathsSize < MAXSIZE ? imgPathsSize + 1 : imgPathsSize;
    }

    @Override
    public Object getItem(int position) {
        return imgPaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        EIGAViewHolder holder;
        // A new view stores its holder in the tag, so a recycled view skips inflation and
        // findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_image, parent, false);
            holder = new EIGAViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (EIGAViewHolder) convertView.getTag();
        }
        ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
        layoutParams.width = imageWidth;
        layoutParams.height = layoutParams.width;
        holder.imageView.setLayoutParams(layoutParams);

        // At the cap every cell is an image, so each position maps directly to a path.
        if (imgPathsSize == MAXSIZE) {//图片已达到最大值不需要加号
            String imgPath = imgPaths.get(position);
            ImageLoader.loadLocImage((BaseActivity) context, imgPath, holder.imageView);
            holder.deleteIv.setVisibility(isDelete ? View.VISIBLE : View.GONE);

        } else {
            // Below the cap the last position is the add cell and every position before it is an
            // image. With 3 images, positions 0 to 2 load paths and position 3 shows the add icon.
            if (position < getCount() - 1) {
                String imgPath = imgPaths.get(position);
                ImageLoader.loadLocImage((BaseActivity) context, imgPath, holder.imageView);
                holder.deleteIv.setVisibility(isDelete ? View.VISIBLE : View.GONE);

            } else {
                ImageLoader.loadDraImage((BaseActivity) context, R.drawable.icon_add_img, holder.imageView);
                holder.deleteIv.setVisibility(View.GONE);
            }
        }

        // The listener is replaced on every bind, so a recycled view reports the path for its
        // current position. On the add cell the badge is GONE and so cannot be tapped.
        holder.deleteIv.setOnClickListener((View view) -> {
            if (listener != null) {
                listener.onDeleteClick(imgPaths.get(position));
                // Only the flag is cleared here. The badges redraw at the next
                // notifyDataSetChanged.
                isDelete = false;
            }
        });

        return convertView;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        // The cached size must be refreshed before the base call, because the GridView asks
        // getCount again during that refresh.
        imgPathsSize = imgPaths.size();
        super.notifyDataSetChanged();
    }

    /**
     * Redraws every cell, so all badges show or hide together.
     */
    public void setDelete(boolean isDelete) {
        this.isDelete = isDelete;
        notifyDataSetChanged();
    }

    private class EIGAViewHolder {
        ImageView imageView;
        ImageView deleteIv;

        public EIGAViewHolder(View view) {
            imageView = (ImageView) view.findViewById(R.id.id_item_image_img);
            deleteIv = (ImageView) view.findViewById(R.id.id_item_image_delete);
        }
    }

}
