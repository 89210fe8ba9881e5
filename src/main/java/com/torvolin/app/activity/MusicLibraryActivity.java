/*
 * Lists music from the server in pages, with a category picker and a keyword search, and previews
 * tracks through one AudioPlayerUtils shared with the adapter. Picking a category hides the picker
 * and requests page 1 of it. Refresh reloads the current category from page 1, and load-more asks
 * for the next page. Every response arrives in onSuccess, where request type 2 replaces the
 * adapter's rows and any other type appends them. The toolbar's back arrow shows the picker again
 * while it is hidden, and finishes the activity only when the picker is already showing.
 */
package com.torvolin.app.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torvolin.app.BaseActivity;
import com.torvolin.app.R;
import com.torvolin.app.adapter.MusicLibraryAdapter;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.manager.ActivityManager;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.model.MusicClassifyModel;
import com.torvolin.app.model.MusicModel;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.utils.AudioPlayerUtils;
import com.torvolin.app.utils.DialogUtils;
import com.torvolin.app.utils.Utils;
import com.torvolin.app.widget.xrecycler.XRecyclerView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lljjcoder.citylist.Toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MusicLibraryActivity extends BaseActivity implements RequestCallback,XRecyclerView.LoadingListener {

    @ViewInject(R.id.id_music_list_recycler)
    XRecyclerView recyclerView;
    @ViewInject(R.id.searchKeyWord)
    EditText searchKeyWord;
    @ViewInject(R.id.exeFind)
    ImageView exeFind;
    @ViewInject(R.id.typeSelLayout)
    RelativeLayout typeSelLayout;

    @ViewInject(R.id.djLayout)
    RelativeLayout djLayout;
    @ViewInject(R.id.nostalgiaLayout)
    RelativeLayout nostalgiaLayout;
    @ViewInject(R.id.popularLayout)
    RelativeLayout popularLayout;
    @ViewInject(R.id.absoluteMusicLayout)
    RelativeLayout absoluteMusicLayout;

    @ViewInject(R.id.id_tool_bar)
    Toolbar toolbar;
    @ViewInject(R.id.xtitle)
    TextView titleTv;
    private MusicLibraryAdapter adapter;
    /**
     * Reused buffer for each response. It is cleared and refilled in onSuccess and then handed to
     * the adapter. The category clicks also clear it before requesting.
     */
    private List<MusicModel> models=new ArrayList<>();
    private List<MusicClassifyModel> musicClassifyModels=new ArrayList<>();
    /**
     * Page of the last category request. It is reset to 1 by a category pick or refresh, stepped
     * by load-more and stepped back by a failed load-more.
     */
    private int page=1;
    /**
     * Category number that refresh and load-more request. The picker sets it, and it starts at 1,
     * matching the first load in initView.
     */
    private int musicType=1;
    private AudioPlayerUtils audioPlayerUtils;

    @Override
    public void initTitle() {
        titleTv.setText("音乐库");
    }

    /**
     * Each category hides the picker, sets the title, clears models and requests its category
     * number from page 1. The numbers are 1 popular, 2 DJ, 3 pure music and 4 nostalgia, each with
     * an empty keyword.
     */
    @OnClick(value = {R.id.djLayout,R.id.absoluteMusicLayout,R.id.nostalgiaLayout,R.id.popularLayout,R.id.exeFind})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.exeFind:{
                // Search ignores musicType and page. With request type 2 its results replace the
                // list, but a later refresh or load-more goes back to the current category's
                // listing.
                String keyWord=searchKeyWord.getText().toString();
                if (TextUtils.isEmpty(keyWord)){
                    ToastUtils.showShortToast(this,"请输入要搜索的关键字");
                    return;
                }
                // The dialog is hidden in both onSuccess and onError, so every search request
                // closes it. Category requests also call hide without having shown it.
                DialogUtils.showProgressDialog(this);
                HttpManager.searchMusic(this,2,this,keyWord);
                break;
            }

            case R.id.popularLayout:{
                typeSelLayout.setVisibility(View.GONE);
                titleTv.setText("流行");
                musicType=1;
                page=1;
                models.clear();
                HttpManager.getAudioRes(this, 2, this,"",1,page);
                break;
            }
            case R.id.djLayout:{
                typeSelLayout.setVisibility(View.GONE);
                titleTv.setText("DJ");
                musicType=2;
                page=1;
                models.clear();
                HttpManager.getAudioRes(this, 2, this,"",2,page);

                break;
            }
            case R.id.absoluteMusicLayout:{
                typeSelLayout.setVisibility(View.GONE);
                titleTv.setText("纯音乐");
                musicType=3;
                page=1;
                models.clear();
                HttpManager.getAudioRes(this, 2, this,"",3,page);
                break;
            }
            case R.id.nostalgiaLayout:{
                typeSelLayout.setVisibility(View.GONE);
                titleTv.setText("怀旧");
                musicType=4;
                page=1;
                models.clear();
                HttpManager.getAudioRes(this, 2, this,"",4,page);
                break;
            }
        }
    }

    /**
     * Stops the shared player so a preview does not keep playing after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (audioPlayerUtils!=null){
            audioPlayerUtils.stop();
        }
    }

    @Override
    public void initView() {
        ActivityManager.addActivity(this);
        // Created before the adapter, because the adapter is built with it to play rows.
        audioPlayerUtils=new AudioPlayerUtils(this);

        adapter=new MusicLibraryAdapter(this,audioPlayerUtils);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingListener(this);

        // First load is category 1, page 1, with request type 2, so it fills the list by replacing
        // it.
        HttpManager.getAudioRes(this, 2, this,"",1,page);

        getToolBar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // GONE means a category was picked and its list is showing. Back then returns to
                // the picker and resets the title instead of closing the screen.
                if (typeSelLayout.getVisibility()==View.GONE){
                    typeSelLayout.setVisibility(View.VISIBLE);
                    titleTv.setText("音乐库");
                }else {
                    finish();
                }
            }
        });

    }

    @Override
    public Toolbar getToolBar() {
        return toolbar;
    }

    @Override
    public void onSuccess(int requestType, ResultItem result) {
        DialogUtils.hideProgressDialog();
        // No status field is checked here: any non-empty data array is shown. An empty one leaves
        // the list unchanged but still closes the indicators below.
        List<ResultItem> items = result.getItems("data");
        if (!Utils.isEmpty(items)) {

            models.clear();
            for (ResultItem item : items) {
                MusicModel tmp = new MusicModel();
                tmp.setFileName(item.getString("file_name"));
                tmp.setName(item.getString("name"));
                tmp.setSinger(item.getString("singer"));
                tmp.setUrl(item.getString("url"));
                tmp.setImg(item.getString("img"));
                // Every track gets the same fixed duration text; nothing in the response sets it.
                tmp.setTime("03:32");
            
                models.add(tmp);
            }

            if (requestType==2){
                adapter.refreshData(models);
            }else {
                adapter.loadMoreData(models);
            }
        }

        // Both indicator calls are wrapped, so an exception from them is only printed and does not
        // leave the callback.
        try {
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onError(int requestType, String msg) {
        DialogUtils.hideProgressDialog();
        ToastUtils.showShortToast(this,msg);
        // A failed load-more asks for the same page again on the next one.
        if (requestType==1){
            page--;
        }
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
    }

    @Override
    public void onRefresh() {
        page=1;
        // Type 2 makes the reloaded first page replace the rows instead of being appended.
        HttpManager.getAudioRes(this, 2, this,"",musicType,page);

    }

    @Override
    public void onLoadMore() {
        // For example, page 2 steps to 3 before the request. If it fails, onError brings page back
        // to 2. Unlike refresh, there is no lower bound check here or in onError.
        page++;
        // Type 1: the next page is appended.
        HttpManager.getAudioRes(this, 1, this,"",musicType,page);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_music_library;
    }
}
