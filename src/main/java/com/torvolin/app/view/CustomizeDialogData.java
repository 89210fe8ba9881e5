/*
 * Plain holder handed to code that builds a CustomizeDialog. Each field has a getter and setter
 * and nothing is checked, so every field can be unset. The two listeners use the dialog's own
 * callback interface types, one for the yes button and one for the no button.
 */
package com.torvolin.app.view;

/**
 * What a CustomizeDialog shows: title, button labels, button listeners, and whether to hide the
 * cancel button. Null labels are filled with defaults by AppBaseActivity.showNewAlertMsg.
 */
public class CustomizeDialogData {

    /**
     * Title and both labels stay null until set.
     */
    private String title;
    private String ok;
    private String cancel;
    /**
     * False by default, so the cancel button is shown unless this is set.
     */
    private boolean hideCancelType;
    private CustomizeDialog.onYesOnclickListener onYesOnclickListener;
    private CustomizeDialog.onNoOnclickListener onNoOnclickListener;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public boolean isHideCancelType() {
        return hideCancelType;
    }

    public void setHideCancelType(boolean hideCancelType) {
        this.hideCancelType = hideCancelType;
    }

    public CustomizeDialog.onYesOnclickListener getOnYesOnclickListener() {
        return onYesOnclickListener;
    }

    public void setOnYesOnclickListener(CustomizeDialog.onYesOnclickListener onYesOnclickListener) {
        this.onYesOnclickListener = onYesOnclickListener;
    }

    public CustomizeDialog.onNoOnclickListener getOnNoOnclickListener() {
        return onNoOnclickListener;
    }

    public void setOnNoOnclickListener(CustomizeDialog.onNoOnclickListener onNoOnclickListener) {
        this.onNoOnclickListener = onNoOnclickListener;
    }
}
