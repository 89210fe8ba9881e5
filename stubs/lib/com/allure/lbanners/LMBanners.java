// Stand-in for LMBanners (com.allure.lbanners), which no registry serves.
package com.allure.lbanners;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.allure.lbanners.adapter.LBaseAdapter;
import com.allure.lbanners.transformer.TransitionEffect;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * A banner: one page per item, built by the {@link LBaseAdapter}, with dots for the current page.
 * With auto-play on it moves to the next page every {@link #setDurtion duration} ms while the
 * timer runs; with looping on it wraps from the last page to the first (and swiping wraps too).
 */
public class LMBanners<T> extends FrameLayout {

    public enum IndicaTorPosition {
        BOTTOM_MID
    }

    /** Virtual pages per real page when looping, so swiping either way wraps. */
    private static final int LOOP_FACTOR = 1000;

    private final ViewPager pager;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            int count = realCount();
            if (count > 1) {
                int next = pager.getCurrentItem() + 1;
                if (next >= pagerAdapter.getCount()) {
                    pager.setCurrentItem(startPosition(0), false);
                } else {
                    pager.setCurrentItem(next, true);
                }
            }
            handler.postDelayed(this, duration);
        }
    };

    private LBaseAdapter<T> adapter;
    private List<T> data;
    private boolean autoPlay;
    private boolean canLoop;
    private boolean vertical;
    private int duration = 3000;
    private int selectIndicatorRes;
    private int unSelectIndicatorRes;
    private boolean timerRunning;

    private final PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            int count = realCount();
            return loops() ? count * LOOP_FACTOR : count;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int real = position % realCount();
            View view = adapter.getView(LMBanners.this, getContext(), real, data.get(real));
            if (view == null) {
                view = new View(getContext());
            }
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    };

    public LMBanners(Context context) {
        this(context, null);
    }

    public LMBanners(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LMBanners(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = dp(8);
        addView(indicator, indicatorParams);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The timer waits while the user drags, and restarts from the page let go on.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    handler.removeCallbacks(tick);
                } else if (state == ViewPager.SCROLL_STATE_IDLE && timerRunning) {
                    handler.removeCallbacks(tick);
                    handler.postDelayed(tick, duration);
                }
            }
        });
    }

    public void setAdapter(LBaseAdapter<T> adapter, List<T> data) {
        this.adapter = adapter;
        // A copy, so later changes to the caller's list cannot change the page count under the pager.
        this.data = data == null ? null : new ArrayList<>(data);
        refresh();
        if (autoPlay) {
            startImageTimerTask();
        }
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (!autoPlay) {
            stopImageTimerTask();
        } else if (adapter != null) {
            startImageTimerTask();
        }
    }

    public void setCanLoop(boolean canLoop) {
        if (this.canLoop != canLoop) {
            this.canLoop = canLoop;
            refresh();
        }
    }

    /** Callers only ask for horizontal paging; the flag is kept. */
    public void setVertical(boolean vertical) {
        this.vertical = vertical;
    }

    /** Time in ms between two automatic page changes. */
    public void setDurtion(int duration) {
        this.duration = duration;
    }

    /** Time in ms one page change takes to scroll. */
    public void setScrollDurtion(final int scrollDuration) {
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
                    super.startScroll(startX, startY, dx, dy, scrollDuration);
                }

                @Override
                public void startScroll(int startX, int startY, int dx, int dy) {
                    super.startScroll(startX, startY, dx, dy, scrollDuration);
                }
            });
        } catch (ReflectiveOperationException e) {
            // The pager keeps its own scroll speed.
        }
    }

    public void setHoriZontalTransitionEffect(TransitionEffect effect) {
        if (effect == TransitionEffect.Alpha) {
            // Pages stay in place and cross-fade.
            pager.setPageTransformer(false, (page, position) -> {
                if (position <= -1f || position >= 1f) {
                    page.setAlpha(0f);
                    page.setTranslationX(0f);
                } else {
                    page.setAlpha(1f - Math.abs(position));
                    page.setTranslationX(-position * page.getWidth());
                }
            });
        } else {
            // Every effect other than Alpha gets the pager's plain slide in this stub, where the
            // real banner applies its own page transformer for each effect.
            pager.setPageTransformer(false, null);
        }
    }

    public void setIndicatorPosition(IndicaTorPosition position) {
        LayoutParams params = (LayoutParams) indicator.getLayoutParams();
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        indicator.setLayoutParams(params);
    }

    public void setSelectIndicatorRes(int res) {
        selectIndicatorRes = res;
        updateIndicator();
    }

    public void setUnSelectUnIndicatorRes(int res) {
        unSelectIndicatorRes = res;
        updateIndicator();
    }

    public void startImageTimerTask() {
        if (!autoPlay || adapter == null) {
            return;
        }
        timerRunning = true;
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, duration);
    }

    public void stopImageTimerTask() {
        timerRunning = false;
        handler.removeCallbacks(tick);
    }

    public void clearImageTimerTask() {
        stopImageTimerTask();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (timerRunning) {
            handler.removeCallbacks(tick);
            handler.postDelayed(tick, duration);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    private int realCount() {
        return adapter == null || data == null ? 0 : data.size();
    }

    private boolean loops() {
        return canLoop && realCount() > 1;
    }

    /** The pager position that shows real page {@code real}. */
    private int startPosition(int real) {
        return loops() ? realCount() * (LOOP_FACTOR / 2) + real : real;
    }

    private void refresh() {
        int count = realCount();
        int real = count == 0 ? 0 : pager.getCurrentItem() % count;
        if (pager.getAdapter() == null) {
            pager.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.notifyDataSetChanged();
        }
        if (count > 0) {
            pager.setCurrentItem(startPosition(real), false);
        }
        indicator.removeAllViews();
        if (count > 1) {
            for (int i = 0; i < count; i++) {
                ImageView dot = new ImageView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.leftMargin = dp(3);
                params.rightMargin = dp(3);
                indicator.addView(dot, params);
            }
        }
        updateIndicator();
    }

    private void updateIndicator() {
        int count = indicator.getChildCount();
        if (count == 0) {
            return;
        }
        int current = pager.getCurrentItem() % count;
        for (int i = 0; i < count; i++) {
            ((ImageView) indicator.getChildAt(i)).setImageDrawable(dot(i == current));
        }
    }

    private Drawable dot(boolean selected) {
        int res = selected ? selectIndicatorRes : unSelectIndicatorRes;
        if (res != 0) {
            return ContextCompat.getDrawable(getContext(), res);
        }
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(selected ? 0xFFFFFFFF : 0x88FFFFFF);
        shape.setSize(dp(6), dp(6));
        return shape;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
