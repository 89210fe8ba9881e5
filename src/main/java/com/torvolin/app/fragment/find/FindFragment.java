/*
 * Shows a two-column grid of menu tiles and a mall link, and opens a different activity depending
 * on what is tapped. onCreateView lets the base class build the view, then creates the grid and
 * its adapter, then fills the menuBeans list that the adapter was given. The presenter adds no
 * behaviour, so all of the logic is in this fragment.
 */
package com.torvolin.app.fragment.find;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvolin.app.R;
import com.torvolin.app.activity.mall.MallActivity;
import com.torvolin.app.activity.welfareCenter.WelfareCenterActivity;
import com.torvolin.app.adapter.FindMenuAdapter;
import com.torvolin.app.base.AppBaseFragment;
import com.torvolin.app.bean.MenuBean;

import java.util.ArrayList;

public class FindFragment extends AppBaseFragment<IFindPresenter> implements IFindView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private FindMenuAdapter adapter;
    /**
     * The same list object is passed to the adapter in setLayoutManager and filled later in
     * setMenuDatas.
     */
    private ArrayList<MenuBean> menuBeans = new ArrayList<>();

    public static FindFragment newInstance() {
        return new FindFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected IFindPresenter initPresenter() {
        return new FindPresenter();
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_find, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The two setup calls run after the base call because both of them use recyclerView or
        // adapter.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Must run before setMenuDatas, which calls notifyDataSetChanged on the adapter created
        // here; if the order were reversed, adapter would still be null.
        setLayoutManager();
        setMenuDatas();

        return view;
    }

    private void setLayoutManager() {
        // Two spans, so tiles fill left then right on each row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FindMenuAdapter(mContext, menuBeans);

        adapter.setDoMenuClick(new FindMenuAdapter.DoMenuClick() {
            @Override
            public void doMenuClick(MenuBean menuBean) {
                // Chooses by the tile's key string. Only "shuashipin" opens an activity,
                // WelfareCenterActivity. "lingshuiguo" and "yangniu" do nothing, and any other key
                // matches no case and is ignored.
                switch (menuBean.getKeyCode()) {
                    case "lingshuiguo":
                        break;
                    case "yangniu"://养牛
                        break;
                    case "shuashipin"://刷视频
                        mContext.startActivity(new Intent(mContext, WelfareCenterActivity.class));
                        break;
                }
            }
        });

        recyclerView.setAdapter(adapter);
    }

    private void setMenuDatas() {
        // This clears the field list before adding, so each new view on the same fragment
        // instance shows the entry once.
        menuBeans.clear();
        // Only one tile is added, with id 0 and key "shuashipin", so the grid shows a single tile
        // and tapping it reaches the WelfareCenterActivity case above.
        menuBeans.add(new MenuBean(0, "刷视频领金币", R.mipmap.icon_shuashipin_480, "shuashipin"));
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.tv_mall})
    public void onViewClick(View view) {
        // tv_mall is the only id bound to this method, so any other view passed in does nothing.
        if (view.getId() == R.id.tv_mall) {
            startActivity(new Intent(getContext(), MallActivity.class));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

}
