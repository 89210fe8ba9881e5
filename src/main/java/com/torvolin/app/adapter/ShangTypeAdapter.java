/*
 * Shows a list of ShangType amounts from which the user picks one. An entry flagged as customed
 * appears as a separate button instead of an amount. Tapping an amount clears the selected flag on
 * every model and sets it on the tapped one. It then redraws every row so only that one gets the
 * red border, and stores its number in num, which callers read through getNum. Tapping the
 * customed entry only forwards to the OnCostomedCallback if one is set. Data arrives through
 * refreshData, which replaces the list, or through loadData, which appends to it.
 */
package com.torvolin.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torvolin.app.R;
import com.torvolin.app.bean.ShangType;
import com.torvolin.app.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ShangTypeAdapter extends RecyclerView.Adapter<ShangTypeAdapter.FindRecyclerHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<ShangType> models;
    /**
     * Holds the number of the last tapped amount. It stays 0 until a tap or a call to setNum, and
     * refreshData does not reset it.
     */
    private int num;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public interface OnCostomedCallback {
        void onCostomed();
    }

    private OnCostomedCallback onCostomedCallback;

    public void setOnCostomedCallback(OnCostomedCallback onCostomedCallback) {
        this.onCostomedCallback = onCostomedCallback;
    }

    public ShangTypeAdapter(Context context) {
        this.context = context;
        models = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public FindRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_find_shang, parent, false);
        return new FindRecyclerHolder(view);
    }

    @Override
    public void onBindViewHolder(FindRecyclerHolder holder, final int position) {

        final ShangType model = models.get(position);

        // Both branches set the visibility of both views because holders are reused. A customed
        // entry bound to a holder last used for an amount would otherwise show both.
        if (model.isCustomed()) {
            holder.ll_item.setVisibility(View.GONE);
            holder.customed.setVisibility(View.VISIBLE);
            holder.customed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onCostomedCallback != null) {
                        // Without a registered callback, the tap does nothing.
                        onCostomedCallback.onCostomed();
                    }
                }
            });
        } else {
            holder.ll_item.setVisibility(View.VISIBLE);
            holder.customed.setVisibility(View.GONE);
            holder.textView.setText(model.getNum() + "");
            holder.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Selection is kept on the models rather than in the adapter, so it survives
                    // rebinding. For example, tapping position 2 of amounts [5, 10, 20] leaves
                    // only 20 selected and sets num to 20.
                    for (int i = 0; i < models.size(); i++) {
                        models.get(i).setSelected(false);
                    }
                    models.get(position).setSelected(true);
                    // Every row is rebound so that the border of the previously selected amount is
                    // removed.
                    notifyDataSetChanged();

                    setNum(models.get(position).getNum());
                }
            });
            if (model.isSelected()) {
                holder.ll_item.setBackground(ContextCompat.getDrawable(context, R.drawable.red_shape_border));
            } else {
                // Clearing the background matters for reused holders that last showed the selected
                // border.
                holder.ll_item.setBackground(null);
            }

        }
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    public class FindRecyclerHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_item;
        TextView textView, customed;

        public FindRecyclerHolder(View itemView) {
            super(itemView);
            ll_item = itemView.findViewById(R.id.ll_item);
            textView = itemView.findViewById(R.id.id_item);
            customed = itemView.findViewById(R.id.id_item_customed);
        }
    }

    public void refreshData(List<ShangType> models) {
        // When Utils.isEmpty holds for the argument, the method returns early and the current
        // items stay, so this call cannot empty the list.
        if (Utils.isEmpty(models)) {
            return;
        }
        this.models.clear();
        this.models.addAll(models);
        notifyDataSetChanged();
    }

    public void loadData(List<ShangType> models) {
        if (Utils.isEmpty(models)) {
            return;
        }
        this.models.addAll(models);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list. Changes made through it show only after the caller triggers
     * a notify.
     */
    public List<ShangType> getModels() {
        return models;
    }
}
