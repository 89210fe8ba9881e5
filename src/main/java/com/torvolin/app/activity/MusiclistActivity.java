/*
 * Shows a paged music ranking list where tapping a row plays or stops its track through one
 * AudioPlayerUtils. The same musicInfos list is given to the adapter, filled by onSuccess and read
 * by position in onPlayItem. After any tap at most one item is flagged as playing. Refresh
 * (request type 0) clears the list before filling it, and load-more (type 1) appends the next
 * page. When playback completes, every row's play flag is cleared so none shows as playing.
 */
package com.torvolin.app.activity;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torvolin.app.BaseActivity;
import com.torvolin.app.R;
import com.torvolin.app.adapter.MusicRankAdapter2;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.manager.ActivityManager;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.model.MusicInfo;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.utils.AudioPlayerUtils;
import com.torvolin.app.utils.Utils;
import com.torvolin.app.widget.xrecycler.XRecyclerView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lljjcoder.citylist.Toast.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MusiclistActivity extends BaseActivity implements RequestCallback,XRecyclerView.LoadingListener {

    /**
     * Rows shown by the adapter. Refresh clears it, load-more appends to it, and taps read and
     * flag its entries by position.
     */
    private List<MusicInfo> musicInfos=new ArrayList<>();
    @ViewInject(R.id.id_music_list_recycler)
    XRecyclerView recyclerView;
    @ViewInject(R.id.id_tool_bar)
    Toolbar toolbar;
    @ViewInject(R.id.xtitle)
    TextView titleTv;
    private MusicRankAdapter2 adapter;
    /**
     * Page of the last ranking request. It is reset to 1 by refresh, stepped by load-more and
     * stepped back by a failed load-more.
     */
    private int page=1;

    @Override
    public void initTitle() {
        titleTv.setText("音乐榜管理");
    }
    private AudioPlayerUtils audioPlayerUtils;

    @OnClick(value = {R.id.xclose})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.xclose:{
                // Playback is stopped before finishing. onDestroy repeats the stop, and the null
                // check makes a second call harmless.
                if (audioPlayerUtils!=null){
                    audioPlayerUtils.stop();
                }
                finish();
                break;
            }
        }
    }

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
        audioPlayerUtils=new AudioPlayerUtils(this);
        // The completion listener is set on the player's own MediaPlayer. Its job is to bring the
        // row flags back in line once a track ends by itself.
        audioPlayerUtils.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                if (adapter!=null && adapter.getItemCount()>0){


                    // Walks the adapter's models rather than musicInfos, clearing each play flag
                    // before one redraw.
                    Iterator<MusicInfo> iterator= adapter.getModels().iterator();
                    while (iterator.hasNext()){
                        iterator.next().setPlay(false);
                    }
                    adapter.notifyDataSetChanged();

                }
            }
        });
        adapter=new MusicRankAdapter2(this,musicInfos);
        adapter.setListener(new MusicRankAdapter2.onPlayItemListener() {
            @Override
            public void onPlayItem(int position) {
                // A row with an empty play URL changes no flags and plays nothing; only the toast
                // shows.
                if (!TextUtils.isEmpty(musicInfos.get(position).getPlayUrl())){
                    // Tapping the playing row stops it, and tapping any other row marks it and
                    // starts its URL.
                    if (musicInfos.get(position).isPlay()){
                        musicInfos.get(position).setPlay(false);
                        audioPlayerUtils.stop();

                    }else {
                        // The flag is set before playback is started, so the row shows as playing
                        // while the stream is still loading.
                        musicInfos.get(position).setPlay(true);

                        ToastUtils.showLongToast(MusiclistActivity.this,"正在加载音乐,请稍后...");
                        final String playUrl=musicInfos.get(position).getPlayUrl();
                        // Loading the stream blocks, so start playback off the main thread
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Re-checked inside the thread because the player is read when the
                                // thread runs, not when it is created.
                                if (audioPlayerUtils!=null){
                                    audioPlayerUtils.play(playUrl);
                                }
                            }
                        }).start();

                    }

                    // Clears every other row, so only the tapped one can stay flagged. For
                    // example, tapping row 2 while row 0 plays sets row 2 and clears row 0.
                    for (int i = 0; i < musicInfos.size(); i++) {
                       if (i!=position){
                           musicInfos.get(i).setPlay(false);
                       }

                    }
                    adapter.notifyDataSetChanged();




                }
                else {
                    ToastUtils.showLongToast(MusiclistActivity.this,"音乐无法播放...");
                }

            }
        });
        // With no item animator, each notifyDataSetChanged redraws the rows without item
        // animations.
        recyclerView.setItemAnimator(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshProgressStyle(25);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingListener(this);

        // First load asks for page 1 with type 0, so the list is cleared before filling.
        quest(0);
    }

    @Override
    public Toolbar getToolBar() {
        return toolbar;
    }

    /**
     * Sends the ranking request for the current page; onSuccess and onError use requestType to
     * choose between replacing and appending.
     */
    private void quest(int requestType){
        HttpManager.musicRanks(this, requestType, page, this);
    }

    @Override
    public void onSuccess(int requestType, ResultItem result) {
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        if (1 == result.getIntValue("status")) {
            // Only a refresh clears the rows; a load-more keeps them and appends the new page.
            if (requestType==0){
                musicInfos.clear();
            }
            List<ResultItem> items = result.getItems("data");
            if (!Utils.isEmpty(items)) {

                for (ResultItem item : items) {
                    MusicInfo musicInfo=new MusicInfo();
                    musicInfo.setId(item.getIntValue("id"));
                    musicInfo.setName(item.getString("name"));
                    musicInfo.setHeader(item.getString("cover"));
                    musicInfo.setSinger(item.getString("singer"));
                    // Square brackets are stripped from the URL value. For example, [a.mp3]
                    // becomes a.mp3.
                    musicInfo.setPlayUrl(item.getString("video").replace("[","").replace("]",""));
                    musicInfo.setPlay(false);

                    musicInfos.add(musicInfo);
                }
            }
            // Runs even when the page is empty, so a refresh that returns nothing still shows the
            // cleared list.
            adapter.notifyDataSetChanged();
        } else {
            ToastUtils.showShortToast(this, result.getString("msg"));
        }
    }

    @Override
    public void onError(int requestType, String msg) {
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        // Only a failed load-more gives its page step back. For example, a failed page 4 returns
        // page to 3, and page never goes below 1.
        if (requestType==1 && page>1){
            page--;
        }
        ToastUtils.showShortToast(this,msg);
    }

    @Override
    public void onRefresh() {
        page = 1;
        quest(0);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, and onError restores it if the request fails.
        page++;
        quest(1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_music_list;
    }
}
