/*
 * Shows a paged list of MessageModel rows for the uid passed to newInstance, with pull-to-refresh
 * and load-more, and updates a row's focus value when a follow request returns. Refresh and
 * load-more adjust page and call loadData, which asks the presenter for 50 rows. myLikeList
 * replaces the rows on page 1 and appends later pages, while myLikeListFailed steps page back to
 * the last page that arrived. A follow reply reaches follow, which finds the row by buid through
 * updateItem.
 */
package com.torvolin.app.activity.followlist.zan;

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
import com.torvolin.app.adapter.MessagelistZanAdater;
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

public class ZanFragment extends AppBaseFragment<IZanPresenter> implements IZanView {

    private FollowlistActivity activity;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.xrv_data)
    RecyclerView xrvData;

    private List<MessageModel> listRecommend = new ArrayList<>();
    private MessagelistZanAdater adater = null;
    private int page = 1;
    /** The last page whose reply arrived; a failed request goes back to it. */
    private int loadedPage = 0;
    private String uid = null;

    /** 实例化 */
    public static ZanFragment newInstance(String uid) {
        Bundle args = new Bundle();
        args.putString(Constants.INTENT_EXTRA_UID, uid);
        ZanFragment fragment = new ZanFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // uid is read here from the arguments set by newInstance, before the first loadData in
        // onCreateView needs it. Without those arguments getArguments() is null and this line
        // throws.
        uid = getArguments().getString(Constants.INTENT_EXTRA_UID);
    }

    @Override
    protected IZanPresenter initPresenter() {
        return new ZanPresenter();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_zan, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a FollowlistActivity, or this cast throws ClassCastException.
        activity = (FollowlistActivity) context;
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
        adater = new MessagelistZanAdater(mContext, listRecommend);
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
                // page moves ahead before the request is sent, and myLikeListFailed returns it on
                // failure. For example, with page 2 loaded, a failed request for 3 sets page back
                // to 2.
                page++;
                loadData();
            }
        });
    }

    /** 加载数据 */
    private void loadData() {
        // An empty or null uid sends nothing, so neither reply method runs.
        if (!TextUtils.isEmpty(uid)) {
            CommonReq req = new CommonReq();
            req.setUid(uid);
            req.setPage(page);
            req.setPageSize(50);
            getPresenter().myLikeList(req);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void myLikeList(List<MessageModel> list) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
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
    public void myLikeListFailed() {
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        // After a failed refresh, page goes back from 1 to the last loaded page, which matches the
        // rows that stay. A failed first load leaves page at 0, so the next load-more asks for
        // page 1.
        page = loadedPage;
    }

    @Override
    public void follow(String result, CommonReq req) {
        // The result string is not used; the request itself says which row changed and to what
        // value.
        updateItem(req.getBuid(), req.getType());
    }

    /**
     * Sets focus on the first row whose id equals buid; type must parse as an int, or parseInt
     * throws NumberFormatException. For buid "42" and type "1", the first row with id "42" gets
     * focus 1 and the scan stops. The adapter is notified even when no row matched.
     */
    public void updateItem(String buid, String type) {
        for (MessageModel model : listRecommend) {
            if (buid.equals(model.getId())) {
                model.setFocus(Integer.parseInt(type));
                break;
            }
        }
        adater.notifyDataSetChanged();
    }
}
