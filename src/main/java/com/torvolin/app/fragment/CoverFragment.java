/*
 * Lets the user choose a cover image from the video frame paths passed in the arguments under
 * imgs. The paths fill a horizontal list whose adapter reports each tap through onCoverSelect,
 * which overwrites coverPath. Confirm sends that path and a top-bar action through
 * CallbackManager, and the down arrow collapses or expands the panel.
 */
package com.torvolin.app.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torvolin.app.BaseFragment;
import com.torvolin.app.R;
import com.torvolin.app.adapter.MyRecyclerAdapter;
import com.torvolin.app.callback.OnCoverSelectListener;
import com.torvolin.app.manager.CallbackManager;
import com.torvolin.app.utils.DisplayMetricsUtils;
import com.torvolin.app.widget.MyRecyclerView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 封面模块
 */
public class CoverFragment extends BaseFragment implements OnCoverSelectListener {
    @ViewInject(R.id.id_cover_img)
    MyRecyclerView recyclerView;
    private MyRecyclerAdapter coverAdapter;
    private ArrayList<String> videoImgPaths = new ArrayList<>();
    @ViewInject(R.id.id_down)
    ImageView imageView;
    @ViewInject(R.id.id_topBar)
    RelativeLayout topBar;
    private boolean isCollaps=false;

    /**
     * Expanded panel height in pixels. It stays 0 until the first down-arrow click measures it.
     */
    private int talHeight = 0;
    /**
     * Path sent on confirm. It starts as the first frame path and changes with each selection.
     */
    private String coverPath;


    @Override
    public int getLayoutId() {
        return R.layout.layout_cover;
    }


    @Override
    public void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            videoImgPaths = bundle.getStringArrayList("imgs");
            initPaths(videoImgPaths);
            // Without arguments no adapter is built and coverPath stays null.
            initCover();
        }

    }

    /**
     * 接收点击事件
     *
     * @param view
     */
    @OnClick({R.id.id_cancle, R.id.id_confirm,R.id.id_down})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_confirm:
                isCollaps=false;
                // If no item was tapped, the path sent is still the first one, set by initPaths.
                CallbackManager.sendOnCoverSelectListener(coverPath);
                CallbackManager.sendCustomerTopBarActionCallback(0, 2,isCollaps);
                break;
            case R.id.id_cancle:
                isCollaps=false;
                CallbackManager.sendCustomerTopBarActionCallback(0, 0,false);
                break;
            case R.id.id_down:
                isCollaps=!isCollaps;
                imageView.setRotation(isCollaps?-90:90);
                CallbackManager.sendCustomerTopBarActionCallback(isCollaps?topBar.getHeight():talHeight, 1,isCollaps);
                // Measured after the first toggle's callback, from the top bar and list heights
                // plus 40dp. The stored value is sent on each later expand.
                if (talHeight < 1) {
                    talHeight = topBar.getHeight() + recyclerView.getHeight() + DisplayMetricsUtils.dipTopx(getActivity(), 40.0f);
                }
                coverAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * 加载适配器
     */
    private void initCover() {
        coverAdapter = new MyRecyclerAdapter(getActivity(), videoImgPaths);
        // Marks position 0 as current, matching the initial coverPath from initPaths.
        coverAdapter.setChange(true);
        coverAdapter.setCurrentPosition(0);
        coverAdapter.setOnCoverSelectListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(coverAdapter);
    }

    /**
     * 初始化路径
     * @param videoImgPaths
     */
    private void initPaths(List<String> videoImgPaths) {
        // Precondition: the list holds at least one path, because get(0) throws
        // IndexOutOfBoundsException on an empty list.
        coverPath = videoImgPaths.get(0);
    }

    /**
     * 封面选择回调
     * @param path
     */
    @Override
    public void onCoverSelect(String path) {
        coverPath = path;
    }
}
