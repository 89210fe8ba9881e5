/*
 * Shows user search results: avatar, name, a follow toggle and up to three video covers in a
 * nested grid. Each bind builds a new ImageGridAdapter for that row's covers. Taps go to two
 * optional listeners: OnAttentionClickListener for the follow toggle and OnSearchItemClickListener
 * for the whole row or one cover. The model list is the caller's own list, held by reference.
 */
package com.torvolin.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvolin.app.R;
import com.torvolin.app.callback.OnAttentionClickListener;
import com.torvolin.app.callback.OnSearchItemClickListener;
import com.torvolin.app.manager.SharedPreferencesManager;
import com.torvolin.app.model.NewVideoModel;
import com.torvolin.app.model.SearchModel;
import com.torvolin.app.utils.ImageLoader;
import com.torvolin.app.utils.Utils;
import com.torvolin.app.widget.AttentionTextView;
import com.torvolin.app.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * The constructor replaces this list, and the argument it receives must not be null for
     * getItemCount to work.
     */
    private List<SearchModel> models = new ArrayList<>();

    private OnAttentionClickListener onAttentionClickListener;
    private OnSearchItemClickListener onSearchItemClickListener;

    public SearchAdapter(Context context, List<SearchModel> models) {
        this.context = context;
        this.models = models;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_search, parent, false);
        return new SearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchViewHolder holder, int position) {
        // getId must be non-null, because equals is called on it in the check below.
        SearchModel searchModel = models.get(position);
        ImageLoader.loadCirHeaderImg(context, searchModel.getHeadpic(), holder.headerIv);
        // No follow button for the current user
        if (searchModel.getId().equals(SharedPreferencesManager.readStringFormPreferences("uId"))) {
            holder.attentionTv.setVisibility(View.GONE);
        } else {
            holder.attentionTv.setVisibility(View.VISIBLE);
        }
        holder.nameTv.setText(searchModel.getName());
        // The selected state shows whether this user is already followed.
        holder.attentionTv.setSelected(searchModel.isFollow());
        List<String> spic = new ArrayList<>();
        List<NewVideoModel> list = searchModel.getVideoModels();
        if (!Utils.isEmpty(list)) {
            // At most three covers: a user with 5 videos shows covers 0 to 2, and a user with 2
            // shows both.
            for (int i = 0; i < (list.size() > 3 ? 3 : list.size()); i++) {
                spic.add(list.get(i).getCover());
            }
        }
        // Each bind gets a fresh grid adapter, so a recycled row never keeps another user's
        // covers.
        ImageGridAdapter adapter = new ImageGridAdapter(spic, context);
        holder.gridView.setAdapter(adapter);
        // Passes the row position captured at bind time and the index of the tapped cover, for
        // example (4, 1) for the second cover of the fifth result.
        holder.gridView.setOnItemClickListener((parent, view, position1, id) -> {
            if (onSearchItemClickListener != null) {
                onSearchItemClickListener.onSearchImageItemClick(position, position1);
            }
        });
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    /**
     * Finds the row's views once and wires the follow and row-root taps. Both read the model
     * through getPosition when tapped, so no bound position is stored.
     */
    public class SearchViewHolder extends RecyclerView.ViewHolder {

        private ImageView headerIv;
        private TextView nameTv;
        private AttentionTextView attentionTv;
        private MyGridView gridView;
        /**
         * Root of the row; a tap on it reports the whole search result.
         */
        private LinearLayout rootLayout;

        public SearchViewHolder(View itemView) {
            super(itemView);
            headerIv = itemView.findViewById(R.id.id_item_search_header);
            nameTv = itemView.findViewById(R.id.id_item_search_name);
            attentionTv = itemView.findViewById(R.id.id_item_search_attention);
            gridView = itemView.findViewById(R.id.id_item_search_gridView);
            attentionTv.setOnClickListener(v -> {
                if (onAttentionClickListener != null) {
                    onAttentionClickListener.onAttentionClick(models.get(getPosition()));
                }
            });
            rootLayout = itemView.findViewById(R.id.id_item_search_root);
            rootLayout.setOnClickListener(v -> {
                if (onSearchItemClickListener != null) {
                    onSearchItemClickListener.onSearchItemClick(models.get(getPosition()));
                }
            });
        }
    }

    public void setOnAttentionClickListener(OnAttentionClickListener onAttentionClickListener) {
        this.onAttentionClickListener = onAttentionClickListener;
    }

    public void setOnSearchItemClickListener(OnSearchItemClickListener onSearchItemClickListener) {
        this.onSearchItemClickListener = onSearchItemClickListener;
    }
}
