/*
 * Backs a GridView of images drawn with rounded corners, each cell a square one third of the
 * screen wide. The path list is shared with the caller. getCount reads a size cached at
 * construction and refreshed only in notifyDataSetChanged, so the caller has to notify after
 * changing the list. The context has to be a BaseActivity, because getView casts it for
 * ImageLoader.
 */
package com.torvolin.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torvolin.app.BaseActivity;
import com.torvolin.app.R;
import com.torvolin.app.utils.DisplayMetricsUtils;
import com.torvolin.app.utils.ImageLoader;

import java.util.ArrayList;

public class FilletImageGridAdapter extends android.widget.BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<String> imgPaths = new ArrayList<>();
    /**
     * A cached copy of imgPaths.size(); it is kept in step only by the constructor and
     * notifyDataSetChanged.
     */
    private int imgPathsSize = 0;
    private int imageWidth;

    public FilletImageGridAdapter(ArrayList<String> imgPaths, Context context) {
        this.imgPaths = imgPaths;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        imgPathsSize = imgPaths.size();
        // No spacing is subtracted: a 1080px screen gives 360px cells.
        imageWidth = DisplayMetricsUtils.getScreenWidth(context) / 3;
    }

    @Override
    public int getCount() {

        return imgPathsSize;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        HIAViewHolder holder;
        // A recycled view carries its holder in the tag, so findViewById runs once for each
        // inflated cell.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_fillet_image, parent, false);
            holder = new HIAViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HIAViewHolder) convertView.getTag();
        }
        // The square size is set on every bind, so a recycled view keeps the same dimensions.
        ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
        layoutParams.width = imageWidth;
        layoutParams.height = layoutParams.width;
        holder.imageView.setLayoutParams(layoutParams);
        String imgPath = imgPaths.get(position);
        ImageLoader.loadRoundImage((BaseActivity) context, imgPath, holder.imageView);
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        // Refreshes the count before the base call, because the GridView asks getCount again
        // during the refresh.
        imgPathsSize = imgPaths.size();
        super.notifyDataSetChanged();
    }

    private class HIAViewHolder {
        ImageView imageView;

        public HIAViewHolder(View view) {
            imageView = (ImageView) view.findViewById(R.id.id_item_image_img);
        }
    }
}
