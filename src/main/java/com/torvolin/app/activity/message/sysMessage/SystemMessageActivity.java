/*
 * Shows a paged list of system messages with pull-to-refresh and load-more. loadData builds a
 * CommonReq for the current page and passes it to the presenter. The presenter's reply arrives in
 * msgList and is merged into the list the adapter renders. The page field is shared by the refresh
 * listeners, loadData and msgList: it picks which page is requested and whether the reply replaces
 * or extends the list.
 */
package com.torvolin.app.activity.message.sysMessage;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvolin.app.R;
import com.torvolin.app.adapter.SystemMessageAdapter;
import com.torvolin.app.base.AppBaseActivity;
import com.torvolin.app.common.IAppState;
import com.torvolin.app.entity.LoginInfo;
import com.torvolin.app.entity.request.CommonReq;
import com.torvolin.app.entity.result.MessageModel2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息
*/
public class SystemMessageActivity extends AppBaseActivity<ISystemMessagePresenter> implements ISystemMessageView {
    private static final String TAG = SystemMessageActivity.class.getSimpleName();

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created in setLayoutManager over the same list instance that msgList changes, so
     * notifyDataSetChanged shows new rows without building a new adapter.
     */
    private SystemMessageAdapter adapter = null;
    private int page = 1;
    /**
     * Read once when the activity instance is created; while it is null, loadData sends no
     * request.
     */
    private LoginInfo loginInfo = IAppState.Factory.build().getLoginInfo();
    private List<MessageModel2> list = new ArrayList<MessageModel2>();

    private String uid = null;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_system_message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getIntent()!=null) uid = getIntent().getStringExtra("uid");
        tv_title.setText("系统消息");
        // Must run before loadData, because msgList calls adapter.notifyDataSetChanged and the
        // adapter is only created here.
        setLayoutManager();
        loadData();
    }


    @Override
    protected ISystemMessagePresenter initPresenter() {
        return new SystemMessagePresenter();
    }

    private void setLayoutManager() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new SystemMessageAdapter(mContext, list);
        recyclerView.setAdapter(adapter);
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
                // Example: after the first load this makes page 2, so the request asks for the
                // second block of 50 and msgList appends instead of clearing.
                page++;
                loadData();
            }
        });
    }

    private void loadData() {
        if (loginInfo != null) {
            CommonReq commonReq = new CommonReq();
            commonReq.setUid(loginInfo.getuId());
            commonReq.setType("3");
            commonReq.setPage(page);
            commonReq.setPageSize(50);
            getPresenter().msgList(commonReq);
        }
    }

    @OnClick({R.id.img_back})
    public void onViewClick(View v) {
        int i = v.getId();
        if (i == R.id.img_back) {
            finish();
        }
    }

    @Override
    public void msgList(List<MessageModel2> list) {
        // Both indicators are stopped on every reply, whichever gesture started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Clearing only on page 1 keeps earlier pages on load-more; a null or empty reply leaves
        // the list unchanged, but the adapter is still notified.
        if (page == 1) this.list.clear();
        if (list != null && list.size() > 0) this.list.addAll(list);
        adapter.notifyDataSetChanged();
    }
}
