/*
 * Shows the logged-in user's coin change entries in one unpaged list. The rows are requested once,
 * when the view is created, and the presenter's reply through loadInfo replaces them all and
 * redraws the adapter. No refresh or load-more listener is set on the refresh layout here.
 */
package com.torvolin.app.activity.redPacketRecords.redRecords3;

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
import com.torvolin.app.adapter.JBXHAdapter;
import com.torvolin.app.base.AppBaseFragment;
import com.torvolin.app.common.IAppState;
import com.torvolin.app.entity.LoginInfo;
import com.torvolin.app.entity.request.SearchOrderVo;
import com.torvolin.app.entity.result.CoinChange;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class RedPacketRecords3Fragment extends AppBaseFragment<IRedPacketRecords3Presenter> implements IRedPacketRecords3View {

    public static RedPacketRecords3Fragment newInstance() {
        return new RedPacketRecords3Fragment();
    }

    private RedPacketRecordsActivity activity;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.rv_data)
    RecyclerView recyclerView;

    /**
     * Read once, when the fragment object is built, so every later request uses the user id from
     * that moment.
     */
    private LoginInfo loginInfo = IAppState.Factory.build().getLoginInfo();

    private JBXHAdapter jbxhAdapter;
    /**
     * Rows the adapter draws; each reply replaces them all.
     */
    private List<CoinChange> list = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected IRedPacketRecords3Presenter initPresenter() {
        return new RedPacketRecords3Presenter();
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
        // The adapter must exist before the reply reaches loadInfo, which calls
        // jbxhAdapter.notifyDataSetChanged.
        initLayout();
        loadData();
        return view;
    }

    private void initLayout() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        jbxhAdapter = new JBXHAdapter(mContext, list, 2);
        recyclerView.setAdapter(jbxhAdapter);

    }

    public void loadData() {
        SearchOrderVo orderVo = new SearchOrderVo();
        orderVo.setUid(loginInfo.getuId());
        // The action type filter is set to null rather than to a list of types.
        orderVo.setActionTypeList(null);
        getPresenter().loadInfo(orderVo);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void loadInfo(ArrayList<CoinChange> arrayList) {
        // The list is cleared even when the reply is null or empty, which leaves the list blank.
        list.clear();
        if (arrayList != null && arrayList.size() > 0) {
            list.addAll(arrayList);
        }
        jbxhAdapter.notifyDataSetChanged();
    }
}
