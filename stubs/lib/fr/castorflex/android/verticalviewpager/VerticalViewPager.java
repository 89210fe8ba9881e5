// Stand-in for castorflex VerticalViewPager (fr.castorflex.android.verticalviewpager); its only release is built on android.support, so this one is on androidx.
package fr.castorflex.android.verticalviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that pages up and down: each page is moved from the horizontal strip into a
 * vertical one, and touches are handed to the pager with x and y swapped.
 */
public class VerticalViewPager extends ViewPager {

    private final VerticalTransformer transformer = new VerticalTransformer();

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, transformer);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    private static final class VerticalTransformer implements PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            page.setTranslationX(page.getWidth() * -position);
            page.setTranslationY(page.getHeight() * position);
        }
    }

    /** Swaps the event's x and y, scaled to the other axis; doing it twice restores the event. */
    private void swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        ev.setLocation((ev.getY() / height) * width, (ev.getX() / width) * height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Pages laid out since the last scroll are moved into the vertical strip too.
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            transformer.transformPage(child, (child.getLeft() - getScrollX() - getPaddingLeft()) / (float) width);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        swapXY(ev);
        boolean intercepted = super.onInterceptTouchEvent(ev);
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        swapXY(ev);
        boolean handled = super.onTouchEvent(ev);
        swapXY(ev);
        return handled;
    }
}
