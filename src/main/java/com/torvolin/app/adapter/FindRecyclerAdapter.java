/*
 * Binds a list of NewVideoModel items into grid cells. Each cell's cover is sized so that
 * spanCount columns share the screen width less a fixed margin, and its height is 5/4 of its
 * width. The cover is loaded through Glide, centre-cropped, then given rounded corners. Tapping a
 * cover starts WorksActivity for a result, carrying the tapped model. The list is kept by
 * reference, so the caller and getModels share it with the adapter.
 */
package com.torvolin.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.torvolin.app.R;
import com.torvolin.app.activity.WorksActivity;
import com.torvolin.app.model.NewVideoModel;
import com.torvolin.app.utils.DisplayMetricsUtils;

import java.util.List;

public class FindRecyclerAdapter extends RecyclerView.Adapter<FindRecyclerAdapter.FindRecyclerHolder> {

    /**
     * Held as passed, not copied; getItemCount and getModels read this same list, so the caller's
     * changes show once a notify method is called.
     */
    private List<NewVideoModel> models;
    /**
     * An Activity rather than a plain Context, because the click handler calls
     * startActivityForResult on it.
     */
    private Activity context;
    private LayoutInflater inflater;
    /**
     * Read once in the constructor, so a later change in screen width does not alter cell sizes.
     */
    private int scWidth;
    /**
     * The only constructor always overwrites this default.
     */
    private int spanCount=2;

    public FindRecyclerAdapter(Activity context, List<NewVideoModel> models, int spanCount) {
        this.context = context;
        this.models = models;
        this.inflater = LayoutInflater.from(context);
        this.scWidth = DisplayMetricsUtils.getScreenWidth(context);
        this.spanCount=spanCount;
    }

    @Override
    public FindRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_find, parent, false);
        return new FindRecyclerHolder(view);
    }

    @Override
    public void onBindViewHolder(FindRecyclerHolder holder, int position) {
        NewVideoModel model = models.get(position);
        ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
        // spanCount must not be zero or this division throws. Example: scWidth 1080, dipTopx
        // returning 90 and spanCount 2 give (1080 - 90) / 2 = 495.
        params.width = (scWidth - DisplayMetricsUtils.dipTopx(context, 30)) / spanCount;
        // Integer arithmetic: with width 495 the height is 2475 / 4 = 618.
        params.height = params.width * 5 / 4;
        // The params object is edited in place, but setLayoutParams is what makes the view lay out
        // again with the new size.
        holder.imageView.setLayoutParams(params);
        loadImage(context, model.getCover(), holder.imageView);
        holder.textView.setText(model.getViews());
        holder.watchTv.setText("@" + model.getNick());
        // The lambda captures this position's model, and each bind replaces the listener, so a
        // reused holder opens the item it now shows. The request code 0x901, the action "1" and
        // the extra "data" are what the receiving side gets.
        holder.imageView.setOnClickListener(view -> context.startActivityForResult(new Intent(context, WorksActivity.class)
                .setAction("1").putExtra("data", model), 0x901));
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    public class FindRecyclerHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imageView, trianglePlay;
        TextView textView, watchTv;

        public FindRecyclerHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.id_item_find_img);
            trianglePlay = (ImageView) itemView.findViewById(R.id.trianglePlay);
            textView = (TextView) itemView.findViewById(R.id.title);
            watchTv =  (TextView) itemView.findViewById(R.id.id_item_find_watch);

            // onBindViewHolder replaces this listener with its own on every bind.
            imageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
        }
    }

    /**
     * Returns the live list, so changes made through it need a notify call on this adapter.
     */
    public List<NewVideoModel> getModels() {
        return models;
    }

    /**
     * glide 加载圆角图片
     *
     * @param path      图片路径
     * @param imageView v
     */
    private void loadImage(Context context, String path, ImageView imageView) {
        // Only exceptions thrown while the request is built and started are caught here. Load
        // failures are handled by Glide, which shows the error drawable.
        try {
            // CenterCrop scales and crops the bitmap to fill the view's size before the corners
            // are rounded.
            RequestOptions options = new RequestOptions()
                    .transform(new CenterCrop());
            Glide.with(context)
                    .asBitmap()
                    .load(path)
                    .apply(options)
                    .error(R.drawable.icon_default_video)
                    .into(new BitmapImageViewTarget(imageView) {
                        // Only a successfully loaded bitmap passes through setResource, so the
                        // error drawable is shown without rounding.
                        @Override
                        protected void setResource(Bitmap resource) {
                            // The superclass first sets the plain bitmap, which the rounded
                            // drawable then replaces.
                            super.setResource(resource);
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            // RoundedBitmapDrawable takes the radius in pixels, so the visible
                            // rounding varies with screen density.
                            circularBitmapDrawable.setCornerRadius(10);
                            imageView.setImageDrawable(circularBitmapDrawable);
                            // The tag records which path last loaded into this view.
                            imageView.setTag(path);
                        }
                    });
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }
}
