/*
 * Shows a full-width, focusable popup that lists tip lines, one per list entry, with a close
 * button that dismisses it.
 */
package com.torvolin.app.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvolin.app.R;

import java.util.List;

public class JinDouTipsWindow extends PopupWindow {
    @BindView(R.id.tv_tips)
    TextView tv_tips;

    private List<String> convert_ratio_text;
    private Context context;

    public JinDouTipsWindow(Context context, List<String> convert_ratio_text) {
        super(context);
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.transparent));
        this.context = context;
        this.convert_ratio_text = convert_ratio_text;
        setAnimationStyle(R.style.PopupAnimation);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置可以获取 焦点
        setFocusable(true);

        View view = LayoutInflater.from(context).inflate(R.layout.window_tips, null, false);
        setContentView(view);
        // Binding must come before initView, which writes to tv_tips.
        ButterKnife.bind(this,view);
        initView();
    }

    private void initView() {
        // Each entry is followed by a newline, so ["a", "b"] gives "a\nb\n". A null or empty list
        // leaves the layout's own text unchanged.
        String current = "";
        if(convert_ratio_text!=null&&convert_ratio_text.size()>0) {
            for (int i = 0; i < convert_ratio_text.size(); i++) {
                current = current + convert_ratio_text.get(i) + "\n";
            }
            tv_tips.setText(current);
        }
    }

    @OnClick(R.id.tv_close)
    public void onClick(View view) {
        int id = view.getId();
        // The id is checked here, although tv_close is the only view bound to this handler.
        if (id == R.id.tv_close) {
            dismiss();
        }
    }
}
