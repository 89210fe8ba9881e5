/*
 * Shows a grid of the user's works with an extra first cell for adding a new work. getItemCount
 * adds one to the base list size, and onBindVH maps each later position p to list item p-1, so the
 * count and the list must stay in step. Both kinds of click go to one optional
 * OnMyWorksItemClickListener. Cover images load through Glide and are then redrawn with rounded
 * corners.
 */
package com.torvolin.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.torvolin.app.BaseViewHolder;
import com.torvolin.app.R;
import com.torvolin.app.databinding.ItemMyWorksBinding;
import com.torvolin.app.model.NewVideoModel;

public class MyWorksAdapter extends BaseAdapter<NewVideoModel, BaseViewHolder> {

    /**
     * Plus icon for the first cell, loaded once in the constructor instead of on every bind.
     */
    private Drawable drawable1;
    /**
     * Optional receiver of both click kinds; while it is null, taps do nothing.
     */
    private OnMyWorksItemClickListener onMyWorksItemClickListener;

    public MyWorksAdapter(Context context) {
        super(context);
        drawable1 = context.getDrawable(R.mipmap.bga_pp_ic_plus);
    }

    @Override
    public BaseViewHolder onCreateVH(ViewGroup parent, int viewType) {
        ItemMyWorksBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_my_works, parent, false);
        return new BaseViewHolder<>(binding);
    }

    @Override
    public void onBindVH(BaseViewHolder holder, int position) {
        ItemMyWorksBinding binding = (ItemMyWorksBinding) holder.getBinding();
        // Position 0 is the "add work" entry; works start at position 1
        if(position==0){
            binding.setDrawable(drawable1);
            binding.setOnClickListener(view -> {
                if(onMyWorksItemClickListener!=null){
                    onMyWorksItemClickListener.onAddWork();
                }
            });
        }else {
            // Shifted by one for the add cell: position 3 shows mList item 2.
            String imgUrl = mList.get(position-1).getCover();
            binding.setOnClickListener(view -> {
                if(onMyWorksItemClickListener!=null){
                    onMyWorksItemClickListener.onWorksItemClick(mList.get(position-1));
                }
            });
            RequestOptions options = new RequestOptions().transform(new CenterCrop());
            // If the load fails, Glide shows the default video image. On success, setResource
            // below first applies the plain bitmap and then replaces it with a rounded one.
            Glide.with(mContext).asBitmap().load(imgUrl).apply(options).error(R.drawable.icon_default_video_big).into(new BitmapImageViewTarget(binding.idItemWorksImg) {
                @Override
                protected void setResource(Bitmap resource) {
                    super.setResource(resource);
                    // Wraps the loaded bitmap so its corners are drawn with a radius of 12 pixels,
                    // then sets it into the same ImageView.
                    RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                    circularBitmapDrawable.setCornerRadius(12);
                    binding.idItemWorksImg.setImageDrawable(circularBitmapDrawable);
                    // Tags the view with the URL that produced the image now shown.
                    binding.idItemWorksImg.setTag(imgUrl);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One more than the data count: with 4 works the grid has 5 cells, and with none it still
        // shows the add cell.
        return super.getItemCount() + 1;
    }

    public void setOnMyWorksItemClickListener(OnMyWorksItemClickListener onMyWorksItemClickListener) {
        this.onMyWorksItemClickListener = onMyWorksItemClickListener;
    }

    /**
     * Callbacks for the two cell kinds: onAddWork for position 0, and onWorksItemClick with the
     * work model for every other position.
     */
    public interface OnMyWorksItemClickListener{
        void onAddWork();
        void onWorksItemClick(NewVideoModel model);
    }
}
