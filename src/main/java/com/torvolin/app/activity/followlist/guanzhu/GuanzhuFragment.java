/*
 * Shows the users one user follows as a paged, pull-to-refresh list. loadData sends the uid and
 * current page to the presenter, which answers through followList or followListFailed; a follow
 * reply comes back through follow and updateItem. The refresh and load-more listeners and both
 * callbacks share page and loadedPage, so a failed load drops back to the last page that arrived.
 * models is the very list the adapter draws, so every change to it is followed by
 * notifyDataSetChanged.
 */
package com.torvolin.app.activity.followlist.guanzhu;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torvolin.app.R;
import com.torvolin.app.activity.followlist.FollowlistActivity;
import com.torvolin.app.adapter.FollowlistAdater;
import com.torvolin.app.base.AppBaseFragment;
import com.torvolin.app.common.Constants;
import com.torvolin.app.entity.request.CommonReq;
import com.torvolin.app.entity.result.FriendModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class GuanzhuFragment extends AppBaseFragment<IGuanzhuPresenter> implements IGuanzhuView {

    private FollowlistActivity activity;

    private List<FriendModel> models = new ArrayList<>();
    private FollowlistAdater adapter;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.xrv_data)
    RecyclerView xrvData;

    private int page = 1;
    /** The last page whose reply arrived; a failed request goes back to it. */
    private int loadedPage = 0;

    /**
     * Read from the arguments in onCreate; while it is null or empty loadData sends nothing.
     */
    private String uid = null;

    public static GuanzhuFragment newInstance(String uid) {
        Bundle args = new Bundle();
        args.putString(Constants.INTENT_EXTRA_UID, uid);
        GuanzhuFragment fragment = new GuanzhuFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uid = getArguments().getString(Constants.INTENT_EXTRA_UID);
    }

    @Override
    protected IGuanzhuPresenter initPresenter() {
        return new GuanzhuPresenter();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_guanzhu, container, false);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (FollowlistActivity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // initLayout must run before loadData, since a reply calls notifyDataSetChanged on the
        // adapter that initLayout creates.
        initLayout();
        loadData();
        return v;
    }

    private void initLayout() {
        xrvData.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new FollowlistAdater(mContext, models);
        xrvData.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // For example, after page 2 arrived, page becomes 3; if that request fails,
                // followListFailed sets it back to 2.
                page = page + 1;
                loadData();
            }
        });
    }

    private void loadData() {
        if (!TextUtils.isEmpty(uid)) {
            CommonReq req = new CommonReq();
            req.setUid(uid);
            req.setPage(page);
            req.setPageSize(50);
            getPresenter().followList(req);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void followList(List<FriendModel> list) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        loadedPage = page;
        // Page 1 replaces the rows instead of appending to them.
        if (1 == page) {
            models.clear();
            adapter.notifyDataSetChanged();
        }
        if (list != null && list.size() > 0) {
            // Each arriving row is marked focus 1 whatever the reply held, so every row starts out
            // shown as followed.
            for (FriendModel item : list) {
                item.setFocus(1);
            }
            models.addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            // Shown for any null or empty page, page 1 included; page still counts as loaded, so
            // after an empty page 3 the next load-more asks for 4.
            showMsg("没有更多数据.");
        }
    }

    @Override
    public void followListFailed() {
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        // If the first load fails, loadedPage is still 0, so page becomes 0 and the next load-more
        // asks for page 1.
        page = loadedPage;
    }

    @Override
    public void follow(String data, CommonReq req) {
        updateItem(req.getBuid(), req.getType());
    }

    /**
     * Matches rows on buid rather than id and sets only focus, e.g. type "0" marks a row
     * unfollowed while it stays in the list; buid must be non-null and type a decimal integer.
     */
    public void updateItem(String buid, String type) {
        for (FriendModel item : models) {
            if (buid.equals(item.getBuid())) {
                item.setFocus(Integer.parseInt(type));
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }
}
