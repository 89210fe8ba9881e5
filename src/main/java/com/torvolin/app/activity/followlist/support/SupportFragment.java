/*
 * Shows a paged list of MessageModel rows for the uid passed to newInstance, with pull-to-refresh
 * and load-more. Each refresh or load-more adjusts page and calls loadData, which sends a request
 * for 50 rows through the presenter. The presenter answers with myRewardList or
 * myRewardListFailed. A reply for page 1 replaces the rows, later pages are appended, and a
 * failure sets page back to the last page that arrived.
 */
package com.torvolin.app.activity.followlist.support;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torvolin.app.R;
import com.torvolin.app.activity.followlist.FollowlistActivity;
import com.torvolin.app.adapter.MessageSupportAdater;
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

public class SupportFragment extends AppBaseFragment<ISupportPresenter> implements ISupportView {

    private FollowlistActivity activity;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.xrv_data)
    RecyclerView xrvData;

    private List<MessageModel> listRecommend = new ArrayList<>();
    private MessageSupportAdater adater = null;
    private int page = 1;
    /** The last page whose reply arrived; a failed request goes back to it. */
    private int loadedPage = 0;
    private String uid = null;

    /** 实例化 */
    public static SupportFragment newInstance(String uid) {
        // The uid travels in the arguments bundle, which onAttach reads back. A fragment built
        // without these arguments has a null getArguments(), and onAttach then throws.
        Bundle args = new Bundle();
        args.putString(Constants.INTENT_EXTRA_UID, uid);
        SupportFragment fragment = new SupportFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected ISupportPresenter initPresenter() {
        return new SupportPresenter();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fensi, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a FollowlistActivity, or this cast throws ClassCastException.
        activity = (FollowlistActivity) context;
        uid = getArguments().getString(Constants.INTENT_EXTRA_UID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initLayout();
        loadData();
        return view;
    }

    /** 初始化控件 */
    private void initLayout() {
        xrvData.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is handed listRecommend; every later change edits that list and then calls
        // notifyDataSetChanged.
        adater = new MessageSupportAdater(mContext, listRecommend);
        xrvData.setAdapter(adater);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 so that the reply replaces the rows instead of
                // appending to them.
                page = 1;
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page moves forward before the request is sent; if it fails, myRewardListFailed
                // sets it back. For example, after page 3 arrived, a failed request for 4 returns
                // page to 3, and the next load-more asks for 4 again.
                page++;
                loadData();
            }
        });
    }

    /** 加载数据 */
    private void loadData() {
        // With an empty or null uid nothing is sent, and neither reply method runs.
        if (!TextUtils.isEmpty(uid)) {
            CommonReq req = new CommonReq();
            req.setUid(uid);
            req.setPage(page);
            req.setPageSize(50);
            getPresenter().myRewardList(req);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void myRewardList(List<MessageModel> list) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Remembers this page as the fallback for a later failed request.
        loadedPage = page;
        if (page == 1) {
            listRecommend.clear();
            adater.notifyDataSetChanged();
        }
        // A null or empty page adds no rows.
        if (null != list && list.size() > 0) {
            listRecommend.addAll(list);
            adater.notifyDataSetChanged();
        }
    }

    @Override
    public void myRewardListFailed() {
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        // A failed refresh also lands here: with pages 1 to 3 shown, refresh sets page to 1 and
        // the failure resets it to 3, which matches the rows that stay. A failed first load leaves
        // page at 0, so the next load-more asks for page 1.
        page = loadedPage;
    }
}
