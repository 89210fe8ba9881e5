/*
 * Lets the user choose a font, a background image and a time range over a video's frame strip, and
 * reports each choice through CallbackManager. initView rebuilds the strip bitmap from the
 * arguments, sizes a RangeSeekBar to it, binds two horizontal lists to shared path lists, and
 * starts a background scan whose results reach those lists through the handler. The scroll offset
 * and the seek bar thumbs are stored in fields as they change. On confirm they are turned into
 * start and end times with px_second.
 */
package com.torvolin.app.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvolin.app.BaseFragment;
import com.torvolin.app.R;
import com.torvolin.app.adapter.TtfBgRecyclerAdapter;
import com.torvolin.app.adapter.TtfRecyclerAdapter;
import com.torvolin.app.callback.OnTtfBgItemClickCallback;
import com.torvolin.app.callback.OnTtfItemClickCallback;
import com.torvolin.app.callback.ScrollViewListener;
import com.torvolin.app.manager.CallbackManager;
import com.torvolin.app.utils.BitmapUtils;
import com.torvolin.app.utils.Constant;
import com.torvolin.app.utils.DisplayMetricsUtils;
import com.torvolin.app.utils.FileUtils;
import com.torvolin.app.view.BottomEditTextWindow;
import com.torvolin.app.widget.EditVideoImageBar;
import com.torvolin.app.widget.ObservableScrollView;
import com.torvolin.app.widget.RangeSeekBar;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：文字选择
 */
public class TtfFragment extends BaseFragment implements OnTtfItemClickCallback
        , OnTtfBgItemClickCallback, ScrollViewListener, RangeSeekBar.OnRangeSeekBarChangeListener {


    @ViewInject(R.id.id_topBar)
    RelativeLayout topBar;
    @ViewInject(R.id.id_text_lib_ttf)
    RecyclerView ttfRecyclerView;
    @ViewInject(R.id.id_text_lib_bg)
    RecyclerView ttfBgRecyclerView;
    @ViewInject(R.id.id_text_lib_iv_show)
    EditVideoImageBar editVideoImageBar;
    @ViewInject(R.id.id_text_lib_iv_seek_ll)
    LinearLayout imgSeekLayout;
    @ViewInject(R.id.id_text_lib_OBScroll)
    ObservableScrollView observableScrollView;

    @ViewInject(R.id.id_text_lib_img_rl)
    RelativeLayout relativeLayout;

    @ViewInject(R.id.id_down)
    ImageView imageView;

    private BottomEditTextWindow bottomEditTextWindow;
    private TtfRecyclerAdapter ttfRecyclerAdapter;
    private TtfBgRecyclerAdapter ttfBgRecyclerAdapter;
    /**
     * Both adapters are given these same list objects, so the handler fills them in place rather
     * than replacing them.
     */
    private List<String> ttfPaths = new ArrayList<>();
    private List<String> ttfBgPaths = new ArrayList<>();

    private int screenWidth;
    private String duration;
    /**
     * Duration units per pixel of the strip bitmap, set in initVideoBitmap and used to turn pixel
     * offsets into times.
     */
    private float px_second;
    /**
     * Thumb positions in pixels, updated by the seek bar listener and first set as the bar's range
     * in initVideoBitmap.
     */
    private long minValue;
    private long maxValue;
    private RangeSeekBar rangeSeekBar;
    private boolean isCollaps=false;
    /**
     * Height reported when expanding; it stays 0 until the first tap on the down button measures
     * it.
     */
    private int talHeight=0;
    private int startTime;
    private int endTime;


    /**
     * Scans the font and background folders off the main thread and then posts message 0 with
     * what it found; the handler puts that into the shared path lists and tells the adapters.
     */
    private class TtfAssetThread extends Thread {
        @Override
        public void run() {
            List<String> ttfs = FileUtils.getFileListPaths(Constant.getTtfCachePath(), "ttf");

            List<String> ttfBgs = FileUtils.getFileListPaths(Constant.getTtfBGCahePath(), "png");

            handler.obtainMessage(0, new Object[] {ttfs, ttfBgs}).sendToTarget();
            super.run();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_text_lib;
    }

    @Override
    public void initView() {
        screenWidth = DisplayMetricsUtils.getScreenWidth(getActivity());
        Bundle bundle = getArguments();
        if (bundle != null) {
            byte[] bitmapArray = bundle.getByteArray("bitmap");
            duration = bundle.getString("duration");
            int width = bundle.getInt("width");
            int height = bundle.getInt("height");
            // The bytes, width and height are handed together to BitmapUtils to rebuild the strip;
            // Integer.valueOf throws NumberFormatException if the duration string is not a plain
            // integer.
            ByteBuffer byteBuff = ByteBuffer.wrap(bitmapArray);
            byteBuff.rewind();
            initVideoBitmap(BitmapUtils.getBitmap(width, height, byteBuff), Integer.valueOf(duration));
        }

        LinearLayoutManager ttfLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        ttfRecyclerAdapter = new TtfRecyclerAdapter(ttfPaths, getActivity());
        ttfRecyclerAdapter.setOnTtfItemClickCallback(this);
        ttfRecyclerView.setLayoutManager(ttfLayoutManager);
        ttfRecyclerView.setAdapter(ttfRecyclerAdapter);

        ttfBgRecyclerAdapter = new TtfBgRecyclerAdapter(getActivity(), ttfBgPaths);
        ttfBgRecyclerAdapter.setOnTtfBgItemClickCallback(this);
        LinearLayoutManager ttfBgLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        ttfBgRecyclerView.setLayoutManager(ttfBgLayoutManager);
        ttfBgRecyclerView.setAdapter(ttfBgRecyclerAdapter);

        // Started only after both adapters exist, because the handler calls notifyDataSetChanged
        // on them when the scan ends.
        new TtfAssetThread().start();
        observableScrollView.setScrollViewListener(this);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment, so the
     * list changes and the adapter refresh after the scan run there.
     */
    Handler handler = new Handler() {
        @Override
        @SuppressWarnings("unchecked")
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Object[] found = (Object[]) msg.obj;
                    // Clearing before addAll replaces old entries instead of appending duplicates
                    // if a scan result arrives twice.
                    ttfPaths.clear();
                    ttfPaths.addAll((List<String>) found[0]);
                    ttfBgPaths.clear();
                    ttfBgPaths.addAll((List<String>) found[1]);
                    ttfRecyclerAdapter.notifyDataSetChanged();
                    ttfBgRecyclerAdapter.notifyDataSetChanged();
                    break;
            }
            super.dispatchMessage(msg);
        }
    };


    @OnClick({R.id.id_cancle, R.id.id_confirm, R.id.id_down})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_cancle:
                isCollaps = false;
                // The second argument is an action code: 0 for cancel, 1 for the collapse toggle,
                // 2 for confirm.
                CallbackManager.sendCustomerTopBarActionCallback(0, 0,false);
                break;
            case R.id.id_confirm:
                isCollaps=false;
               // Scroll offset plus thumb position gives an absolute pixel in the strip, scaled to
               // time; for example offset 100, minValue 50 and px_second 10 give (100 + 50) * 10 =
               // 1500.
               startTime = Float.valueOf((mTxtCurrentPosition + Long.valueOf(minValue).floatValue()) * px_second).intValue();
               endTime=  Float.valueOf((mTxtCurrentPosition + Long.valueOf(maxValue).floatValue()) * px_second).intValue();
                CallbackManager.sendOnVideoPositionSelectCallback(0, startTime, endTime);
                CallbackManager.sendCustomerTopBarActionCallback(0, 2,isCollaps);
                break;
            case R.id.id_down:
                isCollaps=!isCollaps;
                // The arrow points at -90 degrees while collapsed and at 90 while expanded.
                imageView.setRotation(isCollaps?-90:90);
                // On the first tap isCollaps turns true, so only the top bar height is sent;
                // talHeight is measured afterwards and used on later expands.
                CallbackManager.sendCustomerTopBarActionCallback(isCollaps?topBar.getHeight():talHeight, 1, isCollaps);
                // Summed once from the laid-out views plus 40dp of spacing, then cached for every
                // later toggle.
                if (talHeight<1){
                    talHeight=topBar.getHeight()+relativeLayout.getHeight()+ttfBgRecyclerView.getHeight()+ttfRecyclerView.getHeight()+DisplayMetricsUtils.dipTopx(getActivity(),40);
                }
                ttfBgRecyclerAdapter.notifyDataSetChanged();
                ttfRecyclerAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onTtfItemClickCallback(int position) {
        // The position comes from the adapter, which shows this same list, so it indexes the path
        // that was tapped.
        CallbackManager.sendOnTtfSelectCallback(ttfPaths.get(position));
    }

    @Override
    public void onTtfBgItemClickCallback(int position) {
        CallbackManager.sendOnTtfBgSelectCallback(ttfBgPaths.get(position));
    }


    private void initVideoBitmap(Bitmap bmp, int duration) {
        editVideoImageBar.setImageBitmap(bmp);

        ViewGroup.LayoutParams para = editVideoImageBar.getLayoutParams();
        para.height = bmp.getHeight();
        editVideoImageBar.setLayoutParams(para);
        // For example a duration of 30000 over a 600-pixel-wide bitmap gives 50 per pixel.
        px_second = Float.valueOf(duration) / Float.valueOf(bmp.getWidth());
        rangeSeekBar = null;

        // A bitmap narrower than the screen uses its own width as the range; otherwise the range
        // is the screen width minus 20dp of margin.
        maxValue = bmp.getWidth() < screenWidth ? bmp.getWidth() : screenWidth - DisplayMetricsUtils.dipTopx(getActivity(), 20);
        Log.i("VIDEOEDIT", " maxValue is " + maxValue + " bitmap width is " + bmp.getWidth() + " screenWidth ");
        rangeSeekBar = new RangeSeekBar(getActivity(), 0l, maxValue);
        rangeSeekBar.setSelectedMinValue(0l);
        rangeSeekBar.setSelectedMaxValue(screenWidth - DisplayMetricsUtils.dipTopx(getActivity(), 20));
        rangeSeekBar.setMin_cut_time(0);
        rangeSeekBar.setNotifyWhileDragging(true);
        rangeSeekBar.setOnRangeSeekBarChangeListener(this);

        // Clearing first keeps a single seek bar in the layout if this runs more than once.
        imgSeekLayout.removeAllViews();
        imgSeekLayout.addView(rangeSeekBar);
    }

    /**
     * Horizontal scroll offset in pixels of the strip, added to both thumb values on confirm.
     */
    private int mTxtCurrentPosition = 0;

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY, boolean isHand) {
        // An offset of 0 is stored too, so scrolling back to the start counts from the start.
        if (scrollX >= 0) {
            mTxtCurrentPosition = scrollX;
        }

    }

    @Override
    public void onRangeSeekBarValuesChanged(RangeSeekBar bar, long minValue, long maxValue, int action, boolean isMin,
                                            RangeSeekBar.Thumb pressedThumb) {
        // Only stored here; the values take effect when confirm is pressed.
        this.minValue = minValue;
        this.maxValue = maxValue;
    }
}
