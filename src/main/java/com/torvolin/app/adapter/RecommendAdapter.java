/*
 * Renders recommended users (NoFollowListRlt) as rows with an avatar, a nickname with a sex icon,
 * a work count and a follow button. Each bind resets every view it touches, because holders are
 * recycled. Tapping the avatar opens PersonalActivity for a result, but only when login info
 * exists. Tapping the follow button only forwards the item to DoFocus, which owns the actual
 * follow change and any refresh. The isSmaller flag, fixed at construction, picks the row layout.
 */
package com.torvolin.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.torvolin.app.R;
import com.torvolin.app.activity.main.MainActivity;
import com.torvolin.app.activity.personalInfo.PersonalActivity;
import com.torvolin.app.activity.search.SearchActivity;
import com.torvolin.app.base.BaseRvAdapter;
import com.torvolin.app.base.BaseRvViewHolder;
import com.torvolin.app.common.IAppState;
import com.torvolin.app.entity.result.NoFollowListRlt;
import com.torradex.app.basic.androidboot.utils.PicassoImageHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RecommendAdapter extends BaseRvAdapter<NoFollowListRlt, RecommendAdapter.CommentViewHolder> {

    public interface DoFocus {
        void doFocus(NoFollowListRlt item);
    }

    /**
     * Field initialisers run after super(context, List) and before the constructor body, so both
     * drawables exist when their bounds are set below. One instance of each is shared by every
     * row.
     */
    Drawable dwGirl = ContextCompat.getDrawable(getContext(), R.mipmap.live_item_girl);
    Drawable dwBoy = ContextCompat.getDrawable(getContext(), R.mipmap.live_item_boy);


    private boolean isSmaller;

    public RecommendAdapter(Context context, List<NoFollowListRlt> List, boolean isSmaller) {
        super(context, List);
        // setCompoundDrawables draws with the drawable's own bounds, so without these calls the
        // sex icons would have zero size and would not appear.
        dwGirl.setBounds(0, 0, dwGirl.getMinimumWidth(), dwGirl.getMinimumHeight());
        dwBoy.setBounds(0, 0, dwBoy.getMinimumWidth(), dwBoy.getMinimumHeight());
        this.isSmaller = isSmaller;
    }

    private DoFocus doFocus;

    public DoFocus getDoFocus() {
        return doFocus;
    }

    public void setDoFocus(DoFocus doFocus) {
        this.doFocus = doFocus;
    }

    @Override
    protected void onBindData(final CommentViewHolder holder, final NoFollowListRlt commentBean, final int position) {
        // Falls back to the launcher icon when the URL is empty or contains the text null
        // anywhere, for example a server value of "null".
        if (TextUtils.isEmpty(commentBean.getHeadpic()) || commentBean.getHeadpic().contains("null")) {
            holder.ivHead.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.ic_launcher_app));
        } else {
            new PicassoImageHelper(getContext()).displayImage(commentBean.getHeadpic(), holder.ivHead);
        }
        holder.tvNickname.setText(commentBean.getNickname());
        // 1 puts the boy icon to the right of the name and 2 the girl icon. Any other value clears
        // the icon, so a recycled row keeps no stale one.
        if (commentBean.getSex() == 1) {//男
            holder.tvNickname.setCompoundDrawables(null, null, dwBoy, null);
        } else if (commentBean.getSex() == 2) {
            holder.tvNickname.setCompoundDrawables(null, null, dwGirl, null);
        } else {
            holder.tvNickname.setCompoundDrawables(null, null, null, null);
        }
        // zpNum is boxed, so null is checked before unboxing. For example, 3 shows 作品:3, while
        // null or 0 hides the line with GONE so it takes no space.
        if (commentBean.getZpNum() != null && commentBean.getZpNum() > 0) {
            holder.tvContent.setText("作品:" + commentBean.getZpNum());
            holder.tvContent.setVisibility(View.VISIBLE);
        } else {
            holder.tvContent.setVisibility(View.GONE);
        }
        // Only 1 counts as followed; every other value gets the follow label and the theme
        // background.
        if (commentBean.getFocus() == 1) {
            holder.tv_allFocus.setText("已关注");
            holder.tv_allFocus.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.gray_black_shape_50));
        } else {
            holder.tv_allFocus.setText("关  注");
            holder.tv_allFocus.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.radius_shape_them));
        }
        holder.ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no login info the tap is ignored and no profile opens.
                if (IAppState.Factory.build().getLoginInfo() == null) { //未登录
                    return;
                }
                Intent intent = new Intent(getContext(), PersonalActivity.class);
                intent.putExtra("uid", commentBean.getId());
                intent.putExtra("focus", commentBean.getFocus());
                // Request code 152 is used only when the host is SearchActivity or MainActivity;
                // under any other context the intent is built but never started.
                if (getContext() instanceof SearchActivity) {
                    ((SearchActivity) getContext()).startActivityForResult(intent, 152);
                } else if (getContext() instanceof MainActivity) {
                    ((MainActivity) getContext()).startActivityForResult(intent, 152);
                }
            }
        });
        // Hands over the bound item without touching the button; the label changes only when the
        // row is bound again with new focus data.
        holder.tv_allFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (doFocus != null) {
                    doFocus.doFocus(commentBean);
                }
            }
        });
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // viewType is ignored; every holder gets the same layout, chosen by isSmaller.
        if (isSmaller) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_recommend_smaller, parent, false);
        } else {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_recommend, parent, false);
        }
        return new CommentViewHolder(view);
    }


    public class CommentViewHolder extends BaseRvViewHolder {

        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.tv_nickname)
        TextView tvNickname;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_allFocus)
        TextView tv_allFocus;

        public CommentViewHolder(View view) {
            super(view);
        }
    }
}
