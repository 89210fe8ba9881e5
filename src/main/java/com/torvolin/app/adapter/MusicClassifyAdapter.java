/*
 * Lists music categories, each with an image and a name. When `type` is 0, a fixed "music library"
 * entry takes position 0 and every model moves down by one. The same offset applies when binding,
 * when counting and when handling clicks. A tap on the fixed entry calls `OnMusicLibCallback`, and
 * a tap on any other row passes its model to `OnMusicClassifyItemClickListener`.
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
import com.torvolin.app.callback.OnMusicClassifyItemClickListener;
import com.torvolin.app.callback.OnMusicLibCallback;
import com.torvolin.app.model.MusicClassifyModel;
import com.torvolin.app.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MusicClassifyAdapter extends RecyclerView.Adapter<MusicClassifyAdapter.MusicClassifyViewHolder> {

    /**
     * The constructor replaces this empty list with the caller's list reference, so later changes
     * to that list show up on the next rebind.
     */
    private List<MusicClassifyModel> models = new ArrayList<>();

    private LayoutInflater inflater;

    private Context context;

    /**
     * 0 adds the leading library entry; any other value shows only the models.
     */
    private int type;

    private OnMusicClassifyItemClickListener onMusicClassifyItemClickListener;

    private OnMusicLibCallback onMusicLibCallback;

    public MusicClassifyAdapter(List<MusicClassifyModel> models, Context context, int type) {
        this.models = models;
        this.context = context;
        this.type = type;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MusicClassifyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_music_lib, viewGroup, false);
        return new MusicClassifyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MusicClassifyViewHolder myViewHolder, int i) {
        if (type == 0) {
            if (i == 0) {
                // The fixed entry uses a local drawable set as the background, while model rows
                // load their image through `ImageLoader`.
                myViewHolder.imageView.setBackgroundResource(R.drawable.customer_service);
                myViewHolder.textView.setText("音乐库");
            } else {
                // Subtracts one because of the fixed entry; for example, position 3 shows
                // `models.get(2)`.
                MusicClassifyModel model = models.get(i - 1);
                ImageLoader.loadImage(context, model.getUrl(), myViewHolder.imageView);
                myViewHolder.textView.setText(model.getName());
            }
        } else {
            MusicClassifyModel model = models.get(i);
            ImageLoader.loadImage(context, model.getUrl(), myViewHolder.imageView);
            myViewHolder.textView.setText(model.getName());
        }
    }

    @Override
    public int getItemCount() {
        // With type 0, four models give five rows; otherwise the count equals the number of
        // models.
        return type == 0 ? models.size() + 1 : models.size();
    }

    public class MusicClassifyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView textView;
        LinearLayout rootView;
        public MusicClassifyViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.id_item_music_img);
            textView = itemView.findViewById(R.id.id_item_music_text);
            rootView = itemView.findViewById(R.id.id_item_music_root);
            // The listener is set once when the holder is created, and it reads the holder's
            // position at tap time, so a reused holder reports the row it currently shows.
            rootView.setOnClickListener(view -> {
                int position = getPosition();
                // Applies the same offset as `onBindViewHolder`, so position 0 means the library
                // entry and position n maps to `models.get(n - 1)`.
                if (type == 0) {
                    if (position == 0) {
                        if (onMusicLibCallback != null) {
                            onMusicLibCallback.onMusicLibClick();
                        }
                    } else {
                        if (onMusicClassifyItemClickListener != null) {
                            onMusicClassifyItemClickListener.onMusicClassifyItemClick(models.get(position - 1));
                        }
                    }
                } else {
                    if (onMusicClassifyItemClickListener != null) {
                        onMusicClassifyItemClickListener.onMusicClassifyItemClick(models.get(position));
                    }
                }
            });
        }
    }

    public void setOnMusicClassifyItemClickListener(OnMusicClassifyItemClickListener onMusicClassifyItemClickListener) {
        this.onMusicClassifyItemClickListener = onMusicClassifyItemClickListener;
    }

    public void setOnMusicLibCallback(OnMusicLibCallback onMusicLibCallback) {
        this.onMusicLibCallback = onMusicLibCallback;
    }
}
