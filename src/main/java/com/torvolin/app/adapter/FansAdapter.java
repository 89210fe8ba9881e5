/*
 * Shows a list of users with avatar, nickname and a follow button. The button's label and
 * background follow each UserBean's focused flag, both at bind time and after a tap. A tap flips
 * the flag and repaints the button at once, with the change kept only in the UserBean and the
 * view.
 */
package com.torvolin.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.torvolin.app.R;
import com.torvolin.app.base.BaseRvAdapter;
import com.torvolin.app.base.BaseRvViewHolder;
import com.torvolin.app.bean.UserBean;
import com.torradex.app.basic.androidboot.utils.PicassoImageHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FansAdapter extends BaseRvAdapter<UserBean, FansAdapter.FansViewHolder> {

    public FansAdapter(Context context, List<UserBean> datas) {
        super(context, datas);
    }

    @Override
    protected void onBindData(FansViewHolder holder, final UserBean userBean, int position) {
        new PicassoImageHelper(getContext()).displayImage(userBean.getHead(),holder.ivHead);
        holder.tvNickname.setText(userBean.getNickName());
        // The bind sets both the label and the background drawable from the follow state.
        holder.tvFocus.setText(userBean.isFocused()?"已关注":"关注");
        holder.tvFocus.setBackgroundResource(userBean.isFocused()?R.drawable.shape_round_halfwhite:R.drawable.shape_round_red);
        // The repaint is chosen from the state before the tap, and only then is the flag flipped:
        // a user not yet followed gets the followed label and the half-white drawable, after which
        // isFocused() returns true.
        holder.tvFocus.setOnClickListener(view -> {
            if(!userBean.isFocused()){
                holder.tvFocus.setText("已关注");
                holder.tvFocus.setBackgroundResource(R.drawable.shape_round_halfwhite);
            }else{
                holder.tvFocus.setText("关注");
                holder.tvFocus.setBackgroundResource(R.drawable.shape_round_red);
            }
            // Keeping the flag in the UserBean means a later rebind of the row, for example after
            // scrolling, draws the state the user left it in.
            userBean.setFocused(!userBean.isFocused());
        });
    }

    @Override
    public FansViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_fans, parent, false);
        return new FansViewHolder(view);
    }

    public class FansViewHolder extends BaseRvViewHolder {

        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.tv_nickname)
        TextView tvNickname;
        @BindView(R.id.tv_focus)
        TextView tvFocus;

        public FansViewHolder(View itemView) {
            super(itemView);
        }


    }
}
