/*
 * Full-screen chooser offering video, picture and camera as sources, plus a close button. Each
 * source button fires the matching OnTypeSelectCallback method and then dismisses; close only
 * dismisses.
 */
package com.torvolin.app.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.torvolin.app.R;
import com.torvolin.app.callback.OnTypeSelectCallback;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class SelectTypeWindow extends PopupWindow {

    private Context context;
    private View rootView;
    private String[] imgPaths;

    /**
     * Optional listener. When it is null the source buttons still close the window.
     */
    private OnTypeSelectCallback onTypeSelectCallback;

    public SelectTypeWindow(Context context) {
        super(context);
        this.context = context;
        setBackgroundDrawable(new ColorDrawable(-1));
        setAnimationStyle(R.style.PopupAnimation);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(false);
        rootView = LayoutInflater.from(context).inflate(R.layout.window_select_type, null);
        setContentView(rootView);
        // Injection binds the @OnClick handler below to the four buttons in the inflated layout.
        ViewUtils.inject(this, rootView);
    }

    @OnClick({R.id.id_window_select_close, R.id.id_window_select_video, R.id.id_window_select_pic, R.id.id_window_select_camera})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_window_select_close:
                dismiss();
                break;
            // Each source case notifies first and then dismisses, so the listener runs while the
            // popup is still showing.
            case R.id.id_window_select_video:
                if (onTypeSelectCallback != null) {
                    onTypeSelectCallback.onVideoSelectCallback();
                }
                dismiss();
                break;
            case R.id.id_window_select_pic:
                if (onTypeSelectCallback != null) {
                    onTypeSelectCallback.onImageSelectCallback();
                }
                dismiss();
                break;
            case R.id.id_window_select_camera:
                if (onTypeSelectCallback != null) {
                    onTypeSelectCallback.onShootingSelectCallback();
                }
                dismiss();
                break;
        }
    }

    public void setOnTypeSelectCallback(OnTypeSelectCallback onTypeSelectCallback) {
        this.onTypeSelectCallback = onTypeSelectCallback;
    }

}
