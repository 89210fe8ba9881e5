/*
 * Shows a selectable list of users taken from AttentionModel, each row with a check image, an
 * avatar and a name. A row tap flips the model's checked flag, redraws the list and reports the
 * new state to the listener as a SearchModel. refreshData replaces the rows and addData or
 * loadData appends rows, all of them working on the list passed to the constructor.
 */
package com.torvolin.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torvolin.app.R;
import com.torvolin.app.model.SearchModel;
import com.torvolin.app.callback.OnSearchItemClickListener;
import com.torvolin.app.model.AttentionModel;
import com.torvolin.app.utils.Utils;
import com.torradex.app.basic.androidboot.utils.PicassoImageHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FollowlistAdater2 extends RecyclerView.Adapter<FollowlistAdater2.FollowlistViewHolder> {

    /**
     * refreshData and addData change this list in place with clear and addAll, so the list given
     * to the constructor must be mutable.
     */
    private List<AttentionModel> models;

    private LayoutInflater inflater;

    private Context context;

    private OnSearchItemClickListener onSearchItemClickListener;

    public FollowlistAdater2(Context context, List<AttentionModel> models) {
        this.context = context;
        this.models = models;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public FollowlistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_followlist2, parent, false);
        FollowlistViewHolder viewHolder = new FollowlistViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(FollowlistViewHolder holder, int position) {
        final AttentionModel model = models.get(position);
        // The check image comes from each model's own checked flag, so the selection survives
        // recycling and rebinding.
        if (model.isChecked()) {
            holder.ivChecked.setBackground(ContextCompat.getDrawable(context, R.mipmap.selected_user_ok));
        } else {
            holder.ivChecked.setBackground(ContextCompat.getDrawable(context, R.mipmap.selected_user_no));
        }

        holder.nameTv.setText(model.getName());
        new PicassoImageHelper(context).displayImage(model.getIconUrl(), holder.iconIv);

        holder.rootLayout.setOnClickListener((v) -> {
            // The toggle happens only while a listener is set; without one, taps change nothing.
            if (null != onSearchItemClickListener) {
                if (model.isChecked()) {
                    model.setChecked(false);
                } else {
                    model.setChecked(true);
                }
                // Every row is rebound so this row's check image redraws. The listener then gets
                // the state after the flip, for example false becomes true and setFollow(true) is
                // sent.
                notifyDataSetChanged();
                SearchModel model1 = new SearchModel();
                model1.setFollow(model.isChecked());
                model1.setName(model.getName());
                model1.setId(model.getId());
                onSearchItemClickListener.onSearchItemClick(model1);

            }
        });
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    public class FollowlistViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rootLayout;
        ImageView ivChecked;
        CircleImageView iconIv;
        TextView nameTv;

        public FollowlistViewHolder(View itemView) {
            super(itemView);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.id_item_follow_root);
            ivChecked = (ImageView) itemView.findViewById(R.id.iv_checked);
            iconIv = (CircleImageView) itemView.findViewById(R.id.id_item_follow_icon);
            nameTv = (TextView) itemView.findViewById(R.id.id_item_follow_name);
        }
    }

    public void setOnSearchItemClickListener(OnSearchItemClickListener onSearchItemClickListener) {
        this.onSearchItemClickListener = onSearchItemClickListener;
    }

    public void refreshData(List<AttentionModel> models) {
        // When Utils.isEmpty reports the new list empty, nothing is cleared and the current rows
        // stay on screen.
        if (Utils.isEmpty(models)) return;
        // Clearing before adding keeps the same list instance that getItemCount reads.
        this.models.clear();
        this.models.addAll(models);
        notifyDataSetChanged();
    }

    public void addData(List<AttentionModel> models) {
        if (Utils.isEmpty(models)) return;
        // Appends after the existing rows and rebinds everything; duplicates are not filtered out.
        this.models.addAll(models);
        notifyDataSetChanged();
    }

    public void loadData(List<AttentionModel> models) {
        // Does the same as addData.
        addData(models);
    }
}
