// Stand-in for XTabLayout (com.androidkun.xtablayout), which no registry serves.
package com.androidkun.xtablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A strip of tabs. The view tree is: child 0 a horizontal LinearLayout (the strip), whose child i
 * is the LinearLayout of tab i, holding an ImageView (child 0, hidden) and the title TextView
 * (child 1). The selected tab is drawn at full opacity with a line under it.
 */
public class XTabLayout extends HorizontalScrollView {

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public static final class Tab {
        private final XTabLayout parent;
        private final LinearLayout view;
        private final TextView textView;
        private int position = -1;

        private Tab(XTabLayout parent) {
            this.parent = parent;
            Context context = parent.getContext();
            view = new LinearLayout(context);
            view.setOrientation(LinearLayout.HORIZONTAL);
            view.setGravity(Gravity.CENTER);
            int pad = parent.dp(12);
            view.setPadding(pad, 0, pad, 0);
            ImageView icon = new ImageView(context);
            icon.setVisibility(View.GONE);
            view.addView(icon);
            textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);
            view.addView(textView);
            view.setOnClickListener(v -> select());
        }

        public Tab setText(CharSequence text) {
            textView.setText(text);
            return this;
        }

        public int getPosition() {
            return position;
        }

        public void select() {
            parent.selectTab(this);
        }
    }

    private final LinearLayout strip;
    private final List<Tab> tabs = new ArrayList<>();
    private final Paint indicatorPaint = new Paint();
    private Tab selectedTab;
    private OnTabSelectedListener listener;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageListener;

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attributes given in XML are not read here: only the theme's accent colour is looked up,
     * for the indicator. The library's XTabLayout reads its own styleable attributes, such as tab
     * mode, indicator colour and text colours.
     */
    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        setWillNotDraw(false);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        indicatorPaint.setColor(a.getColor(0, 0xFFFF4081));
        a.recycle();
    }

    public Tab newTab() {
        return new Tab(this);
    }

    public void addTab(Tab tab) {
        tab.position = tabs.size();
        tabs.add(tab);
        strip.addView(tab.view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        updateTabViews();
        if (selectedTab == null) {
            selectTab(tab);
        }
    }

    public int getTabCount() {
        return tabs.size();
    }

    public Tab getTabAt(int index) {
        return index < 0 || index >= tabs.size() ? null : tabs.get(index);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Rebuilds the tabs from the pager adapter's page titles and keeps the selected tab and the
     * current page in step both ways.
     */
    public void setupWithViewPager(ViewPager pager) {
        if (viewPager != null && pageListener != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        // The pager is linked only after the rebuild, so adding the first tab does not move it.
        viewPager = null;
        pageListener = null;
        removeAllTabs();
        if (pager == null) {
            return;
        }
        PagerAdapter adapter = pager.getAdapter();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                addTab(newTab().setText(adapter.getPageTitle(i)));
            }
        }
        viewPager = pager;
        // Only onPageSelected is handled, so the indicator jumps to the new tab once the page
        // settles. The library's XTabLayout also follows onPageScrolled, sliding the indicator
        // along with the swipe.
        pageListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Tab tab = getTabAt(position);
                if (tab != null && tab != selectedTab) {
                    tab.select();
                }
            }
        };
        pager.addOnPageChangeListener(pageListener);
        Tab current = getTabAt(pager.getCurrentItem());
        if (current != null) {
            current.select();
        }
    }

    private void removeAllTabs() {
        strip.removeAllViews();
        tabs.clear();
        selectedTab = null;
    }

    void selectTab(Tab tab) {
        if (tab.position < 0 || tabs.get(tab.position) != tab) {
            return;
        }
        if (tab == selectedTab) {
            if (listener != null) {
                listener.onTabReselected(tab);
            }
            return;
        }
        Tab old = selectedTab;
        selectedTab = tab;
        updateTabViews();
        if (viewPager != null && viewPager.getAdapter() != null && viewPager.getCurrentItem() != tab.position
                && tab.position < viewPager.getAdapter().getCount()) {
            viewPager.setCurrentItem(tab.position);
        }
        if (listener != null) {
            if (old != null) {
                listener.onTabUnselected(old);
            }
            listener.onTabSelected(tab);
        }
        final View view = tab.view;
        post(() -> smoothScrollTo(Math.max(0, view.getLeft() - (getWidth() - view.getWidth()) / 2), 0));
    }

    private void updateTabViews() {
        for (Tab t : tabs) {
            boolean selected = t == selectedTab;
            t.view.setSelected(selected);
            // Unselected titles are faded to 60% opacity. The library's XTabLayout instead
            // switches each title between its normal and selected text colours.
            t.textView.setAlpha(selected ? 1f : 0.6f);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (selectedTab != null && selectedTab.view.getWidth() > 0) {
            View view = selectedTab.view;
            int left = strip.getLeft() + view.getLeft() + view.getPaddingLeft();
            int right = strip.getLeft() + view.getRight() - view.getPaddingRight();
            int bottom = getHeight() - getPaddingBottom();
            canvas.drawRect(left, bottom - dp(2), right, bottom, indicatorPaint);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
