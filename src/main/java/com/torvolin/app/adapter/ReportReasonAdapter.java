/*
 * Lists report reasons as plain strings, one text view per row. A tap on a reason passes its
 * string and position to an optional OnSuportItemClickListener. The adapter holds the caller's
 * list itself rather than a copy, so the caller's changes show once the adapter is notified.
 */
package com.torvolin.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvolin.app.R;
import com.torvolin.app.callback.OnSuportItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ReportReasonAdapter extends RecyclerView.Adapter<ReportReasonAdapter.RRAViewHolder> {

    private Context context;
    /**
     * The constructor replaces this empty list, and a null argument there would make getItemCount
     * throw.
     */
    private List<String> models = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Stays null until set; taps are ignored while it is null.
     */
    private OnSuportItemClickListener onSuportItemClickListener;

    public ReportReasonAdapter(Context context, List<String> models) {
        this.context = context;
        this.models = models;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RRAViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_report_reason, parent, false);
        return new RRAViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public void onBindViewHolder(RRAViewHolder holder, int position) {
        holder.textView.setText(models.get(position));
    }

    public void setOnSuportItemClickListener(OnSuportItemClickListener onSuportItemClickListener) {
        this.onSuportItemClickListener = onSuportItemClickListener;
    }

    public class RRAViewHolder extends RecyclerView.ViewHolder {

        TextView textView;

        public RRAViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.id_report_reason_tv);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onSuportItemClickListener != null) {
                        // The position is read when the tap happens, not when the row is bound, so
                        // the reason passed matches the row that was tapped.
                        onSuportItemClickListener.onSuportItemClick(models.get(getPosition()), getPosition());
                    }
                }
            });
        }
    }
}
