/*
 * Shows a list of strings in a RecyclerView, one SuportView per row, and tracks one chosen row
 * index in `current`. A row click passes the row's string and position to the listener, stores
 * that position as `current` and rebinds every row. Binding compares each row's position with
 * `current` to set its selected state.
 */
package com.torvolin.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torvolin.app.R;
import com.torvolin.app.callback.OnSuportItemClickListener;
import com.torvolin.app.widget.SuportView;

import java.util.ArrayList;
import java.util.List;

public class SuportListAdapter extends RecyclerView.Adapter<SuportListAdapter.SLAViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<String> models = new ArrayList<>();
    /**
     * A value of -1 matches no row, so until a row is chosen every row binds with selected set to
     * true.
     */
    private int current = -1;
    private OnSuportItemClickListener onSuportItemClickListener;

    public SuportListAdapter(Context context, List<String> models) {
        this.context = context;
        this.models = models;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public SLAViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_suport_list, parent, false);
        SLAViewHolder holder = new SLAViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(SLAViewHolder holder, int position) {
        holder.view.setText(models.get(position));
        // The row equal to `current` is the one bound unselected: with current = 2, rows 0, 1 and
        // 3 get true and row 2 gets false.
        holder.view.setSelected(current != position);
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    public class SLAViewHolder extends RecyclerView.ViewHolder {

        private SuportView view;

        public SLAViewHolder(View itemView) {
            super(itemView);
            view = itemView.findViewById(R.id.id_suport_view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The selection only moves inside this check, so with no listener set a click
                    // changes nothing.
                    if (onSuportItemClickListener != null) {
                        onSuportItemClickListener.onSuportItemClick(models.get(getPosition()), getPosition());
                        setCurrent(getPosition());
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Callers can move the marked row from outside; the full rebind redraws every row's selected
     * state from the new value.
     */
    public void setCurrent(int current) {
        this.current = current;
        notifyDataSetChanged();
    }

    public void setOnSuportItemClickListener(OnSuportItemClickListener onSuportItemClickListener) {
        this.onSuportItemClickListener = onSuportItemClickListener;
    }
}
