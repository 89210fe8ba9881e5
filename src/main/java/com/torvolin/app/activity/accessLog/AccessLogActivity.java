/*
 * Shows a paged list of access-log entries for the logged-in user, with pull-to-refresh and
 * load-more, and lets each row toggle a follow state. Requests go through the presenter with a
 * page size of 50, and replies return through getAccessLog, getAccessLogFailed and follow. The
 * refresh listeners move page before asking, and the callbacks either accept that page or roll it
 * back to loadedPage. The adapter holds the same list instance, which is changed in place, so
 * every change is followed by notifyDataSetChanged.
 */
package com.torvolin.app.activity.accessLog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvolin.app.R;
import com.torvolin.app.adapter.AccessLogAdapter;
import com.torvolin.app.base.AppBaseActivity;
import com.torvolin.app.common.IAppState;
import com.torvolin.app.entity.LoginInfo;
import com.torvolin.app.entity.request.CommonReq;
import com.torvolin.app.entity.result.AccessLogItem;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class AccessLogActivity extends AppBaseActivity<IAccessLogPresenter> implements IAccessLogView {

    private static final String TAG = "AccessLogActivity";

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private AccessLogAdapter adapter = null;

    private int page = 1;
    /** The last page whose reply arrived; a failed request goes back to it. */
    private int loadedPage = 0;

    /**
     * Read once when the activity is constructed; loadData sends nothing while it is null.
     */
    private LoginInfo loginInfo = IAppState.Factory.build().getLoginInfo();

    private List<AccessLogItem> list = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_accesslog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_title.setText("主页访客");
        setLayoutManager();
        loadData();
    }

    @Override
    protected IAccessLogPresenter initPresenter() {
        return new AccessLogPresenter();
    }

    @OnClick({R.id.img_back})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    private void setLayoutManager() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AccessLogAdapter(mContext, list);
        recyclerView.setAdapter(adapter);
        adapter.setDoFocus(new AccessLogAdapter.DoFocus() {
            @Override
            public void doFocus(AccessLogItem item) {
                // The type sent is the opposite of the row's focus: a focus of "1" sends "0", and
                // anything else, null included, sends "1". On success updateItem stores that type
                // as the row's new focus.
                if ("1".equals(item.getFocus())) {
                    CommonReq req = new CommonReq();
                    req.setUid(loginInfo.getuId());
                    req.setBuid(item.getUid());
                    req.setType("0");
                    getPresenter().follow(req);
                } else {
                    CommonReq req = new CommonReq();
                    req.setUid(loginInfo.getuId());
                    req.setBuid(item.getUid());
                    req.setType("1");
                    getPresenter().follow(req);
                }

            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always asks for page 1, which clears the old rows once a non-empty
                // reply arrives.
                page = 1;
                loadData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page moves ahead before the reply comes; getAccessLogFailed puts it back.
                page++;
                loadData();
            }
        });
    }

    private void loadData() {
        if (loginInfo != null) {
            CommonReq commonReq = new CommonReq();
            commonReq.setUid(loginInfo.getuId());
            commonReq.setPage(page);
            commonReq.setPageSize(50);
            getPresenter().getAccessLog(commonReq);
        }
    }


    @Override
    public void getAccessLog(List<AccessLogItem> list) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        loadedPage = page;
        // An empty reply leaves the list untouched, even on page 1, but still counts as loaded:
        // after an empty page 3, the next load-more asks for page 4.
        if (list != null && list.size() > 0) {
            // a fresh first page replaces the old entries
            if (page == 1) {
                this.list.clear();
            }
            this.list.addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            showMsg("没有更多数据.");
        }
    }

    @Override
    public void getAccessLogFailed() {
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        // With page 2 loaded, a load-more sets page to 3; if that fails, page returns to 2 and the
        // next load-more asks for 3 again.
        page = loadedPage;
    }

    @Override
    public void follow(String loginBack, final CommonReq req) {
        showMsg("操作成功.");
        updateItem(req.getBuid(), req.getType());
    }

    /**
     * Only the first entry with a matching uid changes, even if the same uid appears on several
     * pages.
     */
    private void updateItem(String uid, String focus) {
        for (AccessLogItem item : list) {
            if (uid.equals(item.getUid())) {
                item.setFocus(focus);
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }
}
