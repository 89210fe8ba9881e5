/*
 * Shows a coin mall screen with a horizontal category strip above a two-column staggered goods
 * grid, plus a search box and the user's coin count. onCreate wires both lists, then asks the
 * presenter for user info and categories. The category callback rebuilds the strip with a leading
 * "全部" entry and starts the first goods search. Category taps, search queries and returns from a
 * started activity all call loadGoods again, and each result replaces the grid contents. rltShow
 * and list are handed to their adapters and later changed in place, each change followed by
 * notifyDataSetChanged.
 */
package com.torvolin.app.activity.mall;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvolin.app.R;
import com.torvolin.app.activity.mall.detail.MallDetailActivity;
import com.torvolin.app.activity.mall.jbxh.JBXHActivity;
import com.torvolin.app.activity.mall.orders.BeforeOrdersActivity;
import com.torvolin.app.adapter.GoodTypeAgainTitleAdapter;
import com.torvolin.app.adapter.GoodsAdapter;
import com.torvolin.app.base.AppBaseActivity;
import com.torvolin.app.common.ActivityManager;
import com.torvolin.app.common.IAppState;
import com.torvolin.app.entity.LoginInfo;
import com.torvolin.app.entity.request.GoodsSearch;
import com.torvolin.app.entity.result.Goods;
import com.torvolin.app.entity.result.GoodsRlt;
import com.torvolin.app.entity.result.GoodsType;
import com.torvolin.app.entity.result.MyCenterRlt;
import com.torvolin.app.fragment.mine.OnViewItemClickListener;
import com.torvolin.app.view.AutoEndEditText2;

import java.util.ArrayList;
import java.util.List;

/**
 * 金币商城
 */
public class MallActivity extends AppBaseActivity<IMallPresenter> implements IMallView {
    private static final String TAG = "MallActivity";
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_jinbiNumber)
    TextView tv_jinbiNumber;

    /**
     * Fetched once when the activity is constructed; loadUserInfo skips the request when it is
     * null or its uid is empty.
     */
    private LoginInfo loginInfo = IAppState.Factory.build().getLoginInfo();

    private int titlePosition = -1;

    // 标题商品分类
    @BindView(R.id.rv_title)
    RecyclerView rvTitle;
    private GoodTypeAgainTitleAdapter goodTypeAgainTitleAdapter;
    private List<GoodsType> rltShow = new ArrayList<>();

    /**
     * Null means no category filter. It is null right after the category list loads, and also
     * after tapping the leading "全部" entry, whose id is set to null.
     */
    private Integer goodTypeId;
    private String keyContent;

    private int page = 1;
    // 数据
    @BindView(R.id.rv_data)
    RecyclerView rv_data;
    private GoodsAdapter goodsAdapter;
    private ArrayList<Goods> list = new ArrayList<>();
    @BindView(R.id.et_search)
    AutoEndEditText2 mEtSearch;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_mall);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.addActivity(this);
        tv_title.setText("金币商城");

        setListeners();

        rvTitle.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        goodTypeAgainTitleAdapter = new GoodTypeAgainTitleAdapter(mContext, rltShow);
        // Position 0 is preselected to match the "全部" entry that getGoodsType always inserts
        // first.
        goodTypeAgainTitleAdapter.setSelectd(0);
        goodTypeAgainTitleAdapter.setListener(new GoodTypeAgainTitleAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                goodTypeAgainTitleAdapter.setSelectd(position);
                goodTypeAgainTitleAdapter.notifyDataSetChanged();
                titlePosition = position;
                // The position indexes rltShow directly, so position 0 yields the null id of "全部"
                // and clears the filter.
                goodTypeId = rltShow.get(position).getId();
                loadGoods();
            }
        });
        rvTitle.setAdapter(goodTypeAgainTitleAdapter);

        rv_data.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        goodsAdapter = new GoodsAdapter(mContext, list);
        goodsAdapter.setOnViewItemClickListener(new OnViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Goods model = list.get(position);
                // 跳转详情页
                Intent intent = new Intent(mContext, MallDetailActivity.class);
                intent.putExtra("goods", model);
                // Request code 2305 is never checked on return; onActivityResult reloads the coin
                // count and the goods for any result.
                startActivityForResult(intent, 2305);
            }
        });
        rv_data.setAdapter(goodsAdapter);

        // Both requests are sent together; goods load only after the categories arrive, through
        // getGoodsType.
        loadUserInfo();
        loadGoodType();
    }

    public void loadUserInfo() {
        // Skipped when there is no login info or the uid is empty, which leaves the coin count
        // text as it was.
        if (loginInfo != null && !TextUtils.isEmpty(loginInfo.getuId())) {
            getPresenter().loadUserInfo(loginInfo.getuId());
        }
    }

    private void setListeners() {
        mEtSearch.setOnEditChangeToQuery(new AutoEndEditText2.OnEditChangeToQuery() {
            @Override
            public void doQuery(String key) {
                keyContent = key;
                page = 1;
                // Each query keeps the current goodTypeId, so the keyword and the category filter
                // combine.
                loadGoods();
            }
        });
    }

    private void loadGoodType() {
        getPresenter().getGoodsType();
    }

    /**
     * Builds the search from the box's current text and goodTypeId, always asking for page 1 with
     * page size 999, i.e. up to 999 goods in one request; the result replaces the grid.
     */
    private void loadGoods() {
        GoodsSearch request = new GoodsSearch();
        request.setKeyContent(mEtSearch.getText().toString());
        request.setTypeId(goodTypeId);
        request.setPage(1);
        request.setPageSize(999);
        getPresenter().searchAllGoods(request);
    }

    @Override
    protected IMallPresenter initPresenter() {
        return new MallPresenter();
    }

    @OnClick({R.id.img_back, R.id.tv_jinbiNumber, R.id.tv_orders})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_orders: {
                Intent intent = new Intent(this, BeforeOrdersActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.tv_jinbiNumber: {
                Intent intent = new Intent(this, JBXHActivity.class);
                startActivity(intent);
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.removeActivity(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        loadUserInfo();
        loadGoods();
    }

    @Override
    public void getGoodsType(ArrayList<GoodsType> rlt) {
        // Clearing first keeps the strip from growing when categories reload, and "全部" stays at
        // index 0 even when rlt is null or empty.
        rltShow.clear();
        GoodsType top = new GoodsType();
        top.setId(null);
        top.setName("全部");
        rltShow.add(0, top);
        if (rlt != null && rlt.size() > 0) {
            rltShow.addAll(rlt);
        }
        goodTypeAgainTitleAdapter.notifyDataSetChanged();

        // The filter is reset to match "全部" before searching. For example, three categories from
        // the server give a strip of four entries and a search with no type filter.
        goodTypeId = null;
        loadGoods();
    }

    @Override
    public void searchAllGoods(GoodsRlt rlt) {
        // A null or row-less result empties the grid rather than keeping the previous goods.
        list.clear();
        if (rlt != null && rlt.getRows() != null && rlt.getRows().size() > 0) {
            list.addAll(rlt.getRows());
        }
        goodsAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadUserInfo(MyCenterRlt myCenterRlt) {
        if (myCenterRlt != null) {
            // Stores the result in shared app state before showing its coin value; a null result
            // leaves both untouched.
            IAppState.Factory.build().setMyCenterRlt(myCenterRlt);
            tv_jinbiNumber.setText("" + myCenterRlt.getCoin());
        }
    }
}
