/*
 * Searches for places near the user by keyword and lists them page by page. searchInfo builds a
 * place-around query from the search text, the current coordinates or a fixed fallback pair, a
 * 10000 radius and the page number, then appends the parsed results to models and refreshes
 * AddLocationAdapter. A new keyword resets the list to page 1, pull-to-refresh clears it and
 * reloads page 1, and load-more moves to the next page. The city label is filled from Constant,
 * and a tap on the location row shows or hides it.
 */
package com.torvolin.app.activity;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torvolin.app.BaseActivity;
import com.torvolin.app.R;
import com.torvolin.app.adapter.AddLocationAdapter;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.model.AddLocationModel;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.utils.Constant;
import com.torvolin.app.utils.DialogUtils;
import com.torvolin.app.utils.HttpUitl;
import com.torvolin.app.widget.xrecycler.XRecyclerView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lljjcoder.citylist.Toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class EditVideoAddLocationActivity extends BaseActivity implements XRecyclerView.LoadingListener {

    @ViewInject(R.id.title)
    TextView titleTv;
    @ViewInject(R.id.id_toolbar)
    Toolbar idToolbar;
    @ViewInject(R.id.tv_city_location)
    TextView tvCityLocation;
    @ViewInject(R.id.et_search)
    EditText etSearch;
    @ViewInject(R.id.tv_search)
    TextView tvSearch;
    @ViewInject(R.id.tv_show_location)
    TextView tvShowLocation;
    @ViewInject(R.id.rv_search_location)
    XRecyclerView rvSearchLocation;

    /**
     * models is the list the adapter shows, so every clear or append is followed by
     * notifyDataSetChanged. page starts at 1 and is sent as the page parameter.
     */
    private AddLocationAdapter addLocationAdapter;
    private List<AddLocationModel> models = new ArrayList<>();
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_video_add_location;
    }

    @Override
    public void initTitle() {
        titleTv.setText("添加位置");
        if (!TextUtils.isEmpty(Constant.getCity())) {
            tvCityLocation.setText(Constant.getCity());
        }
    }

    @Override
    public void initView() {

        addLocationAdapter = new AddLocationAdapter(this, models);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvSearchLocation.setLayoutManager(layoutManager);
        rvSearchLocation.setItemAnimator(null);
        rvSearchLocation.setRefreshProgressStyle(25);
        rvSearchLocation.setAdapter(addLocationAdapter);

        rvSearchLocation.setLoadingMoreEnabled(true);
        rvSearchLocation.setLoadingListener(this);

        // The first search runs with the still-empty search text.
        searchInfo();
    }

    @Override
    public Toolbar getToolBar() {
        return idToolbar;
    }


    @OnClick({R.id.tv_search, R.id.tv_show_location})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                if (checkSubmit2000()) {
                    searchInfo();
                }

                break;
            case R.id.tv_show_location:
                if (tvCityLocation.getVisibility() == View.VISIBLE) {
                    tvCityLocation.setVisibility(View.GONE);
                } else {
                    tvCityLocation.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Holds the last keyword searched, so searchInfo can tell a new search from a next-page
     * request. Typing "cafe" after "" clears models and resets page to 1; the same keyword again
     * keeps the list and the page.
     */
    private String oldKey = "";

    private void searchInfo() {
        String key = etSearch.getText().toString();
        if (!key.equals(oldKey)) {
            oldKey = key;
            models.clear();
            page = 1;
            addLocationAdapter.notifyDataSetChanged();
        }

        // The keyword is Uri-encoded so spaces and Chinese text survive in the query string.
        String url = "https://restapi.amap.com/v3/place/around?key=YOUR_AMAP_KEY&keywords=" + Uri.encode(key)
                + "&location=";
        // Real coordinates are used only when both are positive. A value of 0, for example before
        // any position is known, falls back to the fixed pair.
        if (Constant.getLongitude() > 0 && Constant.getLatitude() > 0) {
            url += Constant.getLnglat();
        } else {
            url += "104.090527,30.592223";
        }
        url += "&radius=" + "10000";
        url += "&page=" + page;

        DialogUtils.showProgressDialog(getContext(), "正在检索周边位置信息,请稍后...");
        // Both callbacks hide the dialog and end the load-more and refresh spinners, so the list
        // can trigger another load.
        HttpUitl.getHttp(getContext(), 1, url, new RequestCallback() {
            @Override
            public void onSuccess(int requestId, ResultItem responses) {
                DialogUtils.hideProgressDialog();
                rvSearchLocation.loadMoreComplete();
                rvSearchLocation.refreshComplete();
                if (responses != null) {
                    // On status 1 with a count above 0, each entry of "pois" is copied field by
                    // field into a model, and the batch is appended. A count of 0 shows a toast
                    // and leaves the list unchanged. Any other status shows the response's "info"
                    // text.
                    if (1 == responses.getIntValue("status")) {
                        int count = responses.getIntValue("count");
                        if (count > 0) {
                            List<ResultItem> pois = responses.getItems("pois");
                            List<AddLocationModel> ms = new ArrayList<AddLocationModel>();
                            for (int i = 0; i < pois.size(); i++) {
                                AddLocationModel model = new AddLocationModel();
                                ResultItem item = pois.get(i);
                                model.setId(item.getString("id"));
                                model.setParent(item.getString("parent"));
                                model.setChildtype(item.getString("childtype"));
                                model.setName(item.getString("name"));
                                model.setType(item.getString("type"));
                                model.setTypecode(item.getString("typecode"));
                                model.setAddress(item.getString("address"));
                                model.setLocation(item.getString("location"));
                                model.setTel(item.getString("tel"));
                                model.setPcode(item.getString("pcode"));
                                model.setPname(item.getString("pname"));
                                model.setCitycode(item.getString("citycode"));
                                model.setCityname(item.getString("cityname"));
                                model.setPcode(item.getString("pcode"));
                                model.setPname(item.getString("pname"));
                                model.setShopinfo(item.getString("shopinfo"));
                                model.setGridcode(item.getString("gridcode"));
                                model.setDistance(item.getString("distance"));
                                model.setEntr_location(item.getString("entr_location"));
                                model.setBusiness_area(item.getString("business_area"));
                                model.setRecommend(item.getString("recommend"));
                                model.setTimestamp(item.getString("timestamp"));
                                ms.add(model);
                            }
                            models.addAll(ms);
                            addLocationAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showShortToast(getContext(), "当前条件查询数据为空.");
                        }
                    } else {
                        ToastUtils.showShortToast(getContext(), responses.getString("info"));
                    }
                }
            }

            @Override
            public void onError(int requestId, String msg) {
                DialogUtils.hideProgressDialog();
                rvSearchLocation.loadMoreComplete();
                rvSearchLocation.refreshComplete();
                ToastUtils.showShortToast(getContext(), msg);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Refresh resets page and clears the list itself, because an unchanged keyword would not
        // make searchInfo clear it.
        page = 1;
        models.clear();
        addLocationAdapter.notifyDataSetChanged();
        searchInfo();
    }

    @Override
    public void onLoadMore() {
        // Fetches the next page with the same keyword and appends its results. If the search box
        // was edited without searching, searchInfo treats the text as a new keyword, clears the
        // list and goes back to page 1, so this increment is lost.
        page++;
        searchInfo();
    }
}
