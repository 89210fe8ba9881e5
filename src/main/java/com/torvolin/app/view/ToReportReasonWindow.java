/*
 * A bottom popup listing fixed report reasons in a vertical RecyclerView backed by
 * ReportReasonAdapter. The constructor builds the view in init() before installing it as content.
 * Tapping a reason hands the text and a 1-based index to the registered OnReasonSelectCallback and
 * closes the window. The cancel label only closes it.
 */
package com.torvolin.app.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvolin.app.R;
import com.torvolin.app.adapter.ReportReasonAdapter;
import com.torvolin.app.callback.OnReasonSelectCallback;
import com.torvolin.app.callback.OnSuportItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ToReportReasonWindow extends PopupWindow implements View.OnClickListener, OnSuportItemClickListener {

    private View groupView;

    private TextView cancleTv;

    private RecyclerView recyclerView;

    private ReportReasonAdapter adapter;

    private List<String> items = new ArrayList<>();

    /**
     * The order of this array sets both the list order and the numbers passed to the callback, so
     * reordering it changes which number each reason reports.
     */
    private String[] array=new String[]{"色情","暴恐","政治","反动","贪腐"};

    private Context context;

    private OnReasonSelectCallback onReasonSelectCallback;

    public ToReportReasonWindow(Context context) {
        super(context);
        this.context = context;
        setOutsideTouchable(true);
        setFocusable(true);
        //设置弹出窗口特征
        ColorDrawable dw = new ColorDrawable(0);
        this.setBackgroundDrawable(dw);
        init();
        setAnimationStyle(R.style.PopupAnimation);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // groupView exists only after init() has run, so this call must stay after init().
        setContentView(groupView);
    }

    private void init() {
        groupView = LayoutInflater.from(context).inflate(R.layout.window_report_reason, null);

        recyclerView = groupView.findViewById(R.id.id_window_report_list);

        cancleTv = (TextView) groupView.findViewById(R.id.id_window_report_cancle);
        cancleTv.setOnClickListener(ToReportReasonWindow.this);

        initItems();
        adapter = new ReportReasonAdapter(context, items);
        adapter.setOnSuportItemClickListener(this);
        LinearLayoutManager mLayoutManager3 = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager3);
        recyclerView.setAdapter(adapter);
    }


    /**
     * Appends the reasons in array order. Since items is never cleared, calling this again would
     * list each reason twice.
     */
    private void initItems() {
        for (int i = 0; i < array.length; i++) {
            items.add(String.valueOf(array[i]));
        }
    }

    public void setOnReasonSelectCallback(OnReasonSelectCallback onReasonSelectCallback) {
        this.onReasonSelectCallback = onReasonSelectCallback;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_window_report_cancle:
                dismiss();
                break;
        }
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Converts the adapter's 0-based position to a 1-based number: the first reason arrives as 1
     * and the fifth as 5. With no callback registered, the tap does nothing and the window stays
     * open.
     */
    @Override
    public void onSuportItemClick(String item, int position) {
        if(onReasonSelectCallback!=null){
            onReasonSelectCallback.onReasonCallback(item,position + 1);
            dismiss();
        }
    }


}
