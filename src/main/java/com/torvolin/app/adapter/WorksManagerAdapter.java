/*
 * Binds video items into three-column grid tiles with fixed 3:4 covers and a checkbox that shows
 * only in edit mode. The cover width is computed once in the constructor. convert sizes the image,
 * loads the cover with Glide, and wires the checkbox to flip the model's checked flag. setEdit
 * shows or hides every checkbox by redrawing.
 */
package com.torvolin.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvolin.app.R;
import com.torvolin.app.model.NewVideoModel;
import com.torvolin.app.utils.DeviceUtil;
import com.torvolin.app.utils.DisplayMetricsUtils;

import java.util.List;

public class WorksManagerAdapter extends BaseQuickAdapter<NewVideoModel> {

    private Context context;
    private boolean isEdit = false;
    private int coverWidth;

    public WorksManagerAdapter(int layoutResId, Context context, List<NewVideoModel> datas) {
        super(layoutResId, datas);
        this.context = context;
        // Screen width minus 4dp of gaps, split in three. For example, 1080px at density 3 gives
        // (1080 - 12) / 3 = 356.
        coverWidth = (DisplayMetricsUtils.getScreenWidth(context) - DeviceUtil.dp2px(context, 4)) / 3;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final NewVideoModel model) {
        baseViewHolder.getView(R.id.id_item_works_manager_radio).setVisibility(isEdit ? View.VISIBLE : View.GONE);

        // The icon is set on every bind because holders are reused across items.
        if (model.isChecked()) {
            baseViewHolder.setImageDrawable(R.id.id_item_works_manager_radio, ContextCompat.getDrawable(context, R.drawable.icon_check_s));
        } else {
            baseViewHolder.setImageDrawable(R.id.id_item_works_manager_radio, ContextCompat.getDrawable(context, R.drawable.icon_check_d));
        }

        // Integer arithmetic multiplies before dividing, so a width of 356 gives 1424 / 3 = 474.
        int height = coverWidth * 4 / 3;

        ViewGroup.LayoutParams layoutParams = baseViewHolder.getView(R.id.id_item_works_manager_img).getLayoutParams();
        layoutParams.width = coverWidth;
        layoutParams.height = height;
        baseViewHolder.getView(R.id.id_item_works_manager_img).setLayoutParams(layoutParams);

        Glide.with(context).load(model.getCover()).error(R.drawable.icon_default_video).into((ImageView) baseViewHolder.getView(R.id.id_item_works_manager_img));

        baseViewHolder.getView(R.id.id_item_works_manager_label).setVisibility(View.GONE);

        // A failure while reading or showing likes is logged and does not stop the rest of the row
        // from binding.
        try {
            baseViewHolder.setText(R.id.likes, String.valueOf(model.getLikes()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        baseViewHolder.setOnClickListener(R.id.id_item_works_manager_radio, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag lives on the model, so it survives view recycling, and the full redraw
                // updates the icon.
                model.setChecked(!model.isChecked());
                notifyDataSetChanged();
            }
        });
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
    }
}
