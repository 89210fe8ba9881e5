/*
 * Shows image paths as square cells, each a third of the screen width. Loading goes through
 * ImageLoader, and the context must be a BaseActivity. The count is cached in imgPathsSize, which
 * only the overridden notifyDataSetChanged updates.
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
import java.util.List;

public class ImageGridAdapter extends android.widget.BaseAdapter {
    /**
     * The constructor replaces this initial list with the caller's list, which is shared, not
     * copied.
     */
    private List<String> imgPaths = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    private int imageWidth;
    private int imgPathsSize = 0;

    public ImageGridAdapter(List<String> imgPaths, Context context) {
        this.imgPaths = imgPaths;
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        this.imgPathsSize = imgPaths.size();
        // No margins are subtracted: width 1080 gives 360 per cell.
        this.imageWidth = DisplayMetricsUtils.getScreenWidth(context) / 3;
    }

    //统计数组的大小
    @Override
    public int getCount() {
        // Reflects the list as of the last notifyDataSetChanged, not its current size.
        return imgPathsSize;
    }

    //获取数组中指定位置的值
    @Override
    public Object getItem(int position) {
        return imgPaths.get(position);
    }

    //获取指定的位置的Id
    @Override
    public long getItemId(int position) {
        return position;
    }

    //在convertView下，避免重复加载每列里面的内容，提高加载效率
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HIAViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_image, parent, false);
            viewHolder = new HIAViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HIAViewHolder) convertView.getTag();
        }

        // 设置图片格子的宽高
        ViewGroup.LayoutParams para = viewHolder.imageView.getLayoutParams();
        para.width = imageWidth;
        para.height = para.width;
        viewHolder.imageView.setLayoutParams(para);

        // Clearing both before loading keeps a recycled cell from showing the previous image while
        // the new one loads.
        viewHolder.imageView.setImageBitmap(null);
        viewHolder.imageView.setBackground(null);
        String path = imgPaths.get(position);
        // Throws ClassCastException if the context is not a BaseActivity.
        ImageLoader.loadImage((BaseActivity) context, path, viewHolder.imageView);
        return convertView;
    }

    //动态更新实现它的具体的操作
    @Override
    public void notifyDataSetChanged() {
        // Updated before super so that the relayout reads the new count.
        imgPathsSize = imgPaths.size();
        super.notifyDataSetChanged();
    }

    private class HIAViewHolder {
        ImageView imageView;

        public HIAViewHolder(View convertView) {
            imageView = (ImageView) convertView.findViewById(R.id.id_item_image_img);
        }
    }
}
