/*
 * A bottom popup with one text field, which shows the soft keyboard when it opens and hides it
 * when it closes. On confirm, spaces are stripped and the text is cut to 13 characters before it
 * goes to the callback. The Context must be a BaseActivity, because showAtLocation and dismiss
 * cast it to one.
 */
package com.torvolin.app.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.torvolin.app.BaseActivity;
import com.torvolin.app.R;
import com.torvolin.app.callback.OnBottomEditTextCallback;
import com.torvolin.app.utils.DisplayMetricsUtils;
import com.torvolin.app.utils.Utils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class BottomEditTextWindow extends PopupWindow{

    private View rootView;

    private Context context;
    @ViewInject(R.id.id_window_edit_edit)
    EditText editText;

    private OnBottomEditTextCallback onBottomEditTextCallback;

    public BottomEditTextWindow(final Context context) {
        super(context);
        this.context = context;
        // The same rounded white drawable serves as the popup background and, further down, as the
        // background of the inflated root.
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.radius_border_white));
        setAnimationStyle(R.style.PopupAnimation);
        setWidth(DisplayMetricsUtils.getScreenWidth(context) - DisplayMetricsUtils.dipTopx(context, 40));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Together with setFocusable, tapping outside dismisses the popup through the overridden
        // dismiss, so the keyboard is hidden on that path too.
        setOutsideTouchable(true);

        rootView = LayoutInflater.from(context).inflate(R.layout.window_bottom_editview, null);
        setContentView(rootView);
        rootView.setBackground(context.getResources().getDrawable(R.drawable.radius_border_white));
        // Binds editText and routes the confirm click to onClick; it must follow setContentView.
        ViewUtils.inject(this,rootView);

    }

    public void setOnBottomEditTextCallback(OnBottomEditTextCallback onBottomEditTextCallback) {
        this.onBottomEditTextCallback = onBottomEditTextCallback;
    }

    @OnClick({R.id.id_window_edit_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_window_edit_confirm:
                // Removes every plain space character, wherever it appears; other whitespace such
                // as tabs is kept.
                String contentString = editText.getText().toString().replaceAll(" ","");
                // Nothing is sent when no callback is set or when the text is empty after
                // stripping.
                if (onBottomEditTextCallback != null && !TextUtils.isEmpty(contentString)) {
                    String tempString = contentString;
                    // Keeps at most 13 characters, for example "abcdefghijklmnop" (16 characters)
                    // is sent as "abcdefghijklm".
                    if (contentString.length() > 13)
                        tempString = contentString.substring(0,13);
                    onBottomEditTextCallback.OnEditTextCallback(tempString);
                }
                // Dismisses in every case, including when nothing was sent.
                dismiss();
                break;
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Asks for the keyboard before the popup is attached, passing the field that should
        // receive input.
        Utils.showInputMethod((BaseActivity) context,editText);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before the window goes away, whatever path triggered the dismiss.
        Utils.hideInputMethod((BaseActivity) context);
        super.dismiss();
    }

}
