/*
 * Shows menu entries as list rows, each with its text and a background resource, and passes the
 * tapped entry to an optional DoMenuClick callback. Data and context come from the BaseRvAdapter
 * base through getDatas and getContext. onBindData fills a LeftMenuHolder whose two views come
 * from the item_menu layout.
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
import com.torvolin.app.bean.MenuBean;

import java.util.List;

public class LeftMenuAdapter extends BaseRvAdapter<MenuBean, LeftMenuAdapter.LeftMenuHolder> {

    /**
     * Null until setDoMenuClick is called; taps are ignored until then.
     */
    private DoMenuClick doMenuClick;

    public DoMenuClick getDoMenuClick() {
        return doMenuClick;
    }

    public void setDoMenuClick(DoMenuClick doMenuClick) {
        this.doMenuClick = doMenuClick;
    }

    public LeftMenuAdapter(Context context, List<MenuBean> datas) {
        super(context, datas);
    }

    @Override
    protected void onBindData(LeftMenuHolder holder, MenuBean data, int position) {
        holder.tvText.setText(data.getText());
        holder.viewBg.setBackgroundResource(data.getBgRes());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entry is read from the list when the tap happens, using the position
                // captured when the row was bound, not the data argument.
                MenuBean menuBean = getDatas().get(position);
                if (doMenuClick != null) {
                    doMenuClick.doMenuClick(menuBean);
                }
            }
        });
    }

    @Override
    public LeftMenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself. Passing parent
        // still gives the row the right layout params.
        View convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_menu, parent, false);
        return new LeftMenuHolder(convertView);
    }

    public interface DoMenuClick {
        void doMenuClick(MenuBean menuBean);
    }

    public class LeftMenuHolder extends BaseRvViewHolder {
        @BindView(R.id.tv_text)
        TextView tvText;
        @BindView(R.id.view_bg)
        View viewBg;

        public LeftMenuHolder(View view) {
            super(view);
        }


    }
}
