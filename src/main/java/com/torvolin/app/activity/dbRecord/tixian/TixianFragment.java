/*
 * Shows a paged list of withdrawal records for the logged-in user inside RecordActivity. Creating
 * the view wires the adapter and the refresh and load-more listeners and starts the first load.
 * The presenter answers on withdrawLog with rows or on withdrawLogFailed. page is the page being
 * requested and loadedPage the last one that arrived, so a failed request falls back without
 * losing the rows shown.
 */
package com.torvolin.app.activity.dbRecord.tixian;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torvolin.app.R;
import com.torvolin.app.activity.dbRecord.RecordActivity;
import com.torvolin.app.adapter.RecordItemAdapter;
import com.torvolin.app.base.AppBaseFragment;
import com.torvolin.app.common.IAppState;
import com.torvolin.app.entity.request.CommonReq;
import com.torvolin.app.entity.result.RecordModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class TixianFragment extends AppBaseFragment<ITixianPresenter> implements ITixianView {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_data)
    RecyclerView rv_data;

    private List<RecordModel> list = new ArrayList<>();
    private RecordItemAdapter adapter = null;
    private CommonReq commonReq;
    private RecordActivity activity;
    private int page = 1;
    /** The last page whose reply arrived; a failed request goes back to it. */
    private int loadedPage = 0;


    public static TixianFragment newInstance() {
        return new TixianFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected ITixianPresenter initPresenter() {
        return new TixianPresenter();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tixian, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast makes a RecordActivity host a precondition; attaching to any other host throws
        // ClassCastException here.
        activity = (RecordActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Adapter and listeners are set up before the first load so that the first reply already
        // has an adapter to notify.
        initLayout();
        loadData();
        return view;
    }

    private void initLayout() {
        rv_data.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new RecordItemAdapter(mContext, list);
        rv_data.setAdapter(adapter);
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
                // Advanced before the request is sent; if it fails, withdrawLogFailed moves it
                // back, e.g. from 3 to 2, so the next load-more asks for 3 again.
                page++;
                loadData();
            }
        });
    }

    public void loadData() {
        commonReq = new CommonReq();
        commonReq.setUid(IAppState.Factory.build().getLoginInfo().getuId());
        // No type is set on this request, unlike the top-up list; 50 rows are asked for per page.
        commonReq.setPage(page);
        commonReq.setPageSize(50);
        getPresenter().withdrawLog(commonReq);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void withdrawLog(ArrayList<RecordModel> models) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        loadedPage = page;
        // Only a first page replaces what is shown; any later page is appended after the rows
        // already loaded.
        if (page == 1) {
            this.list.clear();
        }
        if (models != null && models.size() > 0) {
            for (RecordModel model : models) {
                // raw status code from the server, read before it is replaced by display text
                String status = model.getStatus();
                // Status "1" becomes 提现成功, "2" becomes 审核中, and anything else, null included,
                // becomes 审核失败; calling equals on the literal keeps a null status from throwing.
                model.setStatus("1".equals(status) ? "提现成功" : ("2".equals(status) ? "审核中" : "审核失败"));
                // Here type "2" shows as 支付宝 and any other value, null included, as 微信.
                model.setType("2".equals(model.getType()) ? "支付宝" : "微信");
                model.setTitle("获得 " + model.getMoney() + " 元人民币");
                // Uses the saved raw status, because getStatus now returns the display text; only
                // status "1" counts as a success.
                model.setSuccess("1".equals(status));
                this.list.add(model);
            }
        }
        // Notified also after clear() when nothing was added, so an empty first page empties the
        // list.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void withdrawLogFailed() {
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        // With page 4 loaded, a refresh sets page to 1 and fails, so page returns to 4 and the
        // rows stay. If the very first load fails, page becomes 0 and the next load-more asks for
        // page 1 again.
        page = loadedPage;
    }
}
