/*
 * A full-screen popup offering two choices, videos or images, plus a back button. The constructor
 * inflates the layout and binds its views and click handler through ButterKnife. A click on either
 * choice reports a type code to the listener set with setDoSelected, if there is one, and every
 * handled click then closes the window.
 */
package com.torvolin.app.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvolin.app.R;

/* 类型选择窗口 */
public class SelectedWindow extends PopupWindow {

    /**
     * Receives the chosen type code; if it is left null, a choice just closes the window.
     */
    private DoSelected doSelected;
    @BindView(R.id.id_videos)
    TextView id_videos;
    @BindView(R.id.id_images)
    TextView id_images;

    private View rootView;

    private Context context;

    public DoSelected getDoSelected() {
        return doSelected;
    }

    public void setDoSelected(DoSelected doSelected) {
        this.doSelected = doSelected;
    }

    /**
     * Called with the type code of the picked item: "2" for the videos view, "1" for the images
     * view.
     */
    public interface DoSelected {
        public void deSelected(String type);
    }


    public SelectedWindow(Context context) {
        super(context);

        this.context = context;

        // A fully transparent background, so only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable(0x0000));
        setAnimationStyle(R.style.PopupAnimation);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        rootView = LayoutInflater.from(context).inflate(R.layout.window_selected, null);
        setContentView(rootView);
        // Binding has to come after inflation, because it looks up the view IDs inside rootView.
        ButterKnife.bind(this, rootView);
    }

    @OnClick({R.id.id_videos, R.id.id_images, R.id.btn_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                dismiss();
                break;
            case R.id.id_videos:
                if (doSelected != null) {
                    doSelected.deSelected("2");
                }
                dismiss();
                break;
            case R.id.id_images:
                if (doSelected != null) {
                    doSelected.deSelected("1");
                }
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


}
