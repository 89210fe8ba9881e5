/*
 * Shows a grid of NewVideoModel cards, each with a sized cover, an author avatar, a nickname, HTML
 * content text and a like count. Tapping the cover opens WorksActivity with the model. Tapping the
 * avatar opens UserInfoActivity with the user id as a string. The adapter owns its list:
 * refreshData replaces it and loadData appends to it, and both ignore input that Utils.isEmpty
 * rejects.
 */
package com.torvolin.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvolin.app.R;
import com.torvolin.app.activity.UserInfoActivity;
import com.torvolin.app.activity.WorksActivity;
import com.torvolin.app.model.NewVideoModel;
import com.torvolin.app.utils.DisplayMetricsUtils;
import com.torvolin.app.utils.ImageLoader;
import com.torvolin.app.utils.Utils;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class GouldMapAdapter extends RecyclerView.Adapter<GouldMapAdapter.FindRecyclerHolder> {

    private List<NewVideoModel> models;
    private Context context;
    private LayoutInflater inflater;
    private int scWidth;
    private int spanCount=2;
    public GouldMapAdapter(Context context, int spanCount) {
        this.context = context;
        // Created here, so the list is changed only through refreshData and loadData.
        this.models = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
        this.scWidth = DisplayMetricsUtils.getScreenWidth(context);
        this.spanCount=spanCount;
    }

    @Override
    public FindRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_gouldmap, parent, false);
        return new FindRecyclerHolder(view);
    }

    @Override
    public void onBindViewHolder(FindRecyclerHolder holder, int position) {
        NewVideoModel model = models.get(position);
        ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
        // Like a column grid with a 24-dip margin. Example: width 1080, dipTopx returning 72 and
        // spanCount 2 give 1008 / 2 = 504, and the next line makes the height 504 * 5 / 4 = 630.
        // spanCount must be non-zero.
        params.width = (scWidth - DisplayMetricsUtils.dipTopx(context, 24)) / spanCount;
        params.height = params.width * 5 / 4;
        holder.imageView.setLayoutParams(params);

        ImageLoader.loadRoundImage(context, model.getCover(), holder.imageView);
        ImageLoader.loadRoundImage(context, model.getHeader(), holder.head_img);
        holder.nickname.setText(model.getNick());
        // The else branch clears the text, so a reused holder does not keep the previous item's
        // content.
        if(!TextUtils.isEmpty(model.getContent())){
            // Html.fromHtml turns the markup in the content into styled text before display.
            holder.textView.setText(Html.fromHtml(model.getContent()));
        }else{
            holder.textView.setText("");
        }
        // Concatenating with an empty string gives setText a String; an int passed straight in
        // would be read as a string resource id.
        holder.like.setText(""+model.getLikes());
        holder.imageView.setOnClickListener(view -> context.startActivity(new Intent(context,WorksActivity.class)
                .setAction("1").putExtra("data", model)));

        // The user id is sent as a String extra named "uid", whatever its type in the model.
        holder.head_img.setOnClickListener(view -> context.startActivity(new Intent(context, UserInfoActivity.class)
                .putExtra("uid",""+model.getUserId())));
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    public class FindRecyclerHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imageView;
        CircleImageView head_img;
        LinearLayout mgrRoot;
        TextView textView,nickname,like;

        public FindRecyclerHolder(View itemView) {
            super(itemView);
            mgrRoot = (LinearLayout) itemView.findViewById(R.id.id_item_works_manager_root);
            imageView = (ImageView) itemView.findViewById(R.id.id_item_find_img);
            head_img = (CircleImageView) itemView.findViewById(R.id.head_img);
            textView = (TextView) itemView.findViewById(R.id.id_item_find_name);
            nickname = (TextView) itemView.findViewById(R.id.nickname);
            like = (TextView) itemView.findViewById(R.id.like);

            // Replaced on every bind by the listener set in onBindViewHolder.
            imageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
        }
    }

    /**
     * Replaces every item and redraws. Rejected input keeps the current items.
     */
    public void refreshData(List<NewVideoModel> datas) {
        if (Utils.isEmpty(datas)) {
            return;
        }
        models.clear();
        models.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Appends after the current items for the next page, then redraws the whole list.
     */
    public void loadData(List<NewVideoModel> datas) {
        if (Utils.isEmpty(datas)) {
            return;
        }
        models.addAll(datas);
        notifyDataSetChanged();
    }
}
