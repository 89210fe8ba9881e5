/*
 * Screen that lists the logged-in user's CoinChange records, filtered to one action type. onCreate
 * sets the title and attaches a JBXHAdapter built over the list field, then asks the presenter to
 * load. The presenter answers through loadInfo(ArrayList), which refills that same list in place
 * and notifies the adapter. The activity registers with ActivityManager on create and unregisters
 * on destroy.
 */
package com.torvolin.app.activity.mall.jbxh;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvolin.app.R;
import com.torvolin.app.adapter.JBXHAdapter;
import com.torvolin.app.base.AppBaseActivity;
import com.torvolin.app.common.ActivityManager;
import com.torvolin.app.common.IAppState;
import com.torvolin.app.entity.LoginInfo;
import com.torvolin.app.entity.request.SearchOrderVo;
import com.torvolin.app.entity.result.CoinChange;

import java.util.ArrayList;

/**
 * @Description:金币消耗明细
 */
public class JBXHActivity extends AppBaseActivity<IJBXHPresenter> implements IJBXHView {

    private static final String TAG = "JBXHActivity";
    /**
     * Read once when the activity object is constructed; loadInfo() calls getuId() on it, so it
     * must be non-null by then.
     */
    private LoginInfo loginInfo = IAppState.Factory.build().getLoginInfo();


    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv_data)
    RecyclerView rv_data;

    private JBXHAdapter jbxhAdapter;
    /**
     * Passed to JBXHAdapter at construction and only ever cleared and refilled in place, never
     * reassigned.
     */
    private ArrayList<CoinChange> list = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_jbxh);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // tv_title and rv_data are used right after this call, so the layout and bindings must be
        // in place once it returns.
        super.onCreate(savedInstanceState);
        ActivityManager.addActivity(this);

        tv_title.setText("金币消耗明细");
        rv_data.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        // The adapter is attached before loading starts, so the results callback always has an
        // adapter to notify.
        jbxhAdapter = new JBXHAdapter(mContext, list, 1);
        rv_data.setAdapter(jbxhAdapter);

        loadInfo();

    }

    /**
     * Builds the query for the current user with a one-element action-type list holding only the
     * goods-exchange type, then hands it to the presenter; results arrive later in
     * loadInfo(ArrayList).
     */
    public void loadInfo() {
        ArrayList<String> typeList = new ArrayList<>();
        typeList.add("兑换商品");
        SearchOrderVo searchCoinChange = new SearchOrderVo();
        searchCoinChange.setUid(loginInfo.getuId());
        searchCoinChange.setActionTypeList(typeList);
        getPresenter().loadInfo(searchCoinChange);
    }

    @Override
    protected IJBXHPresenter initPresenter() {
        return new JBXHPresenter();
    }


    /**
     * Only the back button is wired here, and it closes the screen.
     */
    @OnClick({R.id.img_back})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.removeActivity(this);
    }

    /**
     * Presenter callback that replaces the shown rows with rlt; a null or empty rlt leaves the
     * list empty, so the screen shows no rows rather than stale ones.
     */
    @Override
    public void loadInfo(ArrayList<CoinChange> rlt) {
        list.clear();
        if (rlt != null && rlt.size() > 0) {
            list.addAll(rlt);
        }
        // Runs in every case, including the empty one, so cleared rows disappear.
        jbxhAdapter.notifyDataSetChanged();
    }

}
