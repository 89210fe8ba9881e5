/*
 * Shows a paged list of account log records and lets the user filter them by a type chosen in a
 * bottom dialog. Each load builds a PayReq from the login uid, the two type keys and the current
 * page, and hands it to the presenter, which answers through accountLog or accountLogFailed.
 * Refresh restarts at page 1, load-more advances the page, and a dialog choice resets to page 1
 * with a new type2. On success a first page replaces the rows and later pages append to them; on
 * failure page falls back to the last page that arrived.
 */
package com.torvolin.app.activity.dbRecord.zhangdan;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torvolin.app.R;
import com.torvolin.app.activity.dbRecord.RecordActivity;
import com.torvolin.app.adapter.Beans2Adapter;
import com.torvolin.app.adapter.RecordItem2Adapter;
import com.torvolin.app.base.AppBaseFragment;
import com.torvolin.app.common.IAppState;
import com.torvolin.app.entity.request.PayReq;
import com.torvolin.app.entity.result.AccountLogRlt;
import com.torvolin.app.entity.result.RedPacketRecordsModel;
import com.torvolin.app.entity.result.SimpleModel;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ZhangdanFragment extends AppBaseFragment<IZhangdanPresenter> implements IZhangdanView {

    @BindView(R.id.rv_data)
    RecyclerView recyclerView;

    private RecordItem2Adapter adapter = null;


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private RecordActivity activity;
    /**
     * Page number the next request asks for; refresh and a type choice set it to 1, and load-more
     * adds one before requesting.
     */
    private int page = 1;
    /**
     * The last page whose reply arrived; a failed request goes back to it.
     */
    private int loadedPage = 0;
    /**
     * Rows shown by the record adapter; accountLog clears it on page 1 and appends each later
     * page.
     */
    private List<RedPacketRecordsModel> list = new ArrayList<>();

    private PayReq payReq;

    /**
     * Sent as the request type; nothing in this class changes it from "all", while type2 follows
     * the dialog choice.
     */
    private String type = "all";
    private String type2 = "all";

    @BindView(R.id.tv_type)
    TextView tv_type;

    /**
     * Filter options for the type dialog, rebuilt by onCreateView each time the view is created.
     */
    private ArrayList<SimpleModel> simpleModels = new ArrayList<>();
    private Beans2Adapter beans2Adapter;


    public static ZhangdanFragment newInstance() {
        return new ZhangdanFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected IZhangdanPresenter initPresenter() {
        return new ZhangdanPresenter();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_zhangdan, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not a RecordActivity.
        this.activity = (RecordActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);


        // Cleared first so a recreated view does not list the four options twice.
        simpleModels.clear();
        SimpleModel simple = new SimpleModel();

        simple.setKey("all");
        simple.setValue("全部类型");

        simpleModels.add(simple);


        SimpleModel simple2 = new SimpleModel();

        simple2.setKey("pay");
        simple2.setValue("充值抖吧钻");

        simpleModels.add(simple2);

        SimpleModel simple3 = new SimpleModel();

        simple3.setKey("exchange");
        simple3.setValue("抖吧豆兑换");

        simpleModels.add(simple3);
        SimpleModel simple4 = new SimpleModel();

        simple4.setKey("red");
        simple4.setValue("红包奖励");

        simpleModels.add(simple4);

        // Built once per view creation and reused by every later opening of the type dialog.
        beans2Adapter = new Beans2Adapter(mContext, simpleModels);

        // Listeners and the record adapter are set before the first request, so its reply has a
        // list to fill.
        initLayout();

        loadData();


        return rootView;


    }


    private void initLayout() {

        tv_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTypeDialog();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new RecordItem2Adapter(mContext, list);
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Requesting page 1 makes accountLog drop the accumulated rows instead of
                // appending.
                page = 1;
                loadData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advanced before the request; if it fails accountLogFailed moves it back, e.g. a
                // failed page 3 returns page to 2.
                page++;
                loadData();
            }
        });


    }


    public void loadData() {
        // A fresh request each time, so it carries the filters in force when loadData ran; pages
        // hold 50 rows.
        payReq = new PayReq();
        payReq.setUid(IAppState.Factory.build().getLoginInfo().getuId());
        payReq.setType(type);
        payReq.setType2(type2);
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
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Recorded before the list changes so a later failure can restore this page.
        loadedPage = page;

        // On page 1 the old rows go even when the reply is empty, so a filter with no records
        // shows an empty list.
        if (page == 1) {
            list.clear();
        }

        // A null reply, null list or empty list adds no rows, but the adapter is still notified.
        if (null != accountLogRlt && null != accountLogRlt.getList() && accountLogRlt.getList().size() > 0) {
            list.addAll(accountLogRlt.getList());
        }


        adapter.notifyDataSetChanged();
    }

    @Override
    public void accountLogFailed() {
        // Passing false ends both indicators as unsuccessful.
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        // If the very first request fails, loadedPage is still 0, so page becomes 0 and the next
        // load-more asks for page 1.
        page = loadedPage;
    }

    private void showTypeDialog() {

        // The dialog spans the full width, sizes to its content and is aligned to the bottom.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        CustomDialog.build(((RecordActivity) getActivity()), R.layout.dialog_more2, new CustomDialog.OnBindView() {
            @Override
            public void onBind(final CustomDialog dialog, View v) {

                RecyclerView dataView = v.findViewById(R.id.rv_data);
                // Options are laid out in three columns.
                dataView.setLayoutManager(new GridLayoutManager(getContext(), 3));

                dataView.setAdapter(beans2Adapter);


                // Set on every bind, replacing the previous callback on the shared adapter.
                beans2Adapter.setDoSelectedItem(new Beans2Adapter.DoSelectedItem() {
                    @Override
                    public void doSelectedItem(SimpleModel simpleModel) {
                        // A new type always restarts at page 1, so accountLog clears the rows of
                        // the old type.
                        page = 1;
                        type2 = simpleModel.getKey();

                        loadData();
                        dialog.doDismiss();
                    }
                });

                v.findViewById(R.id.id_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });

            }
        }).setCustomLayoutParams(layoutParams).setAlign(BaseDialog.ALIGN.BOTTOM).show();

    }

}
