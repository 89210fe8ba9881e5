/*
 * Shows task-center entries as AdapterView rows with an icon, a name, a remark, an intro and an
 * action button. The button's text and enabled state follow the task's status and repeat flags.
 * getView reuses convertView with its holder stored as the tag and loads the icon through
 * PicassoImageHelper. Taps on the action button go to OnThisItemClickListener with the row
 * position. The list is held by reference, so callers update it and then call
 * notifyDataSetChanged.
 */
package com.torvolin.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvolin.app.R;
import com.torvolin.app.entity.result.TaskModel;
import com.torradex.app.basic.androidboot.utils.PicassoImageHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class TaskAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<TaskModel> mTaskModels;

    public void setListener(OnThisItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * May be null, in which case taps on the action button are ignored.
     */
    private OnThisItemClickListener listener;

    public TaskAdapter(Context context, ArrayList<TaskModel> mTaskModels) {
        this.mTaskModels = mTaskModels;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mTaskModels.size();
    }

    @Override
    public Object getItem(int position) {
        return mTaskModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        HIAViewHolder holder = null;

        // A row is inflated only when no view is offered for reuse. Otherwise the holder is
        // recovered from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.taskcenter_item_welfare, parent, false);
            holder = new HIAViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HIAViewHolder) convertView.getTag();
        }

        final TaskModel model = mTaskModels.get(position);

        // With an empty icon no image is requested, and the image view is cleared.
        if (!TextUtils.isEmpty(model.getIcon())) {
            // A new helper is built for each bound row that has an icon.
            PicassoImageHelper pic = new PicassoImageHelper(context);
            pic.displayImage(model.getIcon(), holder.ivIcon);
        } else {
            // Needed for reused rows, which would otherwise still show the previous task's
            // picture.
            holder.ivIcon.setImageDrawable(null);
        }

        holder.name.setText(model.getName());
        // The remark is shown after a leading space.
        holder.tv_tips.setText(" " + model.getRemark());
        holder.desc.setText(model.getIntro());

        // The listener is replaced on every bind, so a reused view reports its current position
        // rather than the one it was first built for.
        holder.goTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) listener.onThisItemClick(position);
            }
        });

        // Calling equals on the "1" literal lets a null status fall to the 去完成 branch instead of
        // throwing.
        if ("1".equals(model.getStatus())) {
            holder.goTitle.setText("已完成");
            holder.goTitle.setEnabled(false);
        } else {
            holder.goTitle.setText("去完成");
            holder.goTitle.setEnabled(true);
        }

        // Repeatable tasks stay tappable even when finished. A task with status "1" and repeat "Y"
        // shows 已完成 yet is enabled, so the listener still fires.
        if ("Y".equals(model.getRepeat())) {
            holder.goTitle.setEnabled(true);
        }

        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    private class HIAViewHolder {

        // 图片
        CircleImageView ivIcon;
        // 名称
        TextView name;
        TextView tv_tips;
        // 说明
        TextView desc;
        // 去完成
        TextView goTitle;

        public HIAViewHolder(View view) {
            ivIcon = view.findViewById(R.id.iv_icon);
            name = view.findViewById(R.id.name);
            tv_tips = view.findViewById(R.id.tv_tips);
            desc = view.findViewById(R.id.desc);
            goTitle = view.findViewById(R.id.goTitle);
        }
    }

    /**
     * Receives the position passed to getView, which is the index into the adapter's list.
     */
    public interface OnThisItemClickListener {
        void onThisItemClick(int position);
    }

}
