/*
 * Dialog whose content comes from the layout id passed to the constructor; it keeps that id and
 * ignores taps outside the dialog.
 */
package com.torvolin.app;

import android.app.Dialog;
import android.content.Context;

public class BaseDialog extends Dialog {

    private int res;

    public BaseDialog(Context context,int styleId, int res){
        super(context,styleId);
        setContentView(res);
        this.res=res;
        setCanceledOnTouchOutside(false);
    }
}
