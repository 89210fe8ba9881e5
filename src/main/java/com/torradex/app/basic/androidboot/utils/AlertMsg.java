/*
 * Plain holder with no checks: every field starts null and each setter just overwrites its value.
 * BaseActivity.showAlertMsg reads it once to build a non-cancelable AlertDialog, so changes made
 * after that call do not reach the dialog.
 */
package com.torradex.app.basic.androidboot.utils;

import android.content.DialogInterface;

/**
 * Content of a confirm dialog. For the button labels, "" hides the button and null means the
 * default label.
 */
public class AlertMsg {
    private String title;
    private String content;
    private String ok;
    private String cancel;
    /**
     * Handed to the positive button as is; when null, tapping that button only closes the dialog.
     */
    private DialogInterface.OnClickListener onPositiveClick;
    /**
     * Same for the negative button. It is unused when cancel is "", since that button is then not
     * added.
     */
    private DialogInterface.OnClickListener onNegativeClick;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getOk() {
        return ok;
    }

    public void setOk(String ok) {
        this.ok = ok;
    }

    public String getCancel() {
        return cancel;
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;
    }

    public DialogInterface.OnClickListener getOnPositiveClick() {
        return onPositiveClick;
    }

    public void setOnPositiveClick(DialogInterface.OnClickListener onPositiveClick) {
        this.onPositiveClick = onPositiveClick;
    }

    public DialogInterface.OnClickListener getOnNegativeClick() {
        return onNegativeClick;
    }

    public void setOnNegativeClick(DialogInterface.OnClickListener onNegativeClick) {
        this.onNegativeClick = onNegativeClick;
    }
}
