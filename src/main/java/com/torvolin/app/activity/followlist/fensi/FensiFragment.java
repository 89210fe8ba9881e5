/*
 * Shows one user's fans as a paged, pull-to-refresh list in which each row can follow or unfollow
 * that fan. loadData sends the uid and current page to the presenter, which answers through
 * myFansList or myFansListFailed. A row's child click sends a follow request, and the reply comes
 * back through follow and updateItem. The refresh and load-more listeners and both list callbacks
 * share page and loadedPage, so a failed load drops back to the last page that arrived.
 */
package com.torvolin.app.activity.followlist.fensi;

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
import com.torvolin.app.adapter.MessagelistFansAdater;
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

public class FensiFragment extends AppBaseFragment<IFensiPresenter> implements IFensiView {

    private FollowlistActivity activity;

    private List<MessageModel> listRecommend = new ArrayList<>();

    private MessagelistFansAdater adater = null;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.xrv_data)
    RecyclerView xrvData;

    /**
     * Next page to request, counting from 1: refresh resets it to 1, and load-more adds one before
     * loadData runs.
     */
    private int page = 1;
    /** The last page whose reply arrived; a failed request goes back to it. */
    private int loadedPage = 0;

    /**
     * Read from the arguments in onAttach; while it is null or empty loadData sends nothing, so no
     * reply ever finishes a refresh.
     */
    private String uid = null;

    public static FensiFragment newInstance(String uid) {
        Bundle args = new Bundle();
        args.putString(Constants.INTENT_EXTRA_UID, uid);
        FensiFragment fragment = new FensiFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected IFensiPresenter initPresenter() {
        return new FensiPresenter();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_fensi, container, false);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (FollowlistActivity) context;
        uid = getArguments().getString(Constants.INTENT_EXTRA_UID);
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
        adater = new MessagelistFansAdater(mContext, listRecommend);
        xrvData.setAdapter(adater);
        // position indexes listRecommend directly, so the adapter must draw rows in list order.
        adater.setOnItemChildClickListener(position -> {
            // Toggles like the other lists: a followed fan (focus 1) sends type "0", any other "1".
            MessageModel item = listRecommend.get(position);
            CommonReq req = new CommonReq();
            req.setUid(uid);
            req.setBuid(item.getId());
            req.setType(1 == item.getFocus() ? "0" : "1");
            // The row is not changed here; only the follow callback updates it, so a failed
            // request leaves it as shown.
            getPresenter().follow(req);
        });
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
                // myFansListFailed sets it back to 2.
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
            getPresenter().myFansList(req);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void myFansList(List<MessageModel> list) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        loadedPage = page;
        // Page 1 replaces rather than appends: a refresh returning 50 rows leaves exactly 50,
        // while a page 2 of 50 grows 50 rows to 100.
        if (page == 1) {
            listRecommend.clear();
            adater.notifyDataSetChanged();
        }
        if (list != null && list.size() > 0) {
            listRecommend.addAll(list);
            adater.notifyDataSetChanged();
        }
    }

    @Override
    public void myFansListFailed() {
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        // If the first load fails, loadedPage is still 0, so page becomes 0 and the next load-more
        // asks for page 1.
        page = loadedPage;
    }

    @Override
    public void follow(String data, CommonReq req) {
        // The reply text is not read; the sent request's buid and type say which row changed and
        // to what.
        updateItem(req.getBuid(), req.getType());
    }

    /**
     * Finds the first row whose id equals buid and sets focus and mutual to the parsed type, e.g.
     * "0" gives 0 and 0. buid must be non-null and type a decimal integer, or this throws; the
     * list is redrawn even when nothing matches.
     */
    public void updateItem(String buid, String type) {
        for (MessageModel item : listRecommend) {
            if (buid.equals(item.getId())) {
                item.setFocus(Integer.parseInt(type));
                item.setMutual(item.getFocus());
                break;
            }
        }
        adater.notifyDataSetChanged();
    }
}
