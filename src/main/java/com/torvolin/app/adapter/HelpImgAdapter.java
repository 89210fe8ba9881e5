/*
 * Grid adapter for up to MAXSIZE local image paths. While fewer than three are present, an extra
 * last cell shows an add-image icon. When isDelete is set, each image cell shows a delete icon,
 * and tapping it passes that path to the listener; the list itself is not changed here. The count
 * comes from imgPathsSize, which only the overridden notifyDataSetChanged refreshes, so a caller
 * that edits the list must call it. Only the first cell shows the desc text.
 */
package com.torvolin.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvolin.app.BaseActivity;
import com.torvolin.app.R;
import com.torvolin.app.callback.OnDeleteClickListener;
import com.torvolin.app.utils.DisplayMetricsUtils;
import com.torvolin.app.utils.ImageLoader;

import java.util.ArrayList;

public class HelpImgAdapter extends android.widget.BaseAdapter {
    /**
     * The constructor replaces this initial list with the caller's list, which is shared rather
     * than copied.
     */
    private ArrayList<String> imgPaths = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    private int imageWidth;
    /**
     * Cached size read by getCount and getView.
     */
    private int imgPathsSize = 0;
    private boolean isDelete = false;
    private OnDeleteClickListener listener;
    public static final int MAXSIZE = 3;//最大添加

    public HelpImgAdapter(ArrayList<String> imgPaths, Context context) {
        this.imgPaths = imgPaths;
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        this.imgPathsSize = imgPaths.size();
        // Three equal columns after subtracting three dip margins. Example: width 1080 with those
        // margins at 60, 45 and 54 px gives (1080 - 159) / 3 = 307.
        this.imageWidth = (DisplayMetricsUtils.getScreenWidth(context) -
                DisplayMetricsUtils.dipTopx(context, 20) -
                DisplayMetricsUtils.dipTopx(context, 15) -
                DisplayMetricsUtils.dipTopx(context, 18)) / 3;
    }

    @Override
    public int getCount() {
        // Example: two paths give three cells, the last being the add cell; three paths give three
        // cells and no add cell.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView brings its holder in the tag, so lookups happen only on first
        // inflation.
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

        // 设置图片内容
        String path = null;
        // 如果满了三张，则不显示添加按钮
        if (imgPathsSize == MAXSIZE) {
            path = imgPaths.get(position);
            // The context must be a BaseActivity or this cast throws.
            ImageLoader.loadLocImage((BaseActivity) context, path, viewHolder.imageView);
            viewHolder.deleteIv.setVisibility(isDelete ? View.VISIBLE : View.GONE);
        } else { // 如果没有满三张，则最后一格为添加图片
            // Every position before the last cell holds a real path; the last cell is the add
            // button.
            if (position < getCount() - 1) {
                path = imgPaths.get(position);
                ImageLoader.loadLocImage((BaseActivity) context, path, viewHolder.imageView);
                viewHolder.deleteIv.setVisibility(isDelete ? View.VISIBLE : View.GONE);
            } else {
                // The add cell never shows a delete icon, even in delete mode.
                ImageLoader.loadDraImage((BaseActivity)context,R.drawable.icon_add_img,viewHolder.imageView);
                viewHolder.deleteIv.setVisibility(View.GONE);
            }
        }
        // The flag is cleared without a redraw, so the icons hide at the next
        // notifyDataSetChanged.
        viewHolder.deleteIv.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDeleteClick(imgPaths.get(position));
                isDelete = false;// 删除之后，重置删除状态
            }
        });

        // Set in both branches because a recycled cell may come from position 0.
        if (position > 0){
            viewHolder.desc.setVisibility(View.GONE);
        } else {
            viewHolder.desc.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        // The cache is refreshed before super so that getCount, called during the relayout, sees
        // the new size.
        imgPathsSize = imgPaths.size();
        super.notifyDataSetChanged();
    }

    private class HIAViewHolder {
        ImageView imageView, deleteIv;
        TextView desc;

        public HIAViewHolder(View convertView) {
            imageView = (ImageView) convertView.findViewById(R.id.id_item_image_img);
            desc = (TextView) convertView.findViewById(R.id.desc);
            deleteIv = (ImageView) convertView.findViewById(R.id.id_item_image_delete);
        }
    }

    /**
     * Switches delete mode and redraws so the icons appear or hide at once.
     */
    public void setDelete(boolean isDelete) {
        this.isDelete = isDelete;
        notifyDataSetChanged();
    }

}
