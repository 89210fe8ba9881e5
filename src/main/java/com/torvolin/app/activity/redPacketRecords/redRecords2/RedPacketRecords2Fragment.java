/*
 * Shows a paged list of RedPacketRecordsModel entries for the logged-in user, fifty per request.
 * Page 1 is requested when the view is created and again on pull-to-refresh, while load-more asks
 * for the page after the last one answered. Requests go out through the presenter's getlistsy and
 * replies come back through this class's getlistsy, which replaces the rows for page 1 and appends
 * them otherwise. page holds the page being requested and loadedPage the last one answered.
 */
package com.torvolin.app.activity.redPacketRecords.redRecords2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torvolin.app.R;
import com.torvolin.app.activity.redPacketRecords.RedPacketRecordsActivity;
import com.torvolin.app.adapter.RecordHongbaoItemAdapter;
import com.torvolin.app.base.AppBaseFragment;
import com.torvolin.app.common.IAppState;
import com.torvolin.app.entity.request.PayReq;
import com.torvolin.app.entity.result.RedPacketRecordsModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class RedPacketRecords2Fragment extends AppBaseFragment<IRedPacketRecords2Presenter> implements IRedPacketRecords2View {

    public static RedPacketRecords2Fragment newInstance() {
        return new RedPacketRecords2Fragment();
    }

    private RedPacketRecordsActivity activity;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_data)
    RecyclerView recyclerView;

    private RecordHongbaoItemAdapter adapter = null;
    private PayReq payReq;
    /**
     * Page number sent with the next request; set to 1 for a fresh load or to loadedPage + 1
     * before a load-more.
     */
    private int page = 1;
    /**
     * The last page whose reply has arrived. Load-more asks for the page after it.
     */
    private int loadedPage = 0;
    /**
     * Rows the adapter draws; cleared on a page-1 reply and extended by later pages.
     */
    private List<RedPacketRecordsModel> list = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected IRedPacketRecords2Presenter initPresenter() {
        return new RedPacketRecords2Presenter();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hongbao2, container, false);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.activity = (RedPacketRecordsActivity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // initLayout must run before any reply reaches getlistsy, since that method calls
        // adapter.notifyDataSetChanged.
        initLayout();
        page = 1;
        loadData();
        return view;
    }

    private void initLayout() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new RecordHongbaoItemAdapter(mContext, list, 1);
        recyclerView.setAdapter(adapter);
        //下拉刷新加载数据
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                loadData();
            }
        });
        //上拉扩展数据
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Counts from the last answered page, so after the page-2 reply loadedPage is 2
                // and this asks for page 3.
                page = loadedPage + 1;
                loadData();
            }
        });
    }

    public void loadData() {
        payReq = new PayReq();
        // The user id is read from the current login info on every request.
        payReq.setUid(IAppState.Factory.build().getLoginInfo().getuId());
        payReq.setPage(page);
        payReq.setPageSize(50);
        getPresenter().getlistsy(payReq);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void getlistsy(ArrayList<RedPacketRecordsModel> arrayList) {
        // Both indicators are stopped because the same reply path serves refresh and load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // The page counts as loaded even when the reply is null or empty, so the next load-more
        // asks for the page after it.
        loadedPage = page;
        // A page-1 reply replaces all rows; refreshing after three pages leaves only page 1's
        // rows, at most fifty.
        if (page == 1) {
            list.clear();
        }
        if (arrayList != null && arrayList.size() > 0) {
            list.addAll(arrayList);
        }
        adapter.notifyDataSetChanged();
    }
}
