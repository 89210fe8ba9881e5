// Stand-in for YCPagerLib (com.yc.pagerlib) VerticalViewPager, which no registry serves. It pages
// like the castorflex stand-in, so it is that one under this library's name.
package com.yc.pagerlib.pager;

import android.content.Context;
import android.util.AttributeSet;

public class VerticalViewPager extends fr.castorflex.android.verticalviewpager.VerticalViewPager {

    public VerticalViewPager(Context context) {
        super(context);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
