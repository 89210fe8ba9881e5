/*
 * Shows a modal prompt dialog with a title and up to two buttons. Each button notifies its
 * optional listener and then dismisses the dialog. The setters store the labels, title and
 * listeners, and onCreate copies them into the views only once, so they must be set before the
 * first show. show and dismiss are overridden so that an optional showOrDismiss callback is told
 * after each.
 */
package com.torvolin.app.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torvolin.app.R;

public class CustomizeDialog extends Dialog {

    private showOrDismiss showOrDismiss;
    private onNoOnclickListener noOnclickListener;
    private onYesOnclickListener yesOnclickListener;
    private TextView yes;
    private TextView no;
    private TextView titleTv;
    private TextView messageTv;
    private String yesStr;
    private String noStr;
    private String titleStr;

    /**
     * A null label keeps the previous one, and an empty label hides the button.
     */
    public void setNoOnclickListener(String noStr,onNoOnclickListener onNoOnclickListener) {
        if (noStr!=null){
            this.noStr = noStr;
        }
        this.noOnclickListener = onNoOnclickListener;
    }

    public CustomizeDialog.showOrDismiss getShowOrDismiss() {
        return showOrDismiss;
    }

    public void setShowOrDismiss( CustomizeDialog.showOrDismiss showOrDismiss) {
        this.showOrDismiss = showOrDismiss;
    }

    public void setYesOnclickListener(String yesStr,onYesOnclickListener onYesOnclickListener) {
        if (yesStr!=null){
            this.yesStr = yesStr;
        }
        this.yesOnclickListener = onYesOnclickListener;
    }

    public CustomizeDialog(Context context) {
        super(context, R.style.MyDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_prompt_dialog);
        setCanceledOnTouchOutside(false);
        // initView must come first, since initData and initEvent use the views it finds.
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener!=null){
                    yesOnclickListener.onYesClick();
                }
                // Dismissal happens after the listener returns, so the listener runs while the
                // dialog is still showing.
                dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener!=null){
                    noOnclickListener.onNoClick();
                }
                dismiss();
            }
        });
    }

    private void initData() {
        // A null title leaves the layout's own title text, while an empty string clears it.
        if (titleStr!=null){
            titleTv.setText(titleStr);
        }
        if (!TextUtils.isEmpty(yesStr)){
            yes.setText(yesStr);
        }else {
            yes.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(noStr)){
            no.setText(noStr);
        }else {
            no.setVisibility(View.GONE);
        }
    }

    private void initView() {
        yes = (TextView) findViewById(R.id.ok_btn);
        no = (TextView) findViewById(R.id.cancel_btn);
        titleTv = (TextView) findViewById(R.id.title_tv);
    }

    /**
     * This does nothing before onCreate, when no is still null.
     */
    public void hideCancel(){
        if(no!=null) {
            no.setVisibility(View.GONE);
        }
    }

    /**
     * This overloads Dialog.setTitle with a String parameter, and the value is used only when
     * initData runs.
     */
    public void setTitle(String titleStr) {
        this.titleStr = titleStr;
    }

    public interface showOrDismiss {
        void onShow();
        void onDismiss();
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }
    @Override
    public void show() {
        super.show();
        if(showOrDismiss!=null) {
            showOrDismiss.onShow();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // This fires after every dismiss, including those from both buttons.
        if(showOrDismiss!=null) {
            showOrDismiss.onDismiss();
        }
    }
}
