/*
 * Lists share targets as rows, each with an icon glyph, a label and a round coloured background,
 * on top of BaseRvAdapter's model list and create/bind cycle. The constructor that takes no list
 * fills in the seven fixed targets. A tap on a row's background reports that row's position
 * through DoSelected. The receiver maps the index to an action, so the order of the list is part
 * of the contract.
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
import com.torvolin.app.bean.ShareBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareAdapter extends BaseRvAdapter<ShareBean, ShareAdapter.ShareViewHolder> {

    private DoSelected doSelected;

    public void setDoSelected(DoSelected doSelected) {
        this.doSelected = doSelected;
    }

    public ShareAdapter(Context context, List<ShareBean> models) {
        super(context, models);
    }

    /**
     * The share window's targets, in the order ShareWindow.share expects: WeChat, Moments, QQ,
     * QZone, Weibo, report, copy link.
     */
    public ShareAdapter(Context context) {
        // The Arrays.asList view is copied into an ArrayList, which makes the list resizable.
        this(context, new ArrayList<>(Arrays.asList(
                new ShareBean(R.string.share_icon_wechat, "微信", R.drawable.shape_round_green),
                new ShareBean(R.string.share_icon_moments, "朋友圈", R.drawable.shape_round_green),
                new ShareBean(R.string.share_icon_qq, "QQ", R.drawable.shape_round_blue),
                new ShareBean(R.string.share_icon_qzone, "QQ空间", R.drawable.shape_round_blue),
                new ShareBean(R.string.share_icon_weibo, "微博", R.drawable.shape_round_red),
                new ShareBean(R.string.share_icon_report, "举报", R.drawable.shape_round_halfwhite),
                new ShareBean(R.string.share_icon_link, "复制链接", R.drawable.shape_round_halfwhite))));
    }

    @Override
    protected void onBindData(ShareViewHolder holder, final ShareBean model, int position) {
        // getIconRes is a string resource id, so setText(int) shows that resource's text rather
        // than the number.
        holder.tvIcon.setText(model.getIconRes());
        holder.tvText.setText(model.getText());
        holder.viewBg.setBackgroundResource(model.getBgRes());
        holder.viewBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (doSelected != null) {
                    // The position captured at bind time is reported. With the default list, 0 is
                    // WeChat and 6 is copy link. Nothing happens if no DoSelected is set.
                    doSelected.doSelected(position);
                }
            }
        });
    }

    public class ShareViewHolder extends BaseRvViewHolder {

        @BindView(R.id.tv_icon)
        TextView tvIcon;

        @BindView(R.id.tv_text)
        TextView tvText;

        @BindView(R.id.view_bg)
        View viewBg;

        public ShareViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public ShareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_share, parent, false);
        return new ShareViewHolder(itemView);
    }

    public interface DoSelected {
        void doSelected(int position);
    }

}
