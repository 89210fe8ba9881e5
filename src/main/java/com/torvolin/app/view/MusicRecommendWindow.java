/*
 * Full-screen popup for picking a music track. It loads category tiles and a recommended list
 * through HttpManager, lets the user search by keyword, and passes the chosen MusicModel to an
 * outer listener before dismissing itself. Closing the window passes null instead. Replies arrive
 * through RequestCallback keyed by request type: 0 for categories and 1 for recommendations, while
 * keyword searches use a separate SearchResult callback. Recommendations and search results share
 * one models list, so the list shows whichever reply arrived last. Tapping a category opens a
 * MusicLibWindow, and a selection made there is routed back through this window.
 */
package com.torvolin.app.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvolin.app.R;
import com.torvolin.app.adapter.MusicClassifyAdapter;
import com.torvolin.app.adapter.MusicListAdapter;
import com.torvolin.app.callback.OnMusicClassifyItemClickListener;
import com.torvolin.app.callback.OnMusicSelectCallback;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.model.MusicClassifyModel;
import com.torvolin.app.model.MusicModel;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.utils.AudioPlayerUtils;
import com.torvolin.app.utils.DialogUtils;
import com.torvolin.app.utils.Utils;
import com.torvolin.app.widget.SpacesItemDecoration;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lljjcoder.citylist.Toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MusicRecommendWindow extends PopupWindow implements OnMusicClassifyItemClickListener, OnMusicSelectCallback, RequestCallback, TextView.OnEditorActionListener, TextWatcher {

    @ViewInject(R.id.id_window_recommend_recommend)
    RecyclerView recommendListView;
    @ViewInject(R.id.id_window_recommend_classifly)
    RecyclerView classifyListView;
    @ViewInject(R.id.searchKeyWord)
    EditText editText;
    /**
     * Shared by the recommendation and search paths. The adapter is built over this same list, so
     * every change must be followed by notifyDataSetChanged.
     */
    private List<MusicModel> models = new ArrayList<>();
    /**
     * Backing list of the category grid adapter. It is refilled only by setClassifyData.
     */
    private List<MusicClassifyModel> musicClassifyModels = new ArrayList<>();
    private MusicListAdapter musicListAdapter;
    private MusicClassifyAdapter musicClassifyAdapter;
    private Context context;
    /**
     * Outer listener whose type is the nested interface of the same name. It gets a MusicModel on
     * selection or null on close.
     */
    private onMusicSelectCallback onMusicSelectCallback;
    private View rootView;
    /**
     * Holds the text last submitted with the search action.
     */
    private String keyWorlds = "";
    private AudioPlayerUtils audioPlayerUtils;
    /**
     * Anchor for category windows. It stays null with the one-argument constructor, and then
     * category taps do nothing.
     */
    private View parentView;
    /**
     * Holds the latest category window. It is replaced on every category tap.
     */
    private MusicLibWindow musicLibWindow;

    /**
     * Without a parentView this window can recommend and search, but it cannot open category
     * windows.
     */
    public MusicRecommendWindow(Context context) {
        super(context);
        this.context = context;
        // The color int -1 has every bit set (0xFFFFFFFF), which is opaque white.
        setBackgroundDrawable(new ColorDrawable(-1));
        setAnimationStyle(R.style.PopupAnimation);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(false);
        setFocusable(true);
        rootView = LayoutInflater.from(context).inflate(R.layout.window_recommend_music, null);
        setContentView(rootView);
        // Injection must come before initView, because initView uses the injected RecyclerViews
        // and EditText.
        ViewUtils.inject(this, rootView);
        initView();
    }

    public MusicRecommendWindow(Context context, View parentView) {
        super(context);
        this.parentView = parentView;
        this.context = context;
        setBackgroundDrawable(new ColorDrawable(-1));
        setAnimationStyle(R.style.PopupAnimation);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(false);
        setFocusable(true);
        rootView = LayoutInflater.from(context).inflate(R.layout.window_recommend_music, null);
        setContentView(rootView);
        ViewUtils.inject(this, rootView);
        initView();
    }

    /**
     * Both requests run at once and report back to this window. The progress dialog is hidden by
     * whichever reply comes first, success or error, so the other list may still be loading.
     */
    private void initView() {
        audioPlayerUtils = new AudioPlayerUtils(context);
        initClassifyRecyclerView();
        initRecommendRecyclerView();
        editText.setOnEditorActionListener(this);
        editText.addTextChangedListener(this);
        HttpManager.getAudioType(context, 0, this);
        HttpManager.recommendMusic(context, 1, this);
        DialogUtils.showProgressDialog(context);
    }

    private void initClassifyRecyclerView() {
        musicClassifyAdapter = new MusicClassifyAdapter(musicClassifyModels, context, 1);
        musicClassifyAdapter.setOnMusicClassifyItemClickListener(this);
        // Categories are laid out four per row.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        classifyListView.setLayoutManager(layoutManager);
        classifyListView.addItemDecoration(new SpacesItemDecoration(4));
        classifyListView.setAdapter(musicClassifyAdapter);
    }

    private void initRecommendRecyclerView() {
        musicListAdapter = new MusicListAdapter(context, models);
        musicListAdapter.setOnMusicSelectCallback(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        recommendListView.setLayoutManager(mLayoutManager);
        recommendListView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        recommendListView.setAdapter(musicListAdapter);
    }

    @Override
    public void onMusicClassifyItemClick(MusicClassifyModel model) {
        // Category windows are anchored to parentView, so the tap is ignored when it is absent.
        if (parentView != null) {
            musicLibWindow = null;
            musicLibWindow = new MusicLibWindow(context, model.getId(), model.getName());
            musicLibWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
            // Stops this window's player before the category window takes over.
            if (audioPlayerUtils != null) {
                audioPlayerUtils.stop();
            }
            // A track chosen in the category window arrives in onMusicSelectCallback below, which
            // forwards it and closes this window too.
            musicLibWindow.setOnMusicSelectCallback(this);
        }
    }

    @Override
    public void onMusicSelectCallback(MusicModel musicModel) {
        // The outer listener is optional. The window closes either way, and dismiss also stops
        // playback.
        if (onMusicSelectCallback != null) {
            onMusicSelectCallback.onMusicSelectCallback(musicModel);
        }
        dismiss();
    }

    @Override
    public void onSuccess(int type, ResultItem result) {
        DialogUtils.hideProgressDialog();
        // A status of 1 marks success. Any other status shows the server's msg and leaves both
        // lists untouched.
        if (1 == result.getIntValue("status")) {
            switch (type) {
                case 0:
                    setClassifyData(result);
                    break;
                case 1:
                    // Cleared here because setRecommendData only appends.
                    models.clear();
                    setRecommendData(result);
                    musicListAdapter.notifyDataSetChanged();
                    break;
            }
        } else {
            ToastUtils.showShortToast(context, result.getString("msg"));
        }
    }

    /**
     * Appends one MusicModel per element of data, with create_time mapped to time. Empty or
     * missing data adds nothing and skips the notify.
     */
    private void setRecommendData(ResultItem result) {
        List<ResultItem> items = result.getItems("data");
        if (!Utils.isEmpty(items)) {
            for (ResultItem item : items) {
                MusicModel model = new MusicModel();
                model.setFileName(item.getString("file_name"));
                model.setName(item.getString("name"));
                model.setSinger(item.getString("singer"));
                model.setUrl(item.getString("url"));
                model.setImg(item.getString("img"));
                model.setTime(item.getString("create_time"));
                models.add(model);
            }
            musicListAdapter.notifyDataSetChanged();
        }
    }

    private void setClassifyData(ResultItem result) {
        List<ResultItem> items = result.getItems("data");
        // Cleared before the emptiness check, yet notify runs only when items exist. An empty
        // reply therefore empties the backing list without refreshing the grid.
        musicClassifyModels.clear();
        if (!Utils.isEmpty(items)) {
            for (ResultItem item : items) {
                MusicClassifyModel model = new MusicClassifyModel();
                model.setId(item.getString("id"));
                model.setName(item.getString("name"));
                model.setUrl(item.getString("url"));
                musicClassifyModels.add(model);
            }
            musicClassifyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(int type, String error) {
        DialogUtils.hideProgressDialog();
        ToastUtils.showShortToast(context, error);
    }

    /**
     * Close reports null to the listener so it can tell cancelling apart from picking a track.
     */
    @OnClick({R.id.id_window_recommend_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_window_recommend_close:
                if (onMusicSelectCallback != null) {
                    onMusicSelectCallback.onMusicSelectCallback(null);
                }
                dismiss();
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Only the search action is handled. Other actions return false, so the EditText's default
        // handling still runs.
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            keyWorlds = editText.getText().toString();
            // Submitting an empty box brings back recommendations as type 1; onSuccess clears the
            // list before refilling it.
            if (TextUtils.isEmpty(keyWorlds)) {
                HttpManager.recommendMusic(context, 1, this);
            } else {
                // Search replies go to a new SearchResult as type 2, not through this window's
                // onSuccess.
                HttpManager.searchMusic(context, 2, new SearchResult(), keyWorlds);
            }
            return true;
        }
        return false;
    }

    @Override
    public void dismiss() {
        dstory();
        super.dismiss();
    }

    public void dstory() {
        if (musicListAdapter != null) {
            musicListAdapter.onStopPlay();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reloads recommendations only when the box is empty and the list is empty, as after a
        // search that found nothing. If the list holds search results, erasing the text keeps
        // them.
        if (TextUtils.isEmpty(s.toString()) && models.isEmpty()) {
            HttpManager.recommendMusic(context, 1, this);
        }
    }

    /**
     * Callback for keyword searches. It shares models and musicListAdapter with the outer window.
     */
    private class SearchResult implements RequestCallback {

        public SearchResult() {
            // Runs when the callback object is built, which is just before the search request is
            // sent.
            DialogUtils.hideProgressDialog();
        }

        @Override
        public void onSuccess(int type, ResultItem result) {
            // Cleared before the status check, so a failed search leaves an empty list along with
            // the toast.
            models.clear();
            if (1 == result.getIntValue("status")) {
                setRecommendData(result);
                musicListAdapter.notifyDataSetChanged();
            } else {
                ToastUtils.showShortToast(context, result.getString("msg"));
                musicListAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onError(int type, String error) {
            // On a transport error the current list is kept and only a toast is shown.
            ToastUtils.showShortToast(context, error);
        }
    }

    public interface onMusicSelectCallback {
        void onMusicSelectCallback(MusicModel model);
    }

    public void setOnMusicSelectCallback(MusicRecommendWindow.onMusicSelectCallback onMusicSelectCallback) {
        this.onMusicSelectCallback = onMusicSelectCallback;
    }
}
