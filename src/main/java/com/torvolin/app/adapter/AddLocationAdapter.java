/*
 * Lists nearby places with their name, address and distance in metres. Tapping a row ends the
 * hosting Activity with RESULT_OK and puts that place's model in the result Intent under the key
 * "model". The Activity has to be started for a result for the choice to reach its caller. A null
 * list shows as an empty list.
 */
package com.torvolin.app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvolin.app.R;
import com.torvolin.app.model.AddLocationModel;

import java.util.List;

public class AddLocationAdapter extends RecyclerView.Adapter<AddLocationAdapter.AddLocationAdapterHolder> {
    private LayoutInflater inflater;
    private List<AddLocationModel> models;
    private Activity context;

    public AddLocationAdapter(Activity context, List<AddLocationModel> models) {
        this.context = context;
        this.models = models;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public AddLocationAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_add_location, parent, false);
        return new AddLocationAdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(AddLocationAdapterHolder holder, final int position) {
        final AddLocationModel model = models.get(position);
        // Joining with "" turns a null name or address into the text "null" instead of throwing.
        holder.title.setText("" + model.getName());
        holder.address.setText("" + model.getAddress());
        // A distance of 350, for example, shows as "350" followed by the metre suffix.
        holder.distance.setText(model.getDistance() + "米");
        // The listener is set again on every bind and captures this row's model, so a recycled
        // view returns the place it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Putting the model into the Intent this way needs AddLocationModel to be
                // Serializable or Parcelable.
                intent.putExtra("model", model);
                context.setResult(Activity.RESULT_OK, intent);
                context.finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        // With a null list the count is zero, so the RecyclerView draws no rows.
        if (null != models) {
            return models.size();
        } else {
            return 0;
        }
    }

    public class AddLocationAdapterHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView title;
        TextView address;
        TextView distance;

        public AddLocationAdapterHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            address = (TextView) itemView.findViewById(R.id.address);
            distance = (TextView) itemView.findViewById(R.id.distance);
        }
   
        @Override
        public void onClick(View v) {
        }
    }
}
