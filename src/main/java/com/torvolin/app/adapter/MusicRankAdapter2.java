/*
 * Shows a ranked list of MusicInfo entries, marking the first three rows with their own badge
 * images and numbering every row from 1. Tapping a row's header image reports the position to an
 * onPlayItemListener, and the row's button opens ShootingActivity. The list passed to the
 * constructor is kept and changed in place by refreshData and loadData, and getModels returns that
 * same object, so callers and the adapter share one list.
 */
package com.torvolin.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvolin.app.R;
import com.torvolin.app.model.MusicInfo;
import com.torvolin.app.utils.ImageLoader;
import com.torvolin.app.utils.Utils;
import com.torvolin.app.activity.ShootingActivity;
import com.shehuan.niv.NiceImageView;

import java.util.List;

public class MusicRankAdapter2 extends RecyclerView.Adapter<MusicRankAdapter2.MusicRankAdapter2Holder> {
    private Context mContext;
    private LayoutInflater inflater;
    private List<MusicInfo> models;

    public MusicRankAdapter2(Context mContext, List<MusicInfo> models) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
        this.models = models;
    }

    @Override
    public MusicRankAdapter2Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_music_rank, parent, false);
        return new MusicRankAdapter2Holder(view);
    }

    @Override
    public void onBindViewHolder(MusicRankAdapter2Holder holder, final int position) {
        MusicInfo model = models.get(position);
        // Positions 0 to 2 each get their own badge image; later rows hide the badge with
        // INVISIBLE, which still keeps the badge's layout space.
        if (position == 0) {
            holder.ivNum.setBackgroundResource(R.mipmap.azb);
            holder.ivNum.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            holder.ivNum.setBackgroundResource(R.mipmap.azd);
            holder.ivNum.setVisibility(View.VISIBLE);
        } else if (position == 2) {
            holder.ivNum.setBackgroundResource(R.mipmap.aze);
            holder.ivNum.setVisibility(View.VISIBLE);
        } else {
            holder.ivNum.setVisibility(View.INVISIBLE);
        }
        // The displayed rank is one-based, so position 0 shows 1.
        holder.rankId.setText(String.valueOf(position + 1));

        ImageLoader.loadRoundImage(mContext, model.getHeader(), holder.id_item_music_header);

        // The play icon follows the model's isPlay flag, so changing the flag and rebinding the
        // row updates it.
        if (model.isPlay()) {
            holder.iv_play.setBackgroundResource(R.mipmap.play_start);

        } else {
            holder.iv_play.setBackgroundResource(R.mipmap.play_paused);
        }

        // The listener is set again on each bind with that bind's position; while no listener is
        // set, the tap does nothing.
        holder.id_item_music_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onPlayItem(position);
                }
            }
        });

        holder.tvName.setText(model.getName());
        holder.tvDesc.setText(model.getSinger());
        holder.id_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, ShootingActivity.class));
            }
        });
    }

    /**
     * Optional, and null until setListener is called.
     */
    private onPlayItemListener listener;

    public void setListener(onPlayItemListener listener) {
        this.listener = listener;
    }

    public interface onPlayItemListener {
        void onPlayItem(int position);
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    public List<MusicInfo> getModels() {
        return this.models;
    }

    /**
     * A list that Utils.isEmpty rejects leaves the data untouched, so this method cannot empty the
     * list. Otherwise the shared list is cleared and refilled, which means passing the adapter's
     * own list here would clear it before the copy.
     */
    public void refreshData(List<MusicInfo> models) {
        if (Utils.isEmpty(models)) {
            return;
        }
        this.models.clear();
        this.models.addAll(models);
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing rows; input that Utils.isEmpty rejects is ignored.
     */
    public void loadData(List<MusicInfo> loadData) {
        if (Utils.isEmpty(loadData)) {
            return;
        }
        this.models.addAll(loadData);
        notifyDataSetChanged();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    public class MusicRankAdapter2Holder extends RecyclerView.ViewHolder {

        TextView rankId;

        ImageView ivNum;

        NiceImageView id_item_music_header;

        ImageView iv_play;

        TextView tvName;

        TextView tvDesc;

        TextView id_bt;

        public MusicRankAdapter2Holder(View itemView) {
            super(itemView);
            rankId = itemView.findViewById(R.id.rankId);
            ivNum = itemView.findViewById(R.id.iv_num);
            id_item_music_header = itemView.findViewById(R.id.id_item_music_header);
            iv_play = itemView.findViewById(R.id.iv_play);
            tvName = itemView.findViewById(R.id.tv_name);
            tvDesc = itemView.findViewById(R.id.tv_desc);
            id_bt = itemView.findViewById(R.id.id_bt);
        }
    }
}
