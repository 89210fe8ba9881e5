/*
 * Shows a list of images from logoUrls, one row per URL, with each row loading its picture through
 * ImageLoader. initView fills the list with one fixed URL. The close button hides the videoLogo
 * panel. The title is set to an empty string.
 */
package com.torvolin.app.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.torvolin.app.BaseActivity;
import com.torvolin.app.R;
import com.torvolin.app.manager.ActivityManager;
import com.torvolin.app.utils.ImageLoader;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;

public class SameVideoActivity extends BaseActivity {
    @ViewInject(R.id.toolbar)
    Toolbar toolbar;
    @ViewInject(R.id.title)
    TextView titleTv;
    @ViewInject(R.id.lv)
    ListView lv;
    @ViewInject(R.id.id_about_version)
    TextView versionTv;
    @ViewInject(R.id.videoLogo)
    RelativeLayout videoLogo;

    private ArrayList<String> logoUrls;

    @Override
    public void initTitle() {
        titleTv.setText("");
    }

    @Override
    public void initView() {
        ActivityManager.addActivity(this);
        // The list must exist before the adapter is set, because getCount reads it. getCount reads
        // logoUrls directly, so the URL added after setAdapter shows up when the list next asks
        // the adapter for rows.
        logoUrls = new ArrayList<>();
        SvAdapter adapter = new SvAdapter();
        lv.setAdapter(adapter);
        logoUrls.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1586789757739&di=c864afa397c46ca6c4d88a957fdddddc&imgtype=0&src=http%3A%2F%2Fwx4.sinaimg.cn%2Forj360%2Fa66d0169ly1gcc49d6802j20m839hhdr.jpg");
    }

    @Override
    public Toolbar getToolBar() {
        return toolbar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_same_video;
    }

    @OnClick(value = {R.id.xclose, R.id.right})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.xclose:
                // GONE also removes the panel from layout, so the space it took is given back to
                // the rest of the screen.
                videoLogo.setVisibility(View.GONE);
                break;
        }
    }

    class SvAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public SvAdapter() {
            inflater = LayoutInflater.from(SameVideoActivity.this);
        }

        @Override
        public int getCount() {
            return logoUrls.size();
        }

        @Override
        public Object getItem(int position) {
            return logoUrls.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as its id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                // The row is inflated with no parent and not attached. Its holder is cached with
                // setTag, so recycled rows skip the view lookup.
                convertView = inflater.inflate(R.layout.item_image, null, false);
                viewHolder = new ViewHolder(convertView);
                viewHolder.logo = convertView.findViewById(R.id.id_item_image_img);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // The image is requested on every getView call, recycled views included, so a reused
            // row gets the URL for its new position.
            ImageLoader.loadImage(SameVideoActivity.this, logoUrls.get(position), viewHolder.logo);
            return convertView;
        }

        class ViewHolder {
            ImageView logo;

            /**
             * The constructor ignores the view it is given. The caller assigns logo right after
             * creating the holder.
             */
            public ViewHolder(View convertView) {
            }
        }
    }
}
