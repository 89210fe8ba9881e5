/*
 * Shows a modal input dialog with a text field and up to two buttons, and hands the entered text
 * back through getContent. Callers set the button labels, listeners and hint before the first
 * show, because onCreate copies them into the views only once, through initView, initData and
 * initEvent in that order. The yes button only notifies its listener and leaves the dialog open,
 * while the no button notifies its listener and then dismisses. show and dismiss are overridden so
 * that an optional showOrDismiss callback hears about both.
 */
package com.torvolin.app.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torvolin.app.R;

public class ConfirmAndListDialog extends Dialog {

    private showOrDismiss showOrDismiss;
    private onNoOnclickListener noOnclickListener;
    private onYesOnclickListener yesOnclickListener;
    private EditText id_content;
    private TextView yes;
    private TextView no;
    private String yesStr;
    private String noStr;
    private String hideStr;

    /**
     * A null label keeps the previous one, and an empty label hides the button when the views are
     * built.
     */
    public void setNoOnclickListener(String noStr,onNoOnclickListener onNoOnclickListener) {
        if (noStr!=null){
            this.noStr = noStr;
        }
        this.noOnclickListener = onNoOnclickListener;
    }

    public com.torvolin.app.view.ConfirmAndListDialog.showOrDismiss getShowOrDismiss() {
        return showOrDismiss;
    }

    public void setShowOrDismiss( com.torvolin.app.view.ConfirmAndListDialog.showOrDismiss showOrDismiss) {
        this.showOrDismiss = showOrDismiss;
    }

    public void setYesOnclickListener(String yesStr,onYesOnclickListener onYesOnclickListener) {
        if (yesStr!=null){
            this.yesStr = yesStr;
        }
        this.yesOnclickListener = onYesOnclickListener;
    }

    public ConfirmAndListDialog(Context context) {
        super(context, R.style.MyDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.window_input);
        // With outside touches disabled, the dialog closes only through the no button or a dismiss
        // call from code.
        setCanceledOnTouchOutside(false);
        // initView must run first, because initData and initEvent dereference the views it looks
        // up.
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open here, so the listener decides whether to read the content
                // and dismiss.
                if (yesOnclickListener!=null){
                    yesOnclickListener.onYesClick();
                }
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
        if (!TextUtils.isEmpty(hideStr)){
            id_content.setHint(hideStr);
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
        id_content = (EditText) findViewById(R.id.id_content);
        yes = (TextView) findViewById(R.id.ok_btn);
        no = (TextView) findViewById(R.id.cancel_btn);
    }

    /**
     * This has an effect only after onCreate has found the view; before that, no is null and the
     * call does nothing.
     */
    public void hideCancel(){
        if(no!=null) {
            no.setVisibility(View.GONE);
        }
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
        // This fires after every dismiss, including the one from the no button.
        if(showOrDismiss!=null) {
            showOrDismiss.onDismiss();
        }
    }

    public String getContent(){
        // Leading and trailing whitespace is trimmed, so input made only of spaces returns an
        // empty string.
        return id_content.getText().toString().trim();
    }

    public void clearContent(){
        id_content.setText("");
    }

    /**
     * The hint is read only in initData, so it must be set before the first show.
     */
    public void setHideStr(String hideStr) {
        this.hideStr = hideStr;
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
}
