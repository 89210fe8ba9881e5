/*
 * Lets the user pick a sticker image and a time range of the video for it. initView turns the
 * argument bytes into a frame-strip bitmap and lays a RangeSeekBar over it, with handle values in
 * pixels. A background thread lists the cached png files into the horizontal sticker list and
 * posts to the handler so the list redraws. The scroll offset and the handle values are kept in
 * fields. On confirm they are combined with px_second into a start and end time, which are sent
 * through CallbackManager along with a top-bar action.
 */
package com.torvolin.app.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvolin.app.BaseFragment;
import com.torvolin.app.R;
import com.torvolin.app.adapter.ChartletRecyclerAdapter;
import com.torvolin.app.callback.OnChartletItemClickCallback;
import com.torvolin.app.callback.ScrollViewListener;
import com.torvolin.app.manager.CallbackManager;
import com.torvolin.app.utils.BitmapUtils;
import com.torvolin.app.utils.Constant;
import com.torvolin.app.utils.DisplayMetricsUtils;
import com.torvolin.app.utils.FileUtils;
import com.torvolin.app.widget.EditVideoImageBar;
import com.torvolin.app.widget.ObservableScrollView;
import com.torvolin.app.widget.RangeSeekBar;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * 贴图模块
 */
public class ChartletFragment extends BaseFragment implements OnChartletItemClickCallback,
        ScrollViewListener, RangeSeekBar.OnRangeSeekBarChangeListener {
    @ViewInject(R.id.id_chartlet_img_rl)
    RelativeLayout relativeLayout;
    //贴图进度条初始化进度
    private int mTxtCurrentPosition = 0;
    //顶部视频截图
    @ViewInject(R.id.id_chartlet_iv_show)
    EditVideoImageBar editVideoImageBar;
    //顶部视频滚动图片
    @ViewInject(R.id.id_chartlet_iv_seek_ll)
    LinearLayout imgSeekLayout;
    @ViewInject(R.id.id_chartlet_scrollview)
    ObservableScrollView observableScrollView;
    private ChartletRecyclerAdapter chartletRecyclerAdapter;
    @ViewInject(R.id.id_chartlet_chartlet)
    RecyclerView chartletRecyclerView;
    //贴图图片路径本地存放
    private List<String> chartletModels = new ArrayList<>();
    /**
     * Full expanded panel height in pixels. It stays 0 until the first down-arrow click measures
     * it, and is reused on every later expand.
     */
    private int talHeight = 0;

    @ViewInject(R.id.id_down)
    ImageView imageView;
    @ViewInject(R.id.id_topBar)
    RelativeLayout topBar;
    /**
     * True while the panel is collapsed. The down arrow toggles it, and confirm and cancel reset
     * it to false.
     */
    private boolean isCollaps = false;

    //拖动底部的seekbar左右滑动变量
    private long maxValue;
    /**
     * The two handle positions last reported by onRangeSeekBarValuesChanged, in pixels of the
     * frame strip. initVideoBitmap sets the first maxValue.
     */
    private long minValue;
    //根据视频时长和截图宽度计算每像素对应的时长
    private float px_second;
    //屏幕宽度
    private int screenWidth;
    private RangeSeekBar rangeSeekBar;
    private String chartPath;
    private String duration;
    private int startTime;
    private int endTime;


    @Override
    public int getLayoutId() {
        return R.layout.layout_chartlet;
    }


    @Override
    public void initView() {
        screenWidth = DisplayMetricsUtils.getScreenWidth(getActivity());
        Bundle bundle = getArguments();
        if (bundle != null) {
            byte[] buf = bundle.getByteArray("bitmap");
            duration = bundle.getString("duration");
            int width = bundle.getInt("width");
            int height = bundle.getInt("height");
            // The buffer is passed with the width and height to BitmapUtils.getBitmap, which reads
            // it from position 0.
            ByteBuffer buffer = ByteBuffer.wrap(buf);
            buffer.rewind();
            Bitmap bitmap = BitmapUtils.getBitmap(width, height, buffer);
            // duration must be a decimal integer string, because Integer.valueOf throws on
            // anything else. Its value is the total time spread across the bitmap's width.
            initVideoBitmap(bitmap, Integer.valueOf(duration));
        }
        // Runs even when there are no arguments, so the sticker list loads whether or not a strip
        // was passed.
        initChartlet();
    }

    /**
     * 加载贴图
     */
    private void initChartlet() {
        chartletRecyclerAdapter = new ChartletRecyclerAdapter(getActivity(), chartletModels);
        chartletRecyclerAdapter.setOnChartletItemClickCallback(this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        chartletRecyclerView.setLayoutManager(manager);
        chartletRecyclerView.setAdapter(chartletRecyclerAdapter);
        // The path list is filled on this thread, and the adapter is told to redraw only when the
        // thread posts its message.
        new ChartletThread().start();

        observableScrollView.setScrollViewListener(this);
    }

    /**
     * 读取本地贴图路径的线程
     */
    private class ChartletThread extends Thread {
        @Override
        public void run() {
            // Clearing first makes a rerun replace the paths instead of appending duplicates.
            chartletModels.clear();
            chartletModels.addAll(FileUtils.getFileListPaths(Constant.getIconCachePath(), "png"));
            handler.sendEmptyMessage(1);
            super.run();
        }
    }

    /**
     * 贴图item点击事件
     *
     * @param position
     */
    @Override
    public void OnChartletItemClick(int position) {
        // position indexes chartletModels, the same list the adapter displays, so the tapped png's
        // path is what gets sent.
        CallbackManager.sendOnChartletSelectCallback(chartletModels.get(position));
    }

    Handler handler = new Handler() {

        @Override
        public void dispatchMessage(Message msg) {
            // Every message refreshes the sticker list, whatever its what value.
            chartletRecyclerAdapter.notifyDataSetChanged();
            super.dispatchMessage(msg);
        }
    };

    /**
     * 监听ScrollView的滚动，记录水平滚动位置
     *
     * @param observableScrollView
     * @param x
     * @param y
     * @param oldx
     * @param oldy
     * @param b
     */
    @Override
    public void onScrollChanged(ObservableScrollView observableScrollView, int x, int y, int oldx, int oldy, boolean b) {
        // An offset of 0 is stored too, so after scrolling back to the start the times count from
        // the start.
        if (x >= 0) {
            mTxtCurrentPosition = x;
        }
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.id_cancle, R.id.id_confirm, R.id.id_down})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_confirm:
                isCollaps=false;
                // Handle positions are relative to the visible part of the strip, so the scroll
                // offset is added before scaling by px_second. Example: px_second 20, minValue
                // 100, maxValue 600 and a scroll of 200 give start (100+200)*20 = 6000 and end
                // (600+200)*20 = 16000.
                startTime = (int) (((float) minValue + mTxtCurrentPosition) * px_second);
                endTime = (int) (((float) maxValue + mTxtCurrentPosition) * px_second);
                CallbackManager.sendOnChartletVideoPositionCallback(startTime, endTime);
                // The second argument is the action: 2 on confirm, 0 on cancel, 1 on the collapse
                // toggle. The first argument is a height.
                CallbackManager.sendCustomerTopBarActionCallback(0, 2,isCollaps);
                break;
            case R.id.id_cancle:
                isCollaps=false;
                CallbackManager.sendCustomerTopBarActionCallback(0, 0,false);
                break;
            case R.id.id_down:
                isCollaps=!isCollaps;
                imageView.setRotation(isCollaps?-90:90);
                // Collapsing reports only the top bar's height, and expanding reports the stored
                // full height.
                CallbackManager.sendCustomerTopBarActionCallback(isCollaps?topBar.getHeight():talHeight, 1,isCollaps);
                // Measured once, after the first toggle's callback has been sent, from the views'
                // laid-out heights plus 40dp. Every later expand sends this stored value.
                if (talHeight < 1) {
                    talHeight = topBar.getHeight() + relativeLayout.getHeight() + chartletRecyclerView.getHeight() + DisplayMetricsUtils.dipTopx(getActivity(), 40.0f);
                }
                chartletRecyclerAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * 显示视频截图并初始化范围选择条
     *
     * @param bitmap
     * @param time
     */
    private void initVideoBitmap(Bitmap bitmap, int time) {
        editVideoImageBar.setImageBitmap(bitmap);
        ViewGroup.LayoutParams layoutParams = editVideoImageBar.getLayoutParams();
        layoutParams.height = bitmap.getHeight();
        editVideoImageBar.setLayoutParams(layoutParams);
        // Time per pixel of the strip. For example, a duration of 30000 over a 1500 px wide bitmap
        // gives 20 per pixel.
        this.px_second = (float) time / bitmap.getWidth();
        // The bar's range is the bitmap width when the bitmap is narrower than the screen,
        // otherwise the screen width less 20dp.
        maxValue = bitmap.getWidth() < screenWidth ? bitmap.getWidth() : screenWidth - DisplayMetricsUtils.dipTopx(getActivity(), 20.0f);
        rangeSeekBar = null;
        rangeSeekBar = new RangeSeekBar(getActivity(), 0L, maxValue);
        rangeSeekBar.setSelectedMinValue(0L);
        rangeSeekBar.setSelectedMaxValue(screenWidth - DisplayMetricsUtils.dipTopx(getActivity(), 20.0F));
        rangeSeekBar.setMin_cut_time(0L);
        rangeSeekBar.setNotifyWhileDragging(true);
        rangeSeekBar.setOnRangeSeekBarChangeListener(this);
        // Removing the old views first leaves exactly one range bar even if this runs again.
        imgSeekLayout.removeAllViews();
        imgSeekLayout.addView(rangeSeekBar);

    }

    /**
     * 进行左右滑动取值，以便于截取
     * @param bar  rangeSeebar
     * @param minValue  min  value
     * @param maxValue max value
     * @param type  Action down action moving select
     * @param isMin min icon
     * @param pressedThumb
     */
    @Override
    public void onRangeSeekBarValuesChanged(RangeSeekBar bar, long minValue, long maxValue, int type, boolean isMin, RangeSeekBar.Thumb pressedThumb) {
        // The values are only stored here and are read when confirm is clicked; type, isMin and
        // pressedThumb are ignored.
        this.minValue = minValue;
        this.maxValue = maxValue;
    }
}
