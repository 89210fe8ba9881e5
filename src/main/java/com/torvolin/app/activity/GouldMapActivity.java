/*
 * Shows a map with the device's own location layer above a two-column grid of one user's posts,
 * for the uid, address and view count passed in the intent. It extends plain Activity, so onCreate
 * sets the layout, runs xUtils injection and registers with ActivityManager on its own. Posts load
 * through quest, which calls HttpManager.userDynamic with the current page. onSuccess turns each
 * item into a NewVideoModel and replaces the grid for what 0 or appends for what 1.
 * Pull-to-refresh and load-more drive page, and the MapView lifecycle is forwarded from the
 * activity's own callbacks.
 */
package com.torvolin.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.torvolin.app.R;
import com.torvolin.app.adapter.GouldMapAdapter;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.manager.ActivityManager;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.model.NewVideoModel;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.utils.Utils;
import com.torvolin.app.widget.xrecycler.XRecyclerView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lljjcoder.citylist.Toast.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GouldMapActivity extends Activity implements RequestCallback, XRecyclerView.LoadingListener {
    @ViewInject(R.id.locName)
    TextView locName; // 存放位置

    @ViewInject(R.id.seeNum)
    TextView seeNum; // 存放浏览次数

    @ViewInject(R.id.gouldMapRecycler)
    XRecyclerView recyclerView;

    @ViewInject(R.id.xclose)
    Button xclose;

    private GouldMapAdapter adapter;
    /**
     * Page sent with the next request; refresh resets it to 1 and load-more advances it.
     */
    private int page = 1; // 页
    private int what = -1;
    private String uid = ""; // 用户id
    private String views = ""; // 已浏览次数

    private MapView mMapView = null;
    private AMap aMap;
    private AMapLocationClient mLocationClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_gouldmap);
        super.onCreate(savedInstanceState);
        ActivityManager.addActivity(this);
        // Injection needs the layout set above, or the annotated fields stay null; every view use
        // below depends on it.
        ViewUtils.inject(this);

        adapter = new GouldMapAdapter(this, 2);
        // Two columns per row in the post grid.
        GridLayoutManager gr = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gr);
        recyclerView.setAdapter(adapter);
        // 设置刷新样式
        recyclerView.setRefreshProgressStyle(25);
        // With load-more enabled, scrolling to the end of the grid calls onLoadMore.
        recyclerView.setLoadingMoreEnabled(true);
        // 刷新监听
        recyclerView.setLoadingListener(this);

        // The map view is looked up directly, not injected; showLoc needs it to fetch the map.
        mMapView = (MapView) findViewById(R.id.map);
        showLoc();
        getLoc();
        mMapView.onCreate(savedInstanceState);

        // Any exception while reading the extras is swallowed, so the header may stay partly
        // empty, but the first request below still goes out.
        try{
            String address = getIntent().getStringExtra("address");
            locName.setText(address);
            uid = getIntent().getStringExtra("uid");
            views = getIntent().getStringExtra("views"); // 浏览次数
            seeNum.setText(views + "次看过");
        }catch (Exception e){}

        // The first load uses what 0 and page 1, so its result replaces the grid.
        quest(0);
    }

    @OnClick({R.id.xclose})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.xclose:
                finish();
                break;

        }
    }

    /*
   设置定位，并开启定位图层
    */
    public void showLoc(){

        // The map is fetched once and reused if showLoc runs again.
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        // 设置定位蓝点的Style
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // 定位间隔2000毫秒
        myLocationStyle.interval(2000);
        // The style carries a 2000 ms refresh interval for the location dot.
        aMap.setMyLocationStyle(myLocationStyle);
        // 开启定位图层
        aMap.setMyLocationEnabled(true);
        // 显示定位蓝点
        myLocationStyle.showMyLocation(true);

    }

    /*
    获取位置
    * */
    public void getLoc(){
        // 定位前先更新隐私政策的同意与展示状态
        AMapLocationClient.updatePrivacyAgree(this,true);
        // The location SDK requires privacy consent to be recorded before a client is created, so
        // these calls come first.
        AMapLocationClient.updatePrivacyShow(this,true,true);
        try {
            // If construction throws, the catch below leaves mLocationClient null and no updates
            // run; the null check in onDestroy covers that case.
            mLocationClient = new AMapLocationClient(this);
            // 初始化定位参数
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            mLocationOption.setNeedAddress(true);
            // 设置定位监听
            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {

                    // A null result is ignored; error code 0 marks a successful fix, and any other
                    // code is logged with its error text.
                    if (aMapLocation != null) {
                        if (aMapLocation.getErrorCode() == 0) {
                            // 可在其中解析amapLocation获取相应内容。
                            aMapLocation.getLocationType();//获取当前定位结果来源
                            aMapLocation.getLatitude();//获取纬度
                            aMapLocation.getLongitude();//获取经度
                            aMapLocation.getAccuracy();//获取精度信息
                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            Date date = new Date(aMapLocation.getTime());
                            df.format(date);//定位时间
                            aMapLocation.getAddress();//地址
                            aMapLocation.getCountry();//国家信息
                            aMapLocation.getProvince();//省信息
                            aMapLocation.getCity();//城市信息
                            aMapLocation.getDistrict();//城区信息
                            aMapLocation.getStreet();//街道信息
                            aMapLocation.getStreetNum();//街道门牌号信息
                            aMapLocation.getCityCode();//城市编码
                            aMapLocation.getAdCode();//地区编码
                        } else {
                            //定位失败,记录错误码和错误信息
                            Log.e("kkk", "location Error, ErrCode:"
                                    + aMapLocation.getErrorCode() + ", errInfo:"
                                    + aMapLocation.getErrorInfo());
                        }
                    }
                }
            });
            // 设置定位模式为高精度模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置定位间隔,单位毫秒
            mLocationOption.setInterval(2000);
            // 给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            // 启动定位
            mLocationClient.startLocation();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取用户动态列表
     */
    private void quest(int what){
        // page is read from the field, so callers set it first; what comes back in onSuccess and
        // selects replace or append.
        HttpManager.userDynamic(this, what, this, uid,page, 0);
    }

    @Override
    public void onSuccess(int what, ResultItem obj) {
        // Both indicators stop first, so the spinner ends whether the reply succeeds, fails its
        // status check, or has no items.
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
        if(1 != obj.getIntValue("status")){
            ToastUtils.showShortToast(this, obj.getString("msg"));
            return;
        }
        List<ResultItem> items = obj.getItems("data");
        List<NewVideoModel> list = new ArrayList<>();
        // With no items the adapter is untouched, so a refresh that returns nothing keeps the
        // previous grid.
        if(!Utils.isEmpty(items)){
            for(ResultItem item : items) {
                NewVideoModel videoModel = new NewVideoModel();
                // Each server item maps to one NewVideoModel; for example views becomes the watch
                // count and vip_link the shopping URL.
                videoModel.setVideoId(item.getIntValue("id"));
                videoModel.setVidoeUrl(item.getString("data_url"));
                videoModel.setCover(item.getString("cover"));
                videoModel.setWatchTheNumber(item.getIntValue("views"));
                videoModel.setNick(item.getString("nickname"));
                videoModel.setHeader(item.getString("headpic"));
                videoModel.setContent(item.getString("content"));
                videoModel.setComment(item.getIntValue("comments"));
                videoModel.setLikes(item.getIntValue("likes"));
                videoModel.setMusicName(item.getString("music_name"));
                videoModel.setType(item.getIntValue("type"));
                videoModel.setUserId(item.getIntValue("uid"));
                videoModel.setAddress(item.getString("address"));
                videoModel.setCount(item.getIntValue("count"));
                videoModel.setShoppingUrl(item.getString("vip_link"));
                videoModel.setIsLike(item.getIntValue("like"));
                videoModel.setIsFollow(item.getIntValue("follow"));
                list.add(videoModel);
            }
            // what 0 (first load or refresh) replaces the adapter's data; any other value appends
            // the page.
            if(what == 0){
                adapter.refreshData(list);
            }else{
                adapter.loadData(list);
            }
        }
    }

    @Override
    public void onError(int what, String error) {
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
        ToastUtils.showShortToast(this, error);
    }

    @Override
    public void onRefresh() {
        // Refresh starts again from page 1 with what 0.
        page = 1;
        quest(0);
    }

    @Override
    public void onLoadMore() {
        // page is advanced before the request, so the first load-more fetches page 2.
        page++;
        quest(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map is destroyed, and if the client was created, location updates stop before the
        // client is released.
        mMapView.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，重新绘制加载地图
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，暂停地图的绘制
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，保存地图当前的状态
        mMapView.onSaveInstanceState(outState);
    }
}
