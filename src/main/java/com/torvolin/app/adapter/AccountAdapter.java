/*
 * Shows a list of withdrawal accounts in a RecyclerView and passes taps on a row, its delete
 * button and its edit button to one registered listener. The constructor keeps the caller's list,
 * so changes to that list show once the caller notifies the adapter. Each bind picks the row's
 * icon and title from the account type. Each holder wires its three click handlers once, when it
 * is created, and at tap time looks up the model in the slot the holder now occupies. Taps do
 * nothing until setOnAccountItemClickListener has been given a listener.
 */
package com.torvolin.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvolin.app.R;
import com.torvolin.app.callback.OnAccountItemClickListener;
import com.torvolin.app.model.AccountModel;

import java.util.ArrayList;

public class AccountAdapter extends RecyclerView.Adapter<AccountAdapter.AccountViewHolder> {
    /**
     * The empty list is replaced by the constructor argument, and getItemCount reads its size
     * directly, so a null argument would throw there.
     */
    private ArrayList<AccountModel> models = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    private OnAccountItemClickListener listener;

    public AccountAdapter(Context context, ArrayList<AccountModel> models) {
        this.context = context;
        this.models = models;
        this.inflater = LayoutInflater.from(context);

    }

    @Override
    public AccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_withdrawal_account, parent, false);
        return new AccountViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AccountViewHolder holder, int position) {
        AccountModel model = models.get(position);
        // Comparing the literal with equals keeps a null type from throwing. A type equal to the
        // literal gets the first icon, and any other type, null included, gets the bank card icon.
        holder.iconView.setBackground(context.getResources().getDrawable("支付宝".equals(model.getType()) ? R.drawable.icon_alipy : R.drawable.icon_bank_card));
        // The same test chooses the title: the literal itself for that type, otherwise the model's
        // bank name.
        holder.nameTv.setText("支付宝".equals(model.getType()) ? "支付宝" : model.getBankname());
        holder.trueNameTv.setText(model.getTruename());
        holder.accountNumTv.setText(model.getAccountname());
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    /**
     * The handlers read this field when a tap happens, so it can be set before or after rows are
     * bound. Passing null turns taps off again.
     */
    public void setOnAccountItemClickListener(OnAccountItemClickListener listener) {
        this.listener = listener;
    }

    public class AccountViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout groupView;
        private ImageView iconView;
        private TextView nameTv;
        private TextView trueNameTv;
        private TextView accountNumTv;
        private Button deleteBt;
        private Button editBt;

        public AccountViewHolder(View itemView) {
            super(itemView);
            init(itemView);
        }

        /**
         * Runs once per holder, from the constructor, so click listeners are not created again on
         * every bind.
         */
        private void init(View view) {
            //初始化
            groupView = view.findViewById(R.id.id_item_account_group);
            iconView = view.findViewById(R.id.id_item_account_icon);
            nameTv = view.findViewById(R.id.id_item_account_name);
            trueNameTv = view.findViewById(R.id.id_item_account_truename);
            accountNumTv = view.findViewById(R.id.id_item_account_num);
            deleteBt = view.findViewById(R.id.id_item_account_delete);
            editBt = view.findViewById(R.id.id_item_account_edit);

            // 点击事件
            groupView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // getPosition gives the holder's current position, so the tap reports
                        // whichever model sits in that slot now rather than the one that was first
                        // bound.
                        listener.onAccountItemClick(models.get(getPosition()));
                    }
                }
            });
            deleteBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDeleteClick(models.get(getPosition()));
                    }
                }
            });
            editBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onEditClick(models.get(getPosition()));
                    }
                }
            });

        }
    }


}
