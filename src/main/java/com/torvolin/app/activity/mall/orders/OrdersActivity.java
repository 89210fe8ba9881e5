/*
 * Order list screen. It builds a query from the logged-in uid and the caller's state extra, hands
 * it to the presenter, and shows the returned orders in a RecyclerView. The list field is shared
 * by the adapter and by both row click handlers, which index into it by position. The IOrdersView
 * callback refills that list in place. A row tap opens OrdersDetailActivity with the whole order;
 * a share tap opens ShareViewCodeActivity with the order's first image URL.
 */
package com.torvolin.app.activity.mall.orders;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvolin.app.R;
import com.torvolin.app.activity.qrCode.ShareViewCodeActivity;
import com.torvolin.app.adapter.GoodsOrdersAdapter;
import com.torvolin.app.base.AppBaseActivity;
import com.torvolin.app.common.ActivityManager;
import com.torvolin.app.common.IAppState;
import com.torvolin.app.entity.LoginInfo;
import com.torvolin.app.entity.request.GoodsOrder;
import com.torvolin.app.entity.request.OrderItem;
import com.torvolin.app.entity.request.SearchOrderVo;
import com.torvolin.app.fragment.mine.OnViewItemClickListener;
import com.torvolin.app.fragment.mine.OnViewItemShareClickListener;

import java.util.ArrayList;

public class OrdersActivity extends AppBaseActivity<IOrdersPresenter> implements IOrdersView {
    private static final String TAG = "OrdersActivity";
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Read once when the activity object is constructed, so a login change while this screen is
     * open is not seen.
     */
    private LoginInfo loginInfo = IAppState.Factory.build().getLoginInfo();
    @BindView(R.id.rv_data)
    RecyclerView rv_data;
    private GoodsOrdersAdapter goodsAdapter;
    /**
     * Created once and never reassigned, so the reference given to the adapter and read by the
     * click handlers stays the same across reloads.
     */
    private ArrayList<GoodsOrder> list = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_jbxh);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.addActivity(this);
        tv_title.setText("订单列表");

        rv_data.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        goodsAdapter = new GoodsOrdersAdapter(mContext, list);
        goodsAdapter.setOnViewItemClickListener(new OnViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                GoodsOrder item = list.get(position);
                Intent intent = new Intent(OrdersActivity.this.mContext, OrdersDetailActivity.class);
                // The whole GoodsOrder goes into the intent as a parcelable, and
                // OrdersDetailActivity reads it back under the same key.
                intent.putExtra("goodsOrder", item);
                startActivity(intent);
            }
        });
        goodsAdapter.setOnViewItemShareClickListener(new OnViewItemShareClickListener() {
            @Override
            public void onItemShareClick(int position) {
                GoodsOrder item = list.get(position);
                // Only the first detail item's urls are used; they form a comma-separated string,
                // so "a.jpg,b.jpg" sends "a.jpg". When urls is empty the tap does nothing.
                if (!TextUtils.isEmpty(item.getDetailList().get(0).getUrls())) {
                    String[] strings = item.getDetailList().get(0).getUrls().split(",");
                    Intent intent = new Intent(OrdersActivity.this.mContext, ShareViewCodeActivity.class);
                    intent.putExtra("imgUrl", strings[0]);
                    startActivity(intent);

                }
            }
        });
        rv_data.setAdapter(goodsAdapter);
        loadInfo();
    }

    public void loadInfo() {
        String state = getIntent().getStringExtra("state");
        SearchOrderVo vo = new SearchOrderVo();
        vo.setUid(loginInfo.getuId());
        // Any non-empty state maps to 1: "1" from BeforeOrdersActivity filters the list, while ""
        // or a missing extra (null) sends null, meaning no filter.
        if (!TextUtils.isEmpty(state)) {
            vo.setState(1);
        } else {
            vo.setState(null);
        }
        getPresenter().loadInfo(vo);
    }

    @Override
    protected IOrdersPresenter initPresenter() {
        return new OrdersPresenter();
    }

    @OnClick({R.id.img_back})
    public void onViewClick(View view) {
        switch (view.getId()) {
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

    @Override
    public void loadInfo(ArrayList<GoodsOrder> data) {
        list.clear();
        if (data != null && data.size() > 0) {
            list.addAll(data);
        }
        goodsAdapter.notifyDataSetChanged();
    }
}
