/*
 * Wraps a ViewFlipper that holds one single-line TextView per string and shows them in turn every
 * INTERVAL milliseconds with a slide-up and fade animation pair. setDatas rebuilds the children
 * and starts the timer only for two or more strings; stopViewAnimator halts the timer but leaves
 * the current line in place.
 */
package com.torvolin.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * One line of text that scrolls up through a list of strings (the music name under a video),
 * one every 3 seconds. stopViewAnimator stops on the string shown.
 */
public class TextBannerView extends FrameLayout {

    /**
     * Milliseconds between flips; each flip's animation takes 300 of them.
     */
    private static final int INTERVAL = 3000;
    private final ViewFlipper flipper;

    public TextBannerView(Context context) {
        this(context, null);
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        flipper = new ViewFlipper(context);
        flipper.setFlipInterval(INTERVAL);
        // The incoming line starts one own height below and fades in while the outgoing one rises
        // one height and fades out, so together the text scrolls up.
        flipper.setInAnimation(slide(1f, 0f, 0f, 1f));
        flipper.setOutAnimation(slide(0f, -1f, 1f, 0f));
        addView(flipper, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static Animation slide(float fromY, float toY, float fromAlpha, float toAlpha) {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY));
        set.addAnimation(new AlphaAnimation(fromAlpha, toAlpha));
        set.setDuration(300);
        return set;
    }

    /**
     * Replaces the strings. With more than one the banner starts scrolling.
     */
    public void setDatas(List<String> datas) {
        // The timer is stopped before the children are removed; a null or empty list leaves the
        // banner blank and still.
        flipper.stopFlipping();
        flipper.removeAllViews();
        if (datas == null) {
            return;
        }
        for (String text : datas) {
            TextView tv = new TextView(getContext());
            tv.setText(text);
            tv.setSingleLine(true);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setTextColor(Color.WHITE);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            flipper.addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        // A single string is shown without starting the timer, so it stays put.
        if (datas.size() > 1) {
            flipper.startFlipping();
        }
    }

    public void stopViewAnimator() {
        flipper.stopFlipping();
    }
}
