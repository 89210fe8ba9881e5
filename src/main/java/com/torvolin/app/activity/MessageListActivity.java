/*
 * Shows one of four message lists (likes, fans, gift support or comments), chosen by the Intent
 * action, which must parse to an index from 0 to 3. That index, held in what, picks the title, the
 * row layout, the HttpManager call in applyFunc and the field mapping in setData, so all of these
 * must keep the same order. page tracks paging: onResume and pull-to-refresh reset it to 1,
 * load-more raises it, and onError steps it back. Replies fill models, the list the MessageAdapter
 * shows, and tapping a row opens UserInfoActivity for that row's uid.
 */
package com.torvolin.app.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torvolin.app.BaseActivity;
import com.torvolin.app.R;
import com.torvolin.app.adapter.MessageAdapter;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.model.MessageModel;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.utils.Utils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lljjcoder.citylist.Toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表
 */

public class MessageListActivity extends BaseActivity implements RequestCallback, SwipeRefreshLayout.OnRefreshListener {
    @ViewInject(R.id.id_message_list_refresh)
    SwipeRefreshLayout refreshLayout;

    @ViewInject(R.id.id_message_list_listview)
    RecyclerView recyclerView;

@ViewInject(R.id.titleTv)
TextView titleTv;
    @ViewInject(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Titles indexed by what, in the same order as itemLayouts and the switch cases.
     */
    private String[] titleArrs = {"赞", "粉丝", "礼物支持", "评论"};

    int what = 0;
    int page = 1;

    private MessageAdapter adapter;

    private List<MessageModel> models = new ArrayList<>();
    private int[] itemLayouts;

    @Override
    public void initTitle() {
        // A null or non-numeric action makes parseInt throw a NumberFormatException, and a number
        // outside 0 to 3 makes the array lookup throw.
        what = Integer.parseInt(getIntent().getAction());
        titleTv.setText(titleArrs[what]);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_list;
    }
    /**
     * Optional user id from the extras. Only the likes and fans requests send it.
     */
    private String uid=null;
    @Override
    public void initView() {
        try {
            uid=getIntent().getStringExtra("uid");
        } catch (Exception e) {
            e.printStackTrace();
        }
        itemLayouts = new int[]{R.layout.item_fabulous, R.layout.item_fans, R.layout.item_support, R.layout.item_comment};
        // No request is sent here; the first load comes from onResume.
        refreshLayout.setRefreshing(true);
        adapter = new MessageAdapter(itemLayouts[what], models, this, what);
        adapter.openLoadAnimation();
        adapter.openLoadMore(30, true);
        // Load-more asks for the next page, and onError undoes the increment if that request
        // fails.
        adapter.setOnLoadMoreListener(() -> {
            page++;
            applyFunc();
        });
        adapter.setOnRecyclerViewItemClickListener((view, position) -> {
            openActivity(new Intent(this, UserInfoActivity.class).putExtra("uid", models.get(position).getUid()));
        });
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
    }

    public void applyFunc() {
        // A what outside 0 to 3 sends no request, so neither callback runs and the spinner is not
        // stopped.
        switch (what) {
            case 0://赞
                HttpManager.fabulousList(this, what, this, page,uid);
                break;
            case 1://粉丝
                HttpManager.fansList(this, what, this, page,uid);
                break;
            case 2://礼物支持
                HttpManager.supportList(this, what, this, page);
                break;
            case 3://评论
                HttpManager.commentList(this, what, this, page);
                break;
        }

    }

    @Override
    public Toolbar getToolBar() {
        return toolbar;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen reloads from page 1, so the list is rebuilt after coming back
        // from a profile.
        page = 1;
        applyFunc();
    }

    @Override
    public void onSuccess(int method, ResultItem response) {
        refreshLayout.setRefreshing(false);
        // On page 1 the list is cleared before the status check, so a failed first page still
        // empties it. The clear below only repeats this for method 0.
        if (page == 1) models.clear();
        if (1 == response.getIntValue("status")) {
            if (method == 0 && page == 1) {
                models.clear();
            }
            List<ResultItem> list = response.getItems("data");
            if(!Utils.isEmpty(list)){
            setData(list);
        }else{
            // An empty page closes load-more, so scrolling stops requesting further pages.
            adapter.notifyDataChangedAfterLoadMore(false);
        }
        }else {
            adapter.notifyDataChangedAfterLoadMore(false);
        }
    }

    @Override
    public void onError(int method, String msg) {
        refreshLayout.setRefreshing(false);
        ToastUtils.showShortToast( this,msg);
        // Only pages past the first roll back. For example, if load-more to page 3 fails, page
        // returns to 2 and load-more is re-enabled, so the next scroll retries page 3.
        if (page > 1) {
            page--;
            adapter.notifyDataChangedAfterLoadMore(true);
        }
    }

    /**
     * Maps each item according to what, since the four types read different keys. For example,
     * fans puts "mutual" into likes, gift support puts "beans" into beans, and comments puts
     * "content" into message.
     */
    private void setData(List<ResultItem> list) {
        for (ResultItem item : list) {
            MessageModel model = new MessageModel();
            switch (what) {
                case 0://赞
                    model.setMessageId(item.getIntValue("id"));
                    model.setDid(item.getIntValue("did"));
                    model.setCover(item.getString("cover"));
                    model.setLikes(item.getString("likes"));
                    model.setExtData(item.getItems("head_pic_list"));
                    model.setIcon(item.getString("headpic"));
                    model.setUid(item.getString("uid"));
                    model.setName(item.getString("nickname"));
                    model.setTime(item.getString("create_time"));
                    models.add(model);
                    break;
                case 1://粉丝
                    model.setMessageId(item.getIntValue("id"));
                    model.setDid(item.getIntValue("id"));
                    model.setUid(item.getString("uid"));
                    model.setIcon(item.getString("headpic"));
                    model.setName(item.getString("nickname"));
                    model.setTime(item.getString("create_time"));
                    model.setLikes(item.getString("mutual"));
                    models.add(model);
                    break;
                case 2://礼物支持
                    model.setMessageId(item.getIntValue("id"));
                    model.setDid(item.getIntValue("id"));
                    model.setUid(item.getString("id"));
                    model.setIcon(item.getString("headpic"));
                    model.setName(item.getString("nickname"));
                    model.setTime(item.getString("create_time"));
                    model.setBeans(item.getString("beans"));
                    models.add(model);
                    break;
                case 3://评论
                    model.setMessageId(item.getIntValue("id"));
                    model.setDid(item.getIntValue("did"));
                    model.setCover(item.getString("cover"));
                    model.setMessage(item.getString("content"));
                    model.setIcon(item.getString("headpic"));
                    model.setUid(item.getString("uid"));
                    model.setName(item.getString("nickname"));
                    model.setTime(item.getString("create_time"));
                    models.add(model);
                    break;
            }
        }
        // Passing true keeps load-more open after any non-empty page. Paging stops only when a
        // page comes back empty or with a status other than 1.
        adapter.notifyDataChangedAfterLoadMore(true);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts at page 1, and onSuccess then clears models before adding the
        // reply.
        page = 1;
        applyFunc();
    }
}
