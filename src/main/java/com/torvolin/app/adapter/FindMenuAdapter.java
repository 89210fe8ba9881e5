/*
 * Shows a list of MenuBean entries using the item_menu_2 layout for every row. Each row shows a
 * text label over a background image. A tap anywhere on a row passes that row's MenuBean to the
 * optional DoMenuClick callback.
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
import com.torvolin.app.bean.MenuBean;

import java.util.List;

public class FindMenuAdapter extends BaseRvAdapter<MenuBean, FindMenuAdapter.LeftMenuHolder> {

    /**
     * While this is null, row taps are ignored.
     */
    private DoMenuClick doMenuClick;

    public DoMenuClick getDoMenuClick() {
        return doMenuClick;
    }

    public void setDoMenuClick(DoMenuClick doMenuClick) {
        this.doMenuClick = doMenuClick;
    }

    public FindMenuAdapter(Context context, List<MenuBean> datas) {
        super(context, datas);
    }

    public interface DoMenuClick{
        void doMenuClick(MenuBean menuBean);
    }

    @Override
    protected void onBindData(LeftMenuHolder holder, MenuBean data, final int position) {
        holder.tvText.setText(data.getText());
        // getBgRes() must be a drawable resource id; it is set as the image view's background, not
        // its image source.
        holder.viewBg.setBackgroundResource(data.getBgRes());
        // Set on itemView, so the whole row responds, not only the text.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is fetched from the list at tap time by the position captured at bind,
                // rather than by using the data parameter.
                MenuBean menuBean = getDatas().get(position);
                if(doMenuClick!=null){
                    doMenuClick.doMenuClick(menuBean);
                }
            }
        });
    }

    @Override
    public LeftMenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_menu_2, parent, false);
        return new LeftMenuHolder(view);
    }


    public class LeftMenuHolder extends BaseRvViewHolder {

        @BindView(R.id.tv_text)
        TextView tvText;
        @BindView(R.id.view_bg)
        ImageView viewBg;

        public LeftMenuHolder(View itemView) {
            super(itemView);

        }


    }
}
