// Stand-in for NumberProgressBar (com.daimajia.numberprogressbar): Maven Central's only artifact
// holds its sources without the resources they need, so it can't be built here.
package com.daimajia.numberprogressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** A horizontal progress bar, 0 to 100. */
public class NumberProgressBar extends ProgressBar {

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }
}
