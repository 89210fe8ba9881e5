/*
 * Shows the days of a sign-in reward schedule in an AdapterView, one SigninConfigModel per item,
 * in list order. getView reuses convertView with its holder stored as the tag, then picks the
 * picture and text from the model. Signed days show the checked icon with an empty amount. Other
 * days show a gift or default icon with the reward amount and the day number. The list is held by
 * reference, so callers change it and then call notifyDataSetChanged.
 */
package com.torvolin.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torvolin.app.R;
import com.torvolin.app.entity.result.SigninConfigModel;

import java.util.ArrayList;

public class SignAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<SigninConfigModel> mSigninConfigModels;


    public SignAdapter(Context context, ArrayList<SigninConfigModel> mSigninConfigModels) {
        this.mSigninConfigModels = mSigninConfigModels;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mSigninConfigModels.size();
    }

    @Override
    public Object getItem(int position) {
        return mSigninConfigModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        HIAViewHolder holder = null;

        // A row is inflated only when no view is offered for reuse. The holder kept as the tag
        // saves repeating the findViewById lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_sign, parent, false);
            holder = new HIAViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HIAViewHolder) convertView.getTag();
        }

        final SigninConfigModel model = mSigninConfigModels.get(position);

        // Status "1" marks a signed day. getStatus() and getIs_special() must not be null, since
        // equals is called on them.
        if (model.getStatus().equals("1")) {
            holder.iv_day.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_sign_checked));
            // The amount is cleared because a reused row may still show the amount from another
            // day.
            holder.tv_num.setText("");
            holder.tv_day.setText("已签到");
        } else {
            // For example, an unsigned day 3 with is_special "1" gets the gift icon, its getBean()
            // text as the amount, and "3天".
            if (model.getIs_special().equals("1")) {
                holder.iv_day.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_sign_liwu));
            } else {
                holder.iv_day.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_sign_default));
            }
            holder.tv_num.setText(model.getBean());
            holder.tv_day.setText(model.getDay() + "天");
        }

        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    private class HIAViewHolder {

        ImageView iv_day;

        TextView tv_num;

        TextView tv_day;

        public HIAViewHolder(View view) {
            iv_day = view.findViewById(R.id.iv_day);
            tv_num = view.findViewById(R.id.tv_num);
            tv_day = view.findViewById(R.id.tv_day);
        }
    }

}
