/*
 * Debounces typing. Each text change cancels the pending query and schedules it again 500 ms
 * later, so only the last edit of a burst triggers doQuery. The runnable reads the text when it
 * runs, not when the edit happened. If no listener is set, the timer still runs but the query does
 * nothing.
 */
package com.torvolin.app.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * A search box that queries by itself: 500 ms after the last edit, OnEditChangeToQuery.doQuery
 * gets the text. The pending query is getDelayRun() on the view's handler, so a screen can cancel
 * it when it closes.
 */
public class AutoEndEditText2 extends ClearEditText {

    private static final long DELAY = 500;

    private OnEditChangeToQuery onEditChangeToQuery;
    private final Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            if (onEditChangeToQuery != null) {
                // Because the text is read at run time, typing "a" and then "ab" within 500 ms
                // results in a single query for "ab".
                onEditChangeToQuery.doQuery(getText() == null ? "" : getText().toString());
            }
        }
    };

    public AutoEndEditText2(Context context) {
        this(context, null);
    }

    public AutoEndEditText2(Context context, AttributeSet attrs) {
        // Passing editTextStyle gives the view the look of a standard EditText when it is inflated
        // without its own style.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public AutoEndEditText2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Removing the pending runnable first restarts the timer. Text set by code, such
                // as clearing the box, also passes through here and queries the new text.
                removeCallbacks(delayRun);
                postDelayed(delayRun, DELAY);
            }
        });
    }

    public void setOnEditChangeToQuery(OnEditChangeToQuery onEditChangeToQuery) {
        this.onEditChangeToQuery = onEditChangeToQuery;
    }

    public Runnable getDelayRun() {
        return delayRun;
    }

    public interface OnEditChangeToQuery {
        void doQuery(String key);
    }
}
