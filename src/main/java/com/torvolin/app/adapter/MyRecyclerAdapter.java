/*
 * Shows a grid or strip of local cover images, each one sixth of the screen width less 20 dp, and
 * reports a tapped image's path to an OnCoverSelectListener. A tap stores the position and rebinds
 * every row. When isChange is true, the selected cell gets a 2-pixel frame in the theme color and
 * all other cells are cleared; when it is false, no selection is drawn.
 */
package com.torvolin.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.torvolin.app.BaseActivity;
import com.torvolin.app.R;
import com.torvolin.app.callback.OnCoverSelectListener;
import com.torvolin.app.utils.DisplayMetricsUtils;
import com.torvolin.app.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MyRecyclerAdapter extends RecyclerView.Adapter<MyRecyclerAdapter.MRAViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<String> models = new ArrayList<>();
    private int currentPosition = -1;
    private int imageWidth;
    private boolean isChange = false;
    private OnCoverSelectListener onCoverSelectListener;

    public MyRecyclerAdapter(Context context, List<String> models) {
        this.context = context;
        this.models = models;
        this.inflater = LayoutInflater.from(context);
        int screenWidth = DisplayMetricsUtils.getScreenWidth(context);
        int dp10 = DisplayMetricsUtils.dipTopx(context, 20);
        // Example: on a 1080 px screen, where dipTopx gives 60 px for 20 dp, each image is (1080 -
        // 60) / 6 = 170 px wide.
        imageWidth = (screenWidth - dp10) / 6;

    }

    @Override
    public MRAViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_myrecycler_imgae, parent, false);
        return new MRAViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MRAViewHolder holder, int position) {
        String value = models.get(position);
        ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
        layoutParams.width = imageWidth;
        // Height is 4/3 of the width, with the integer division done first: 170 / 3 = 56, times 4
        // gives 224 rather than 226.
        layoutParams.height = layoutParams.width / 3 * 4;
        holder.imageView.setLayoutParams(layoutParams);
        ImageLoader.loadLocImage((BaseActivity) context, value, holder.imageView);
        // With isChange false, the background and padding are left untouched, so no selection
        // frame is drawn.
        if (isChange) {
            if (currentPosition == position) {
                holder.rootView.setBackgroundColor(context.getResources().getColor(R.color.theme));
                // The 2 px padding lets the theme-colored background show around the image as a
                // frame.
                holder.rootView.setPadding(2, 2, 2, 2);
            } else {
                holder.rootView.setBackgroundColor(context.getResources().getColor(R.color.transparency));
                holder.rootView.setPadding(0, 0, 0, 0);
            }
        }
    }

    /**
     * Rebinds every row, so both the old and the new selection redraw.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        notifyDataSetChanged();
    }

    /**
     * Affects only later binds, since no rebind is triggered here.
     */
    public void setChange(boolean change) {
        isChange = change;
    }

    public void setOnCoverSelectListener(OnCoverSelectListener onCoverSelectListener) {
        this.onCoverSelectListener = onCoverSelectListener;
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    public class MRAViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rootView;
        ImageView imageView;

        public MRAViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.id_item_myrecycler_img);
            rootView = itemView.findViewById(R.id.id_item_myrecycler_root);
            imageView.setOnClickListener(view -> {
                // getPosition gives the holder's adapter position at tap time; setCurrentPosition
                // then stores it again and rebinds.
                currentPosition = getPosition();
                setCurrentPosition(currentPosition);
                if (onCoverSelectListener != null) {
                    // The listener gets the image path at that position; while no listener is set,
                    // the tap only moves the selection.
                    onCoverSelectListener.onCoverSelect(models.get(currentPosition));
                }
            });
        }
    }
}
