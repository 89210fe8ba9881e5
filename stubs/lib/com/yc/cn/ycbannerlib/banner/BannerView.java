// Stand-in for YCBanner (com.yc.cn.ycbannerlib) BannerView, which no registry serves.
package com.yc.cn.ycbannerlib.banner;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.yc.cn.ycbannerlib.banner.hintview.HintView;

import java.lang.reflect.Field;

/**
 * A banner: a ViewPager of the adapter's pages with a page indicator along the bottom. With a
 * play delay set it moves to the next page every delay ms, wrapping from the last to the first,
 * and waits while the user drags.
 */
public class BannerView extends RelativeLayout {

    private final ViewPager pager;
    private final FrameLayout hintBox;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = pager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                int next = pager.getCurrentItem() + 1;
                pager.setCurrentItem(next >= adapter.getCount() ? 0 : next, next < adapter.getCount());
            }
            handler.postDelayed(this, delay);
        }
    };
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            initHint();
        }
    };

    private HintView hintView;
    private int hintGravity = 1;
    private int delay;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        hintBox = new FrameLayout(context);
        LayoutParams hintParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        hintParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(hintBox, hintParams);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (hintView != null) {
                    hintView.setCurrent(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    handler.removeCallbacks(tick);
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    restartTimer();
                }
            }
        });
    }

    /** Time in ms one page change takes to scroll. */
    public void setAnimationDuration(final int duration) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            final Interpolator interpolator = t -> {
                t -= 1.0f;
                return t * t * t * t * t + 1.0f;
            };
            field.set(pager, new Scroller(getContext(), interpolator) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }

                @Override
                public void startScroll(int startX, int startY, int dx, int dy) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            });
        } catch (ReflectiveOperationException e) {
            // The pager keeps its own scroll speed.
        }
    }

    /** 0 left, 1 centre, 2 right. */
    public void setHintGravity(int gravity) {
        hintGravity = gravity;
        initHint();
    }

    public void setHintPadding(int left, int top, int right, int bottom) {
        hintBox.setPadding(left, top, right, bottom);
    }

    /** Time in ms between two automatic page changes; 0 or less stops auto-play. */
    public void setPlayDelay(int delay) {
        this.delay = delay;
        restartTimer();
    }

    public void setHintView(HintView hintView) {
        this.hintView = hintView;
        hintBox.removeAllViews();
        if (hintView instanceof View) {
            hintBox.addView((View) hintView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
        initHint();
    }

    public void setAdapter(PagerAdapter adapter) {
        PagerAdapter old = pager.getAdapter();
        if (old != null) {
            old.unregisterDataSetObserver(observer);
        }
        pager.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        initHint();
        restartTimer();
    }

    private void initHint() {
        PagerAdapter adapter = pager.getAdapter();
        if (hintView != null) {
            hintView.initView(adapter == null ? 0 : adapter.getCount(), hintGravity);
            hintView.setCurrent(pager.getCurrentItem());
        }
    }

    private void restartTimer() {
        handler.removeCallbacks(tick);
        if (delay > 0 && pager.getAdapter() != null && isAttachedToWindow()) {
            handler.postDelayed(tick, delay);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartTimer();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
