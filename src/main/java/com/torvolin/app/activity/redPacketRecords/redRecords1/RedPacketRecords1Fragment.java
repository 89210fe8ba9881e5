/*
 * Shows a paged, pull-to-refresh list of account-log entries fetched through the presenter.
 * loadData builds a request for the current page and hands it to the presenter, and the reply
 * returns through accountLog, which replaces the shared list on page 1 or appends to it otherwise,
 * then redraws the adapter. page is the page being asked for and loadedPage the last one answered,
 * so refresh restarts at 1 and load-more continues from loadedPage.
 */
package com.torvolin.app.activity.redPacketRecords.redRecords1;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torvolin.app.R;
import com.torvolin.app.activity.redPacketRecords.RedPacketRecordsActivity;
import com.torvolin.app.adapter.RecordHongbaoItemAdapter;
import com.torvolin.app.base.AppBaseFragment;
import com.torvolin.app.common.IAppState;
import com.torvolin.app.entity.request.PayReq;
import com.torvolin.app.entity.result.AccountLogRlt;
import com.torvolin.app.entity.result.RedPacketRecordsModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class RedPacketRecords1Fragment extends AppBaseFragment<IRedPacketRecords1Presenter> implements IRedPacketRecords1View {

    private RecordHongbaoItemAdapter adapter = null;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_data)
    RecyclerView recyclerView;

    /**
     * Page sent by the next loadData; accountLog reads it when the reply arrives to decide whether
     * to clear the list.
     */
    private int page = 1;//分页
    /**
     * The last page whose reply has arrived. Load-more asks for the page after it.
     */
    private int loadedPage = 0;
    private PayReq payReq;
    /**
     * Set in onAttach by casting the host context, so the host must be a RedPacketRecordsActivity
     * or the cast throws.
     */
    private RedPacketRecordsActivity activity;

    /**
     * Shared with the adapter and changed only in place, so the adapter always sees the current
     * rows.
     */
    private List<RedPacketRecordsModel> list = new ArrayList<>();

    public RedPacketRecords1Fragment() {
    }

    public static RedPacketRecords1Fragment newInstance() {
        RedPacketRecords1Fragment fragment = new RedPacketRecords1Fragment();
        return fragment;
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected IRedPacketRecords1Presenter initPresenter() {
        return new RedPacketRecords1Presenter();
    }

    @Override
    public View initView(LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hongbao1, container, false);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity=(RedPacketRecordsActivity) context;
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,
                              Bundle savedInstanceState) {
        // initLayout uses refreshLayout and recyclerView, so super.onCreateView must bind them
        // first.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initLayout();
        // Reset so that a recreated view loads from the first page again.
        page = 1;
        loadData();
        return view;
    }

    private void initLayout() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new RecordHongbaoItemAdapter(mContext, list, 0);
        recyclerView.setAdapter(adapter);
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page=1;
                loadData();
            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // For example, after replies for pages 1 and 2 loadedPage is 2, so this asks for
                // page 3.
                page=loadedPage+1;
                loadData();
            }
        });
    }

    public void loadData(){
        payReq=new PayReq();
        payReq.setUid(IAppState.Factory.build().getLoginInfo().getuId());
        payReq.setType("money");
        payReq.setType2("red");//red-红包
        payReq.setPage(page);
        payReq.setPageSize(50);
        getPresenter().accountLog(payReq);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void accountLog(AccountLogRlt accountLogRlt) {
        // Both indicators are finished, so a reply stops whichever spinner started the load.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A null or empty reply still counts as answered, so the next load-more asks for the page
        // after this one.
        loadedPage = page;
        // After a refresh an empty reply leaves the list empty, while an empty later page leaves
        // it unchanged.
        if(page==1){
            list.clear();
        }
        if(accountLogRlt!=null&&accountLogRlt.getList()!=null&&accountLogRlt.getList().size()>0){
            list.addAll(accountLogRlt.getList());
        }
        adapter.notifyDataSetChanged();
    }
}
