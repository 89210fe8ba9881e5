/*
 * Screen for choosing a profile background from a list supplied by the server. initView fetches
 * the list into photos, which PhotoAdapter shows, and caches the stored header and background
 * URLs. Tapping an item's button stores that image URL in preferences, shows a progress dialog and
 * calls saveUserInfo. saveUserInfo sends myEdit2 with the stored profile fields plus the chosen
 * background and item id. On success the activity notifies listeners and finishes.
 */
package com.torvolin.app.activity;

import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.torvolin.app.BaseActivity;
import com.torvolin.app.R;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.manager.ActivityManager;
import com.torvolin.app.manager.CallbackManager;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.manager.SharedPreferencesManager;
import com.torvolin.app.entity.result.BackgroundListModel;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.utils.DialogUtils;
import com.torvolin.app.utils.ImageLoader;
import com.torvolin.app.utils.Utils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lljjcoder.citylist.Toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AlbumBGActivity extends BaseActivity {

    @ViewInject(R.id.toolbar)
    Toolbar toolbar;
    @ViewInject(R.id.titleTv)
    TextView titleTv;
    @ViewInject(R.id.photosList)
    ListView photosList;

    /**
     * The network callback appends to this list and the adapter reads from it. It is filled once,
     * from initView.
     */
    private List<BackgroundListModel> photos = new ArrayList<>();

    private PhotoAdapter pad;
    private Display display;

    private String headerKey = "";
    private String backgroundKey = "";
    private String headerUrl = "";
    private String backgroundUrl = "";
    private int imgNum = 1;

    @ViewInject(R.id.id_about_version)
    TextView versionTv;
    private int headersuccess = 0;
    private int backgroundsuccess = 0;

    @Override
    public void initTitle() {
        titleTv.setText("更换主页背景图");
    }

    @Override
    public void initView() {
        ActivityManager.addActivity(this);
        display = getWindowManager().getDefaultDisplay();
        pad = new PhotoAdapter();
        photosList.setAdapter(pad);
        getSystemPhotoList();
        headerUrl = SharedPreferencesManager.readStringFormPreferences("header");
        backgroundUrl = SharedPreferencesManager.readStringFormPreferences("background");
    }

    @Override
    public Toolbar getToolBar() {
        return toolbar;
    }

    public void getSystemPhotoList() {
        HttpManager.backgroundList(this, 0, new RequestCallback() {
            @Override
            public void onSuccess(int what, ResultItem ri) {
                // Items are added only for status 1 with a non-empty data list. Each item's id,
                // img and used fields are copied into a BackgroundListModel.
                if (1 == ri.getIntValue("status")) {
                    List<ResultItem> dataList = ri.getItems("data");
                    if (!Utils.isEmpty(dataList)) {
                        BackgroundListModel listModel = null;
                        for (ResultItem r : dataList) {
                            listModel = new BackgroundListModel();
                            listModel.setId(r.getString("id"));
                            listModel.setImg(r.getString("img"));
                            listModel.setUsed(r.getString("used"));
                            photos.add(listModel);
                        }
                        // The adapter is refreshed once, after every item has been added.
                        pad.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(int what, String msg) {

            }
        });
    }

    /**
     * The nickname, sex, location, sign and num are read back from preferences, so the edit
     * request resubmits them unchanged alongside the new background and the id passed in.
     */
    private void saveUserInfo(String id) {
        String nickname = SharedPreferencesManager.readStringFormPreferences("nick");
        int sex = SharedPreferencesManager.readIntFormPreferences("sex");
        String loc = SharedPreferencesManager.readStringFormPreferences("loc");
        String sign = SharedPreferencesManager.readStringFormPreferences("sign");


        int num = SharedPreferencesManager.readIntFormPreferences("num");


        HttpManager.myEdit2(AlbumBGActivity.this, 20, new RequestCallback() {
            @Override
            public void onSuccess(int what, ResultItem ri) {
                DialogUtils.hideProgressDialog();
                ToastUtils.showShortToast(AlbumBGActivity.this, ri.getString("msg"));
                if (1 == ri.getIntValue("status")) {
                    // The location is written back only when it is non-empty.
                    if (!TextUtils.isEmpty(loc)) {
                        SharedPreferencesManager.writeStringToPreferences("loc", loc);
                    }
                    CallbackManager.sendOnDataChangeListener();
                    finish();
                }
            }

            @Override
            public void onError(int what, String msg) {
                // The progress dialog shown by the click handler is hidden on the error path as
                // well.
                DialogUtils.hideProgressDialog();
                ToastUtils.showShortToast(AlbumBGActivity.this, msg);
            }
        }, nickname, headerKey, backgroundUrl, sex, loc, sign, num, id);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_album;
    }

    class PhotoAdapter extends BaseAdapter {

        private LayoutInflater lif = LayoutInflater.from(AlbumBGActivity.this);

        public PhotoAdapter() {

        }

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // ViewHolder pattern: a row is inflated and tagged once, and recycled rows reuse the
            // holder stored in their tag.
            ViewHolder vh = null;
            if (null == convertView) {
                convertView = lif.inflate(R.layout.item_photos, parent, false);
                vh = new ViewHolder(convertView);
                vh.bg = convertView.findViewById(R.id.photo);
                vh.setFunc = convertView.findViewById(R.id.setFunc);
                // The button's original layout text is captured at inflate time, so a recycled row
                // that showed the already-set label can be restored.
                vh.defaultText = vh.setFunc.getText();
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            ImageLoader.loadImage(AlbumBGActivity.this, photos.get(position).getImg(), vh.bg);

            // A used value of "1" marks the current background and changes the button label; any
            // other value restores the default text.
            if (photos.get(position).getUsed().equals("1")) {
                vh.setFunc.setText("已设置");
            } else {
                vh.setFunc.setText(vh.defaultText);
            }
            // The listener is set on every bind, so it always refers to the row's current
            // position, even after recycling.
            vh.setFunc.setOnClickListener(v -> {
                SharedPreferencesManager.writeStringToPreferences("background", photos.get(position).getImg());
                // Reading the value back right after writing it puts the chosen image URL in
                // backgroundUrl, which saveUserInfo sends.
                backgroundUrl = SharedPreferencesManager.readStringFormPreferences("background");
                DialogUtils.showProgressDialog(AlbumBGActivity.this);
                saveUserInfo(photos.get(position).getId());
            });
            return convertView;
        }

        class ViewHolder {
            TextView setFunc;
            ImageView bg;
            CharSequence defaultText;

            /**
             * itemView is not used; getView fills the fields right after construction.
             */
            public ViewHolder(View itemView) {

            }
        }

    }
}
