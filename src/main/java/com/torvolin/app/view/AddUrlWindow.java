/*
 * A popup form that collects a URL and a title, adds a scheme if none is given, validates the URL
 * and hands both strings to a callback. Every show variant first dims the host window, and dismiss
 * restores it. Both go through a Handler message that carries the alpha value to backgroundAlpha.
 * The Context passed in must be an Activity, because backgroundAlpha casts it to one to reach its
 * window.
 */
package com.torvolin.app.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.torvolin.app.R;
import com.torvolin.app.utils.DisplayMetricsUtils;
import com.torvolin.app.utils.Utils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lljjcoder.citylist.Toast.ToastUtils;

public class AddUrlWindow extends PopupWindow {

    private View rootView;

    /**
     * Last alpha that was requested: 0.5 while the popup is shown and 1 after dismiss. Each
     * message carries its own boxed copy.
     */
    private float alpha = 1f;

    private Context context;

    @ViewInject(R.id.id_window_add_url_et)
    EditText editText;
    @ViewInject(R.id.id_window_add_title_et)
    EditText titleEt;


    private OnAddUrlCallback onAddUrlCallback;

    public AddUrlWindow(final Context context) {
        super(context);
        this.context = context;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.PopupAnimation);
        // Width is the screen width minus the pixel value that dipTopx returns for 50, which
        // leaves a margin around the popup.
        setWidth(DisplayMetricsUtils.getScreenWidth(context) - DisplayMetricsUtils.dipTopx(context, 50));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(false);
        setFocusable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Inflated with a null root, so the layout's own root LayoutParams are dropped; the
        // popup's size comes from setWidth and setHeight.
        rootView = LayoutInflater.from(context).inflate(R.layout.window_add_url, null);
        setContentView(rootView);
        // Binds the @ViewInject fields and the @OnClick handler against rootView. It must run
        // after inflation and before editText or titleEt is read.
        ViewUtils.inject(this, rootView);

    }

    @OnClick({R.id.id_window_add_url_cancle, R.id.id_window_add_url_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_window_add_url_cancle:
                dismiss();
                break;
            case R.id.id_window_add_url_confirm:
                String urlString = editText.getText().toString();
                String titleString = titleEt.getText().toString();
                // An empty URL shows a toast and returns early, so the popup stays open for
                // correction.
                if (TextUtils.isEmpty(urlString)) {
                    ToastUtils.showShortToast(context, "请输入网址");
                    return;
                }
                if (!urlString.startsWith("http://") && !urlString.startsWith("https://")) {
                    urlString = "http://" + urlString;
                }
                if (!Utils.isUrl(urlString)) {
                    ToastUtils.showShortToast(context, "请输入正确的网址");
                    return;
                }
                // The callback is optional, and the popup dismisses whether or not one is set. The
                // title is passed as entered and may be empty.
                if (onAddUrlCallback != null) {
                    onAddUrlCallback.onAddUrlCallback(urlString, titleString);
                }
                dismiss();
                break;
        }
    }

    public void setOnAddUrlCallback(OnAddUrlCallback onAddUrlCallback) {
        this.onAddUrlCallback = onAddUrlCallback;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        toDark();
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void showAsDropDown(View anchor) {
        toDark();
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        toDark();
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        toDark();
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    @Override
    public void dismiss() {
        toLight();
        super.dismiss();
    }

    /**
     * Posts the alpha through mHandler instead of applying it directly, so the window change runs
     * on the handler's looper.
     */
    private void toDark() {
        Message message = new Message();
        message.what = 1;
        alpha = 0.5f;
        message.obj = alpha;
        mHandler.sendMessage(message);
    }

    private void toLight() {
        Message message = new Message();
        message.what = 1;
        alpha = 1f;
        message.obj = alpha;
        mHandler.sendMessage(message);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the window.
     * dispatchMessage applies msg.obj as the alpha for every message without checking what, and
     * then continues normal dispatch.
     */
    Handler mHandler = new Handler(){
        @Override
        public void dispatchMessage(Message msg) {
            // Unboxes the Float stored by toDark or toLight; obj must hold a Float, or the cast
            // throws.
            float alpha = (float)msg.obj;
            backgroundAlpha(alpha);
            super.dispatchMessage(msg);
        }
    };

    /**
     * 改变背景透明度
     */
    public void backgroundAlpha(float bgAlpha)
    {
        // Throws ClassCastException if the window was built with a non-Activity context.
        Activity baseActivity = (Activity) context;
        WindowManager.LayoutParams lp = baseActivity.getWindow().getAttributes();
        // lp.alpha sets the opacity of the whole Activity window, and FLAG_DIM_BEHIND is added on
        // both the dim and the restore paths.
        lp.alpha = bgAlpha;
        baseActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        baseActivity.getWindow().setAttributes(lp);
    }

    public interface OnAddUrlCallback {
        void onAddUrlCallback(String url, String title);
    }

}
