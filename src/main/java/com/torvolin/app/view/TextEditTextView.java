/*
 * Edit text that reports a back-key release to an optional listener, before the input method
 * handles that key.
 */
package com.torvolin.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class TextEditTextView extends EditText {


    /**
     * May be null; the key handler checks it before calling it.
     */
    OnKeyBoardHideListener onKeyBoardHideListener;

    public void setOnKeyBoardHideListener(OnKeyBoardHideListener onKeyBoardHideListener) {
        this.onKeyBoardHideListener = onKeyBoardHideListener;
    }

    public TextEditTextView(Context context) {
        super(context);
    }

    public TextEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 返回键抬起时通知监听器（键盘收起）
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction()== KeyEvent.ACTION_UP){

            // The superclass still sees the event, but its result is ignored. False is returned,
            // so the event is not treated as consumed here.
            super.onKeyPreIme(keyCode, event);
            if (onKeyBoardHideListener != null) {
                onKeyBoardHideListener.onKeyHide(keyCode, event);
            }
            return false;
        }
        return  super.onKeyPreIme(keyCode, event);
    }

    /**
     * Callback that receives the back key code and its up event.
     */
    public interface OnKeyBoardHideListener{
        abstract void onKeyHide(int keyCode, KeyEvent event);
    }
}
