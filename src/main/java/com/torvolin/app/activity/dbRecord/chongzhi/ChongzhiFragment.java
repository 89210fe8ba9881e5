/*
 * Shows a paged list of top-up records for the logged-in user inside RecordActivity. Creating the
 * view wires the adapter and the refresh and load-more listeners, then loadData asks the presenter
 * for the current page. The presenter answers on payLog with the rows or on payLogFailed. page
 * holds the page being requested and loadedPage the last one whose reply arrived, so a failed
 * request falls back without losing the rows already shown.
 */
package com.torvolin.app.activity.dbRecord.chongzhi;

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

public class ChongzhiFragment extends AppBaseFragment<IChongzhiPresenter> implements IChongzhiView {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_data)
    RecyclerView recyclerView;

    private RecordItemAdapter adapter = null;
    private CommonReq commonReq;
    private RecordActivity activity;
    private int page = 1;
    /** The last page whose reply arrived; a failed request goes back to it. */
    private int loadedPage = 0;
    private ArrayList<RecordModel> list = new ArrayList<>();

    public static ChongzhiFragment newInstance() {
        return new ChongzhiFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected IChongzhiPresenter initPresenter() {
        return new ChongzhiPresenter();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chognzhi, container, false);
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
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new RecordItemAdapter(mContext, list);
        recyclerView.setAdapter(adapter);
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
                // Advanced before the request is sent; if it fails, payLogFailed moves it back,
                // e.g. from 3 to 2, so the next load-more asks for 3 again.
                page++;
                loadData();
            }
        });
    }

    public void loadData() {
        commonReq = new CommonReq();
        // Each call builds a fresh request from the current page, 50 rows per page, with type
        // fixed to "3".
        commonReq.setUid(IAppState.Factory.build().getLoginInfo().getuId());
        commonReq.setType("3");
        commonReq.setPage(page);
        commonReq.setPageSize(50);
        getPresenter().payLog(commonReq);
    }

    @Override
    public void payLog(ArrayList<RecordModel> models) {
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
                model.setStatus("充值成功");
                // Server type "1" shows as 支付宝 and every other value, null included, as 微信; every
                // row here is marked as a success.
                model.setType("1".equals(model.getType())?"支付宝":"微信");
                model.setTitle("充值"+model.getNum()+"个抖吧钻");
                model.setSuccess(true);
                this.list.add(model);
            }
        }
        // Notified also after clear() when nothing was added, so an empty first page empties the
        // list.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void payLogFailed() {
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        // With page 4 loaded, a refresh sets page to 1 and fails, so page returns to 4 and the
        // rows stay. If the very first load fails, page becomes 0 and the next load-more asks for
        // page 1 again.
        page = loadedPage;
    }
}
