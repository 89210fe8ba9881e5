/*
 * Builds a bottom popup in code: a title above a three-column RecyclerView of the fixed amounts in
 * AMOUNTS. A tap in SuportListAdapter comes back through OnSuportItemClickListener. That listener
 * closes the popup and forwards the amount string to the callback set by setOnSuportChoceCallback.
 */
package com.torvolin.app.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvolin.app.R;
import com.torvolin.app.adapter.SuportListAdapter;
import com.torvolin.app.callback.OnSuportChoceCallback;
import com.torvolin.app.callback.OnSuportItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Bottom popup for rewarding a video's author: a grid of amounts (beans). Picking one closes the
 * popup and hands the amount, as text, to the OnSuportChoceCallback, which asks for confirmation.
 */
public class VideoSuportWindow extends PopupWindow {

    /**
     * Six amounts in a three-column grid fill two rows, and the strings reach the callback
     * unchanged.
     */
    private static final List<String> AMOUNTS = Arrays.asList("1", "5", "10", "20", "50", "100");

    private OnSuportChoceCallback onSuportChoceCallback;

    public VideoSuportWindow(Context context) {
        super(context);
        // Converts 12 dp to pixels, e.g. 36 px at density 3; the cast drops any fraction.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);

        TextView title = new TextView(context);
        title.setText("打赏作者");
        title.setTextColor(Color.parseColor("#222222"));
        title.setTextSize(16);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 0, 0, pad);
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // The adapter gets its own ArrayList copy, so the shared constant list itself is never
        // handed out.
        SuportListAdapter adapter = new SuportListAdapter(context, new ArrayList<>(AMOUNTS));
        adapter.setOnSuportItemClickListener(new OnSuportItemClickListener() {
            @Override
            public void onSuportItemClick(String data, int pos) {
                // Dismissing first lets the follow-up confirmation appear without the popup over
                // it; with no callback set, a tap only closes the popup.
                dismiss();
                if (onSuportChoceCallback != null) {
                    onSuportChoceCallback.onSuportCallback(data);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        root.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable together with outside-touchable lets a tap outside close the
        // popup, and focusable lets the back key close it.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setAnimationStyle(R.style.PopupAnimation);
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setOnSuportChoceCallback(OnSuportChoceCallback onSuportChoceCallback) {
        this.onSuportChoceCallback = onSuportChoceCallback;
    }
}
