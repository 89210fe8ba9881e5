/*
 * Each entry is a path to a font file, and every row's text is drawn in the font loaded from that
 * file. A tap on a row's root layout passes the row position to OnTtfItemClickCallback, so callers
 * map it back to their own copy of the list.
 */
package com.torvolin.app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvolin.app.R;
import com.torvolin.app.callback.OnTtfItemClickCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TtfRecyclerAdapter extends RecyclerView.Adapter<TtfRecyclerAdapter.TRAViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<String> models = new ArrayList<>();
    private OnTtfItemClickCallback onTtfItemClickCallback;

    public TtfRecyclerAdapter(List<String> models, Context context) {
        this.models = models;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public TRAViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = inflater.inflate(R.layout.item_ttf_recycler_txet, parent, false);
        TRAViewHolder viewHolder = new TRAViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(TRAViewHolder holder, int position) {
        // A missing or unreadable font file throws here; the error is logged and the row falls back
        // to the default typeface.
        try {
            // A new Typeface is built from the file at this position on every bind, including when
            // a recycled row comes back on screen.
            Typeface mtypeface = Typeface.createFromFile(new File(models.get(position)));
            holder.textView.setTypeface(mtypeface);
        } catch (Exception e) {
            e.printStackTrace();
            holder.textView.setTypeface(Typeface.DEFAULT);
        }
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    public class TRAViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout linearLayout;
        private TextView textView;

        public TRAViewHolder(View itemView) {
            super(itemView);
            linearLayout = itemView.findViewById(R.id.id_item_ttf_root);
            textView = itemView.findViewById(R.id.id_item_ttf_text);
            // The click is registered on the root layout, so a tap anywhere in the row counts.
            linearLayout.setOnClickListener(view -> {
                if (onTtfItemClickCallback != null) {
                    onTtfItemClickCallback.onTtfItemClickCallback(getPosition());
                }
            });
        }
    }

    public void setOnTtfItemClickCallback(OnTtfItemClickCallback onTtfItemClickCallback) {
        this.onTtfItemClickCallback = onTtfItemClickCallback;
    }
}
