/*
 * Lets the user pick background music for a recording and set two volume levels. initView builds
 * the category grid and requests the categories, and onSuccess fills the list the adapter reads.
 * Tapping a category or the library entry opens a popup window, and the selection comes back
 * through onMusicSelectCallback. That method copies the current volumes onto the chosen model,
 * broadcasts it through CallbackManager and starts playback on a new background thread. The two
 * SeekBars keep videoVolume and audioVolume in step with the chosen model, and onPause and
 * onResume pause and continue the shared player.
 */
package com.torvolin.app.fragment;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvolin.app.BaseFragment;
import com.torvolin.app.R;
import com.torvolin.app.activity.ShootingActivity;
import com.torvolin.app.adapter.MusicClassifyAdapter;
import com.torvolin.app.callback.OnMusicClassifyItemClickListener;
import com.torvolin.app.callback.OnMusicLibCallback;
import com.torvolin.app.callback.OnMusicSelectCallback;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.manager.CallbackManager;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.model.MusicClassifyModel;
import com.torvolin.app.model.MusicModel;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.utils.AudioPlayerUtils;
import com.torvolin.app.utils.DialogUtils;
import com.torvolin.app.utils.DisplayMetricsUtils;
import com.torvolin.app.utils.Utils;
import com.torvolin.app.view.MusicLibWindow;
import com.torvolin.app.view.MusicRecommendWindow;
import com.torvolin.app.widget.SpacesItemDecoration;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 音乐控制界面
 * 1. 控制音量
 * 2. 在线音乐库
 */
public class MusicFragment extends BaseFragment implements OnMusicClassifyItemClickListener, RequestCallback, OnMusicSelectCallback, PopupWindow.OnDismissListener, OnMusicLibCallback, MusicRecommendWindow.onMusicSelectCallback {

    /**
     * The adapter is built from this list in initMusic. onSuccess clears and refills this same
     * object, then calls notifyDataSetChanged on that adapter.
     */
    private List<MusicClassifyModel> musicClassifyModels = new ArrayList<>();
    private MusicClassifyAdapter musicClassifyAdapter;

    @ViewInject(R.id.id_music_lib_original)
    SeekBar originalBar;
    @ViewInject(R.id.id_music_lib_music)
    SeekBar musicBar;
    @ViewInject(R.id.id_music_lib_recycler)
    RecyclerView recyclerView;
    @ViewInject(R.id.id_down)
    ImageView imageView;
    @ViewInject(R.id.id_layou_music_layout1)
    RelativeLayout layout1;
    @ViewInject(R.id.id_layou_music_layout2)
    RelativeLayout layout2;
    @ViewInject(R.id.id_topBar)
    RelativeLayout topBar;

    /**
     * Created on the first selection and kept for later ones; every selection wraps it in a fresh
     * Thread.
     */
    private PlayMusicThread musicThread;//播放音乐线程

    private AudioPlayerUtils audioPlayerUtils;

    /**
     * Assigned only from a non-null selection. The volume listeners and onResume act on it only
     * once it is set.
     */
    private MusicModel currentMusicModel;//当前音乐控制

    /**
     * Toggled by the id_down button; true means the panel is collapsed down to the top bar.
     */
    private boolean isCollaps = false;
    /**
     * Full panel height in pixels, measured on the first collapse tap and reused after that.
     */
    private int talHeight = 0;
    /**
     * Both volumes start at 1.0 until a bar moves. After that they hold the SeekBar progress,
     * scaled to 0..1 by the bar's max.
     */
    private float videoVolume = 1.0f,audioVolume = 1.0f;

    private MusicLibWindow musicLibWindow;

    private MusicRecommendWindow recommendWindow;

    /**
     * Views and the adapter are set up before the request, so the adapter exists when onSuccess
     * notifies it. onSuccess and onError both hide the progress dialog.
     */
    @Override
    public void initView() {
        initMusic();
        DialogUtils.showProgressDialog(getActivity());
        HttpManager.getAudioType(getActivity(), 0, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_music_lib;
    }

    private void initMusic(){
        audioPlayerUtils = new AudioPlayerUtils(getActivity());
        musicClassifyAdapter = new MusicClassifyAdapter(musicClassifyModels, getActivity(), 0);
        musicClassifyAdapter.setOnMusicClassifyItemClickListener(this);
        musicClassifyAdapter.setOnMusicLibCallback(this);
        // Four-column category grid; the spacing decoration below is given the same count.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        recyclerView.setLayoutManager(gridLayoutManager);

        recyclerView.addItemDecoration(new SpacesItemDecoration(4));
        recyclerView.setAdapter(musicClassifyAdapter);

        originalBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each bar's listener reads both bars on every change, so the model always gets
                // the pair currently shown. For example, progress 50 on a bar with max 100 gives
                // 0.5.
                audioVolume = progress / (float) seekBar.getMax();
                videoVolume = musicBar.getProgress() / (float) musicBar.getMax();
                if(currentMusicModel != null){
                    currentMusicModel.setAudioVolume(audioVolume);
                    currentMusicModel.setVideoVolume(videoVolume);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        musicBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same as the listener above with the roles swapped: this bar sets videoVolume and
                // the original bar supplies audioVolume.
                videoVolume = progress / (float) seekBar.getMax();
                audioVolume = originalBar.getProgress() / (float) originalBar.getMax();
                if(currentMusicModel != null){
                    currentMusicModel.setAudioVolume(audioVolume);
                    currentMusicModel.setVideoVolume(videoVolume);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public void onMusicClassifyItemClick(MusicClassifyModel musicClassifyModel) {
        // Each tap builds a new window from the tapped category's id and name. The player is
        // stopped so an earlier preview does not keep playing while the user browses.
        musicLibWindow = null;
        musicLibWindow = new MusicLibWindow(getActivity(), musicClassifyModel.getId(), musicClassifyModel.getName());
        musicLibWindow.showAtLocation(originalBar, Gravity.BOTTOM, 0, 0);
        musicLibWindow.setOnMusicSelectCallback(this);
        if (audioPlayerUtils != null) {
            audioPlayerUtils.stop();
        }
        musicLibWindow.setOnDismissListener(this);
    }

    @Override
    public void onMusicLibClick() {
        recommendWindow = null;
        // The recommend window is built around originalBar and anchored to it at the bottom of the
        // screen, like the library window.
        recommendWindow = new MusicRecommendWindow(getActivity(),originalBar);
        recommendWindow.showAtLocation(originalBar, Gravity.BOTTOM,0,0);
        if(audioPlayerUtils != null){
            audioPlayerUtils.stop();
        }
        recommendWindow.setOnMusicSelectCallback(this);
    }

    /**
     * Stops and clears the player. PlayMusicThread checks for a null player, so a play request
     * that runs after this plays nothing.
     */
    @Override
    public void onDestroy() {
        if (audioPlayerUtils != null) {
            audioPlayerUtils.stop();
            audioPlayerUtils = null;
        }
        if (musicThread != null) {
            musicThread = null;
        }
        super.onDestroy();
    }

    @Override
    public void onSuccess(int requestId, ResultItem data) {
        DialogUtils.hideProgressDialog();
        // Only status 1 is handled; any other status leaves the category list as it was.
        if (1 == data.getIntValue("status")) {
            List<ResultItem> items1 = data.getItems("data");
            musicClassifyModels.clear();
            if (!Utils.isEmpty(items1)) {
                for (ResultItem item : items1) {
                    MusicClassifyModel musicClassifyModel = new MusicClassifyModel();
                    musicClassifyModel.setId(item.getString("id"));
                    musicClassifyModel.setName(item.getString("name"));
                    musicClassifyModel.setUrl(item.getString("url"));
                    musicClassifyModels.add(musicClassifyModel);
                }
                musicClassifyAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onError(int requestId, String error) {
        DialogUtils.hideProgressDialog();
    }


    @Override
    public void onMusicSelectCallback(MusicModel musicModel) {
        // A null model skips the update and the broadcast, but a previous selection, if there is
        // one, is played again.
        if(musicModel != null){
            currentMusicModel = musicModel;
            currentMusicModel.setVideoVolume(videoVolume);
            currentMusicModel.setAudioVolume(audioVolume);
            CallbackManager.sendOnMusicSelectCallback(musicModel);
        }

        if(currentMusicModel != null){
            if(musicThread == null){
                musicThread = new PlayMusicThread();
            }
            // Each call starts a new Thread around the same Runnable, which keeps loading the URL
            // off the UI thread.
            new Thread(musicThread).start();
        }
    }

    @Override
    public void onPause() {
        if(audioPlayerUtils != null){
            audioPlayerUtils.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback is continued only once something has been selected.
        if(audioPlayerUtils != null && currentMusicModel != null){
            audioPlayerUtils.continueTo();
        }
    }

    @OnClick({R.id.id_down,R.id.id_confirm,R.id.id_cancle})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.id_down://下压收起
                // Each tap flips the state and turns the arrow to -90 when collapsed and 90 when
                // expanded. The callback gets the top-bar height when collapsing and the cached
                // full height when expanding.
                isCollaps = !isCollaps;
                imageView.setRotation(isCollaps ? -90 : 90);
                CallbackManager.sendCustomerTopBarActionCallback(isCollaps ? topBar.getHeight() : talHeight, 1, isCollaps);
                // Measured on the first tap, while talHeight is still 0. On that tap the state has
                // just become collapsed, so the callback above used the top-bar height and did not
                // need this value yet.
                if(talHeight < 1)
                    talHeight = topBar.getHeight() + layout1.getHeight() + layout2.getHeight() + recyclerView.getHeight() + DisplayMetricsUtils.dipTopx(getActivity(),40);
                musicClassifyAdapter.notifyDataSetChanged();
                try {
                    ((ShootingActivity) getActivity()).dissMusic();
                } catch (Exception ex) {}

                break;
            // Confirm stops the preview, broadcasts the current selection again and sends action
            // 2. Cancel below sends action 0 and broadcasts nothing.
            case R.id.id_confirm://确定
                isCollaps = false;
                audioPlayerUtils.stop();
                CallbackManager.sendOnMusicSelectCallback(currentMusicModel);
                CallbackManager.sendCustomerTopBarActionCallback(0, 2, isCollaps);
                try {
                    ((ShootingActivity) getActivity()).dissMusic();
                } catch (Exception ex){}
                break;
            case R.id.id_cancle://取消
                isCollaps = false;
                audioPlayerUtils.stop();
                CallbackManager.sendCustomerTopBarActionCallback(0, 0, isCollaps);
                try {
                    ((ShootingActivity) getActivity()).dissMusic();
                } catch (Exception ex){}
                break;
        }
    }

    /**
     * 播放音乐的线程
     */
    private class PlayMusicThread implements Runnable {

        @Override
        public void run() {
            // Copies the field once, so the null check and the play call use the same player even
            // if onDestroy clears the field in between.
            AudioPlayerUtils player = audioPlayerUtils;
            if (player != null) {
                player.play(currentMusicModel.getUrl());
            }
        }
    }

    /**
     * Registered on each library window; closing that window triggers no action here.
     */
    @Override
    public void onDismiss() {

    }

}
