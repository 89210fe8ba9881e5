/*
 * Full-screen popup that lists the audio resources of one category, fetched once in the
 * constructor. It forwards the user's pick, or null on close, to an outer callback and then
 * dismisses. The window acts as both the request callback and the list adapter's selection
 * callback, so a pick flows from the adapter to the window to the outer listener. Every dismissal
 * first tells the adapter to stop playback.
 */
package com.torvolin.app.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvolin.app.R;
import com.torvolin.app.adapter.MusicListAdapter;
import com.torvolin.app.callback.OnMusicSelectCallback;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.model.MusicModel;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.utils.Utils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lljjcoder.citylist.Toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 音乐库的popwindow
 */
public class MusicLibWindow extends PopupWindow implements RequestCallback, OnMusicSelectCallback {
    private Context context;
    private String classifyId, classifyName;

    @ViewInject(R.id.id_window_music_recycle)
    RecyclerView recyclerView;
    @ViewInject(R.id.id_window_music_title)
    TextView titleTv;

    private List<MusicModel> models = new ArrayList<>();
    private MusicListAdapter musicListAdapter;
    private View rootView;
    private OnMusicSelectCallback onMusicSelectCallback;

    /**
     * classifyName becomes the title, and classifyId selects the category for the request.
     */
    public MusicLibWindow(Context context, String classifyId, String classifyName) {
        super(context);
        this.context = context;
        this.classifyId = classifyId;
        this.classifyName = classifyName;
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        setAnimationStyle(R.style.PopupAnimation);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        setOutsideTouchable(false);
        rootView = LayoutInflater.from(context).inflate(R.layout.window_music_lib, null);
        setContentView(rootView);
        ViewUtils.inject(this, rootView);

        titleTv.setText(classifyName);

        musicListAdapter = new MusicListAdapter(context, models);
        musicListAdapter.setOnMusicSelectCallback(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(musicListAdapter);

        // This is the only request the window makes; no paging or refresh follows, so this one
        // response fills the list.
        HttpManager.getAudioRes(context, 0, this, classifyId, 2, 1);
    }

    public void setOnMusicSelectCallback(OnMusicSelectCallback onMusicSelectCallback) {
        this.onMusicSelectCallback = onMusicSelectCallback;
    }

    @OnClick(R.id.id_window_music_close)
    public void onClick(View view) {
        if (view.getId() == R.id.id_window_music_close) {
            if (null != onMusicSelectCallback) {
                onMusicSelectCallback.onMusicSelectCallback(null);
            }
            dismiss();
        }
    }


    @Override
    public void onSuccess(int action, ResultItem result) {
        if (1 == result.getIntValue("status")) {
            List<ResultItem> items = result.getItems("data");
            if (!Utils.isEmpty(items)) {
                for (ResultItem item : items) {
                    MusicModel musicModel = new MusicModel();
                    musicModel.setFileName(item.getString("file_name"));
                    musicModel.setName(item.getString("name"));
                    musicModel.setSinger(item.getString("singer"));
                    musicModel.setUrl(item.getString("url"));
                    musicModel.setImg(item.getString("img"));
                    musicModel.setTime(item.getString("create_time"));
                    models.add(musicModel);
                }
                musicListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onError(int action, String errorMsg) {
        ToastUtils.showShortToast(context, errorMsg);
    }

    @Override
    public void dismiss() {
        dstory();
        super.dismiss();
    }


    /**
     * Stops adapter playback without dismissing, and does nothing while the adapter field is null.
     */
    public void dstory() {
        if (null != musicListAdapter) {
            musicListAdapter.onStopPlay();
        }
    }

    @Override
    public void onMusicSelectCallback(MusicModel musicModel) {
        if (null != onMusicSelectCallback) {
            onMusicSelectCallback.onMusicSelectCallback(musicModel);
        }
        dismiss();
    }
}
