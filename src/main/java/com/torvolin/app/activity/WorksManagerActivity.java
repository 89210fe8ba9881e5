/*
 * Shows video works from HttpManager.mydynamics in a three-column grid with pull-to-refresh,
 * load-more and a delete mode. Requests use requestType 0 for a first page, which clears the list,
 * and 1 for later pages. onSuccess maps results into models, the same list the adapter was built
 * with. Tapping an item outside edit mode opens WorksActivity with action "1" and the tapped
 * model. The toolbar's right button toggles edit mode, and leaving that mode sends the checked
 * items' ids to delMyDynamics, then removes those items locally once the reply has a status of 1.
 */
package com.torvolin.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torvolin.app.BaseActivity;
import com.torvolin.app.R;
import com.torvolin.app.adapter.WorksManagerAdapter;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.manager.ActivityManager;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.manager.SharedPreferencesManager;
import com.torvolin.app.model.CommentUserM;
import com.torvolin.app.model.NewVideoModel;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.utils.DialogUtils;
import com.torvolin.app.utils.Utils;
import com.torvolin.app.widget.SpacesItemDecoration;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lljjcoder.citylist.Toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class WorksManagerActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RequestCallback {
    @ViewInject(R.id.toolbar)
    Toolbar toolbar;
    @ViewInject(R.id.toolbar_title)
    TextView titleTv;
    @ViewInject(R.id.id_toolbar_rightTv)
    TextView rightTv;
    private WorksManagerAdapter adapter;
    private ArrayList<NewVideoModel> models = new ArrayList<>();
    @ViewInject(R.id.id_works_manager_recycler)
    RecyclerView recyclerView;
    @ViewInject(R.id.id_works_manager_refresh)
    SwipeRefreshLayout refreshLayout;
    /**
     * 1-based page number; load-more adds one before each request, and a failed load-more takes it
     * back.
     */
    private int page = 1;
    /**
     * Stays "0" unless a non-empty "uId" is stored in preferences.
     */
    private String uid = "0";
    /**
     * False at start; true while items can be checked for deletion.
     */
    private boolean isEdit ;

    @Override
    public int getLayoutId() {
        return R.layout.activity_works_manager;
    }

    @Override
    public void initTitle() {
        titleTv.setText("我的作品");
        rightTv.setText("编辑");
    }

    @Override
    public void initView() {
        String id = SharedPreferencesManager.readStringFormPreferences("uId");
        if (!TextUtils.isEmpty(id)){
            uid = id;
        }
        ActivityManager.addActivity(this);
        adapter = new WorksManagerAdapter(R.layout.item_works_manager,this,models);
        adapter.openLoadAnimation();
        adapter.openLoadMore(30, true);
        adapter.setOnLoadMoreListener(()->{
            // The pre-increment makes the request ask for the next page. requestType 1 marks it as
            // load-more for onSuccess and onError.
            HttpManager.mydynamics(this, 1, this,++page);
        });
        adapter.setOnRecyclerViewItemClickListener((view, position) -> {
            // Taps are ignored in edit mode. The action "1" is the value WorksActivity parses as
            // its funcType.
            if (!isEdit){
                startActivity(new Intent(this,
                        WorksActivity.class).setAction("1")
                        .putExtra("data",models.get(position)));
            }
        });
        GridLayoutManager manager = new GridLayoutManager(this,3);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpacesItemDecoration(2));
        // Shows the spinner for the first request, which is sent at the end of initView.
        refreshLayout.setRefreshing(true);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(Color.RED, Color.BLUE,Color.GREEN);
        HttpManager.mydynamics(this, 0, this, page);
    }

    @Override
    public Toolbar getToolBar() {
        return toolbar;
    }

    @OnClick({R.id.id_toolbar_rightTv})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.id_toolbar_rightTv:
                // The order of steps matters. The label and the adapter follow the new mode,
                // doEdit runs while isEdit still holds the old value, and only then is the flag
                // flipped. On the first tap (isEdit false) the label becomes "删除" and nothing is
                // deleted. On the next tap, doEdit sends the checked ids before isEdit becomes
                // false.
                rightTv.setText(isEdit?"编辑":"删除");
                adapter.setEdit(!isEdit);
                if (this.isEdit){
                    doEdit();
                }
                this.isEdit = !isEdit;

                break;
        }
    }

    private void doEdit() {
        // Only acts when leaving edit mode. For checked ids 5 and 9 the builder holds "5,9,", and
        // removing the last character sends "5,9". With nothing checked, no request is sent.
        if (isEdit){
            StringBuilder ids = new StringBuilder();
            delModels.clear();
            for (int i=0;i<models.size();i++){
                NewVideoModel model = models.get(i);
                if (model.isChecked()){
                    ids.append(model.getVideoId()+",");
                    delModels.add(model);
                }
            }
            if (!delModels.isEmpty()){
                String s = ids.toString().substring(0,ids.length() - 1);
                DialogUtils.showProgressDialog(this);
                HttpManager.delMyDynamics(this, 0, new RequestCallback() {
                    @Override
                    public void onSuccess(int requestType, ResultItem result) {
                        DialogUtils.hideProgressDialog();
                        if (1 == result.getIntValue("status")){
                            doDelModels();
                        }else {
                            ToastUtils.showShortToast(WorksManagerActivity.this,result.getString("msg"));
                        }
                    }

                    @Override
                    public void onError(int requestType, String errorMsg) {
                        DialogUtils.hideProgressDialog();
                        ToastUtils.showShortToast(WorksManagerActivity.this,errorMsg);
                    }
                },s);
            }
        }
    }
    /**
     * Items sent in the last delete request; they are kept until the reply arrives.
     */
    List<NewVideoModel> delModels = new ArrayList<>();
    private void doDelModels() {
        // Removes each deleted item from models, which the adapter shares. By the time the reply
        // arrives isEdit is already false, so the adapter receives false.
        for (int i=delModels.size()-1;  i>-1;i--) {
            NewVideoModel model = delModels.get(i);
            models.remove(model);
        }
        adapter.setEdit(isEdit);
        delModels.clear();
    }

    @Override
    public void onRefresh() {
        // Resets paging and requests page 1 with requestType 0, so a successful reply clears the
        // list first.
        page = 1;
        HttpManager.mydynamics(this,0,this,1);
    }

    @Override
    public void onSuccess(int requestType, ResultItem result) {
        refreshLayout.setRefreshing(false);
        if (1 == result.getIntValue("status")){
            if (requestType == 0) {
                models.clear();
                adapter.notifyDataChangedAfterLoadMore(true);
            }
            List<ResultItem> list = result.getItems("data");
            if (!Utils.isEmpty(list)){
                setData(list);
            }else {
                adapter.notifyDataChangedAfterLoadMore(false);
            }
        }else {
            adapter.notifyDataChangedAfterLoadMore(false);
        }
    }

    @Override
    public void onError(int requestType, String errorMsg) {
        refreshLayout.setRefreshing(false);
        // Only a failed load-more takes back the page increment, so the next load-more asks for
        // the same page again.
        if (requestType == 1) {
            page--;
            adapter.notifyDataChangedAfterLoadMore(true);
        }
        ToastUtils.showShortToast(this,errorMsg);
    }

    @Override
    protected void onDestroy() {
        // Unregisters from ActivityManager before the base class tears down.
        ActivityManager.removeActivity(this);
        super.onDestroy();
    }

    /**
     * Appends each result to models and notifies the adapter once. Unlike WorksActivity, it keeps
     * items without a data_url and stores "views" as an int.
     */
    private void setData(List<ResultItem> list) {
        for (ResultItem result : list){
            NewVideoModel model = new NewVideoModel();
            model.setVideoId(result.getIntValue("id"));
            model.setCover(result.getString("cover"));
            model.setWatchTheNumber(result.getIntValue("views"));
            model.setNick(result.getString("nickname"));
            model.setHeader(result.getString("headpic"));
            model.setContent(result.getString("content"));
            model.setComment(result.getIntValue("comments"));
            model.setLikes(result.getIntValue("likes"));
            model.setMusicName(result.getString("music_name"));
            model.setType(result.getIntValue("type"));
            model.setUserId(result.getIntValue("uid"));
            model.setAddress(result.getString("address"));
            model.setCount(result.getIntValue("count"));
            model.setIsLike(result.getIntValue("like"));
            model.setShoppingUrl(result.getString("vip_link"));
            model.setIsFollow(result.getIntValue("follow"));
            List<ResultItem> atlist=result.getItems("at_user");
            if (atlist!=null&&atlist.size()>0){
                List<CommentUserM> atUserList = new ArrayList<>();
                for (ResultItem atResult : atlist) {
                    CommentUserM atItem = new CommentUserM();
                    atItem.setId(atResult.getString("id"));
                    atItem.setNickName(atResult.getString("nickname"));
                    atUserList.add(atItem);
                }
                model.setUser(atUserList);
            }
            model.setVidoeUrl(result.getString("data_url"));
            models.add(model);
        }
        adapter.notifyDataChangedAfterLoadMore(true);
    }
}
