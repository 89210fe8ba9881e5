/*
 * Shows ShareBean entries as icon-plus-label cells and reports taps on the icon through a settable
 * callback. onCreateViewHolder inflates item_share2 for each holder. onBindData then fills each
 * holder, recycled ones included, with the bean's text and background resource.
 */
package com.torvolin.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torvolin.app.R;
import com.torvolin.app.base.BaseRvAdapter;
import com.torvolin.app.base.BaseRvViewHolder;
import com.torvolin.app.bean.ShareBean;

import java.util.List;

public class PrivateLetterAdapter extends BaseRvAdapter<ShareBean, PrivateLetterAdapter.PrivateLetterViewHolder> {

    public interface DoSelected {
        void doSelected(int position);
    }

    /**
     * Optional; while it is unset, taps on the icon are ignored.
     */
    private ShareAdapter.DoSelected doSelected;

    public void setDoSelected(ShareAdapter.DoSelected doSelected) {
        this.doSelected = doSelected;
    }

    public PrivateLetterAdapter(Context context, List<ShareBean> List) {
        super(context, List);
    }

    @Override
    protected void onBindData(PrivateLetterViewHolder holder, final ShareBean bean, final int position) {
        holder.tvText.setText(bean.getText());
        // bgRes is applied as the view's background, not as its image content.
        holder.tvIcon.setBackgroundResource(bean.getBgRes());
        // The listener captures the position given at bind time and is replaced on every rebind,
        // so a tap reports the index the row had when it was last bound.
        holder.tvIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (doSelected != null) {
                    doSelected.doSelected(position);
                }
            }
        });
    }

    @Override
    public PrivateLetterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself; parent is
        // still passed so the layout params from item_share2 take effect.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_share2, parent, false);
        return new PrivateLetterViewHolder(view);
    }

    public class PrivateLetterViewHolder extends BaseRvViewHolder {
        @BindView(R.id.tv_icon)
        ImageView tvIcon;
        @BindView(R.id.tv_text)
        TextView tvText;

        public PrivateLetterViewHolder(View view) {
            super(view);
        }
    }
}
