/*
 * Shows a list of AccessLogItem rows, each with an avatar, a nickname, a date and a follow button,
 * and passes follow-button taps to a DoFocus callback set by the owner. onCreateViewHolder
 * inflates item_accesslog into a CommentViewHolder, whose view fields are filled through its
 * @BindView annotations. onBindData then fills that holder from the item at each position. The
 * adapter never changes an item's focus value itself, so the label changes only when the row is
 * bound again.
 */
package com.torvolin.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.torvolin.app.R;
import com.torvolin.app.base.BaseRvAdapter;
import com.torvolin.app.base.BaseRvViewHolder;
import com.torvolin.app.entity.result.AccessLogItem;
import com.torradex.app.basic.androidboot.utils.PicassoImageHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AccessLogAdapter extends BaseRvAdapter<AccessLogItem, AccessLogAdapter.CommentViewHolder> {
    /**
     * Receiver of follow-button taps; it may stay null, in which case taps do nothing.
     */
    private DoFocus doFocus;

    public DoFocus getDoFocus() {
        return doFocus;
    }

    public void setDoFocus(DoFocus doFocus) {
        this.doFocus = doFocus;
    }

    public AccessLogAdapter(Context context, List<AccessLogItem> datas) {
        super(context, datas);
    }

    @Override
    protected void onBindData(CommentViewHolder commentViewHolder, AccessLogItem commentBean, int position) {
        // The avatar loads only when the string is non-empty and does not contain the text null
        // anywhere; otherwise the row falls back to the launcher icon.
        if (!TextUtils.isEmpty(commentBean.getAvatar()) && !commentBean.getAvatar().contains("null")) {
            new PicassoImageHelper(getContext()).displayImage(commentBean.getAvatar(), commentViewHolder.ivHead);
        } else {
            commentViewHolder.ivHead.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.ic_launcher_app));
        }
        commentViewHolder.tvNickname.setText(commentBean.getNickname());
        commentViewHolder.tv_date.setText(commentBean.getCreatetime());
        // 0未关注1已关注
        if ("1".equals(commentBean.getFocus())){
            commentViewHolder.tv_allFocus.setText("已关注");
            commentViewHolder.tv_allFocus.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.gray_black_shape_50));
        }else {
            commentViewHolder.tv_allFocus.setText("关注");
            commentViewHolder.tv_allFocus.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.radius_shape_them));
        }


        // The listener captures this row's commentBean, so the callback receives the item that was
        // bound; the listener is replaced each time the row is rebound.
        commentViewHolder.tv_allFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (doFocus!=null){
                    doFocus.doFocus(commentBean);
                }
            }
        });

    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_accesslog, parent, false);
        return new CommentViewHolder(view);
    }

    public class CommentViewHolder extends BaseRvViewHolder {

        @BindView(R.id.iv_head)
        CircleImageView ivHead;

        @BindView(R.id.tv_nickname)
        TextView tvNickname;

        @BindView(R.id.tv_allFocus)
        TextView tv_allFocus;

        @BindView(R.id.tv_date)
        TextView tv_date;

        public CommentViewHolder(View view) {
            super(view);
        }
    }

    public interface DoFocus{
        void doFocus(AccessLogItem accessLogItem);
    }
}
