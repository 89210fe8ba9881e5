/*
 * Shows a paged list of the user's comments with pull-to-refresh and load-more. newInstance stores
 * the uid in the arguments, and onAttach reads it back. onCreateView wires the list and listeners,
 * then requests the first page through the presenter. The presenter answers with myCommentsList,
 * which replaces or appends rows, or with myCommentsListFailed, which rewinds the page counter.
 * page, loadedPage and listRecommend are shared between these callbacks and the listeners.
 */
package com.torvolin.app.activity.followlist.comment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torvolin.app.R;
import com.torvolin.app.activity.followlist.FollowlistActivity;
import com.torvolin.app.adapter.MessageCommentAdater;
import com.torvolin.app.base.AppBaseFragment;
import com.torvolin.app.common.Constants;
import com.torvolin.app.entity.request.CommonReq;
import com.torvolin.app.entity.result.MessageModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CommentFragment extends AppBaseFragment<ICommentPresenter> implements ICommentView {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private FollowlistActivity activity;
    @BindView(R.id.xrv_data)
    RecyclerView xrvData;
    private List<MessageModel> listRecommend = new ArrayList<>();
    private MessageCommentAdater adater = null;
    /**
     * The page to request next. A value of 1 means the rows are rebuilt from scratch when the
     * reply arrives.
     */
    private int page = 1;
    /** The last page whose reply arrived; a failed request goes back to it. */
    private int loadedPage = 0;
    private String uid = null;

    /**
     * The uid travels in the arguments bundle, so it is still there when the fragment is recreated
     * and is read back in onAttach.
     */
    public static CommentFragment newInstance(String uid) {
        Bundle bundle = new Bundle();
        bundle.putString(Constants.INTENT_EXTRA_UID, uid);
        CommentFragment fragment = new CommentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected ICommentPresenter initPresenter() {
        return new CommentPresenter();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fensi, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is any other activity.
        activity = (FollowlistActivity) context;
        uid = getArguments().getString(Constants.INTENT_EXTRA_UID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // xrvData and refreshLayout are used right after this call, so they must be bound inside
        // it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initLayout();
        loadData();
        return view;
    }

    private void initLayout() {
        xrvData.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is given listRecommend itself, so later changes to the list show once
        // notifyDataSetChanged runs.
        adater = new MessageCommentAdater(mContext, listRecommend);
        xrvData.setAdapter(adater);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after pages 1 and 2 have loaded, load more asks for page 3; if that
                // request fails, myCommentsListFailed sets page back to 2.
                page++;
                loadData();
            }
        });
    }

    private void loadData() {
        // With a null or empty uid no request is sent.
        if (!TextUtils.isEmpty(uid)) {
            CommonReq req = new CommonReq();
            req.setUid(uid);
            req.setPage(page);
            // Each request asks for 50 rows.
            req.setPageSize(50);
            getPresenter().myCommentsList(req);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void myCommentsList(List<MessageModel> list) {
        // Both indicators are stopped because this one callback answers both refresh and load
        // more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        loadedPage = page;
        // Page 1 replaces the rows and any other page appends to them, so an empty or null page 1
        // leaves the list empty.
        if (page == 1) {
            listRecommend.clear();
        }
        if (list != null && list.size() > 0) {
            listRecommend.addAll(list);
        }
        adater.notifyDataSetChanged();
    }

    @Override
    public void myCommentsListFailed() {
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        // Example: if the very first request fails, loadedPage is still 0, so page becomes 0 and
        // the next load more asks for page 1.
        page = loadedPage;
    }
}
