/*
 * Shows the logged-in user a list of background images and lets them pick one as their home page
 * background. onCreate attaches the adapter and asks the presenter for the images. The presenter
 * answers through backgroundList, which refills the photos list that the adapter reads from.
 * Tapping a row's button builds an edit request from that row and sends it through the presenter.
 * The reply arrives in myEdit, which flags an update and closes the screen.
 */
package com.torvolin.app.activity.albumbg;

import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvolin.app.R;
import com.torvolin.app.base.AppBaseActivity;
import com.torvolin.app.common.ActivityManager;
import com.torvolin.app.common.IAppState;
import com.torvolin.app.entity.LoginInfo;
import com.torvolin.app.entity.request.UserInfoEditReq;
import com.torvolin.app.entity.result.BackgroundListModel;
import com.torradex.app.basic.androidboot.utils.PicassoImageHelper;

import java.util.ArrayList;

public class AlbumBGActivity extends AppBaseActivity<IAlbumBGPresenter> implements IAlbumBGView {

    private final static String TAG = "AlbumBGActivity";

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.photosList)
    ListView photosList;
    private Display display;

    /**
     * Read once when the activity is constructed. The user id serves both as the argument for
     * loading the list and as the id of the edit request.
     */
    private LoginInfo loginInfo = IAppState.Factory.build().getLoginInfo();
    /**
     * This is the adapter's only data source. backgroundList refills it in place, so the adapter
     * keeps the same reference throughout.
     */
    private ArrayList<BackgroundListModel> photos = new ArrayList<>();
    private PhotoAdapter pad;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_album);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with removeActivity in onDestroy.
        ActivityManager.addActivity(this);
        tv_title.setText("更换主页背景图");
        display = this.getWindowManager().getDefaultDisplay();
        // The adapter must exist before loadData runs, because backgroundList calls
        // notifyDataSetChanged on pad when the result comes back.
        pad = new PhotoAdapter();
        photosList.setAdapter(pad);
        loadData();
    }

    private void loadData() {
        getPresenter().backgroundList(loginInfo.getuId());
    }

    @Override
    protected IAlbumBGPresenter initPresenter() {
        return new AlbumBGPresenter();
    }

    @OnClick({R.id.img_back})
    public void onViewClick(View v)
    {
        switch (v.getId())
        {
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.removeActivity(this);
    }

    @Override
    public void backgroundList(ArrayList<BackgroundListModel> results) {
        // Clearing first means a null or empty result leaves an empty list instead of the previous
        // entries.
        photos.clear();
        if (results != null && results.size() > 0) {
            photos.addAll(results);
        }
        pad.notifyDataSetChanged();
    }

    @Override
    public void myEdit(String results) {
        // The reply text is not used. setUpdate and closed come from this class's supertypes.
        setUpdate(true);
        closed();
    }

    /**
     * Shows one row per entry in photos, and each row's id is its position.
     */
    class PhotoAdapter extends BaseAdapter {

        private LayoutInflater lif = LayoutInflater.from(AlbumBGActivity.this);

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object getItem(int i) {
            return photos.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View v, ViewGroup viewGroup) {
            ViewHolder holder;
            // A new row inflates its layout and stores a holder in its tag. A recycled row gets
            // its holder back from that tag.
            if (v == null) {
                v = lif.inflate(R.layout.item_photos, viewGroup, false);
                holder = new ViewHolder(v);
                holder.bg = v.findViewById(R.id.photo);
                holder.setFunc = v.findViewById(R.id.setFunc);
                // The button's text is saved from the layout before anything changes it, so a
                // recycled row can be put back to the unset label.
                holder.unsetText = holder.setFunc.getText();
                v.setTag(holder);
            } else {
                holder = (ViewHolder) v.getTag();
            }
            new PicassoImageHelper(mContext).displayImage(photos.get(i).getImg(), holder.bg);
            // Only a used value of "1" shows the set label. For example, a row recycled from a "1"
            // item to a "0" item gets unsetText back.
            if (photos.get(i).getUsed().equals("1")) {
                holder.setFunc.setText("  已设置  ");
            } else {
                holder.setFunc.setText(holder.unsetText);
            }
            // The listener is replaced on every bind, so a click uses the position i the view now
            // shows, not the one it was created for.
            holder.setFunc.setOnClickListener(view -> {
                saveUserInfo(photos.get(i));
            });
            return v;
        }

        class ViewHolder {
            ImageView bg;
            TextView setFunc;
            CharSequence unsetText;

            public ViewHolder(View v) {
            }
        }
    }

    /**
     * Builds the edit request from the user id, the item's image and the item's id, then hands it
     * to the presenter.
     */
    private void saveUserInfo(BackgroundListModel item) {
        UserInfoEditReq req = new UserInfoEditReq();
        req.setId(loginInfo.getuId());
        req.setBackground(item.getImg());
        req.setBackground_id(item.getId());
        getPresenter().myEdit(req);
    }
}
