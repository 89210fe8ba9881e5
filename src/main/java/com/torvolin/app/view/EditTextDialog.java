/*
 * Dialog that holds an input layout, and when its confirm control is clicked reports the entered
 * text to a registered callback, then closes. Before reporting, the text has all spaces removed
 * and is cut to at most 13 characters. The input field is found by walking the inflated view tree,
 * not by id. Click handling is bound by the injection utility in the constructor.
 */
package com.torvolin.app.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.torvolin.app.R;
import com.torvolin.app.callback.OnBottomEditTextCallback;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 底部输入框Dialog
 */
public class EditTextDialog extends Dialog {
    private Context context;
    private View rootView;
    private OnBottomEditTextCallback onBottomEditTextCallback;

    EditText editText;

    public EditTextDialog(Context context) {
        super(context);
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.window_bottom_editview, null);
        setContentView(rootView);
        ViewUtils.inject(this, rootView);
        editText = findEditText(rootView);


    }

    public void setOnBottomEditTextCallback(OnBottomEditTextCallback onBottomEditTextCallback) {
        this.onBottomEditTextCallback = onBottomEditTextCallback;
    }

    /**
     * Depth-first search that returns the first EditText in child order, or null if the tree has
     * none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @OnClick({R.id.id_window_edit_confirm})
    public void onClick(View view) {

        if (view.getId() == R.id.id_window_edit_confirm) {
            // Only plain spaces are stripped, e.g. "ab c de" becomes "abcde". An empty result or a
            // missing callback skips the report, but the dialog still dismisses, and 20 characters
            // are cut to the first 13.
            String bottomEdit = editText.getText().toString().replaceAll(" ", "");
            if (null != onBottomEditTextCallback) {
                if (!TextUtils.isEmpty(bottomEdit)) {
                    if (bottomEdit.length() > 13) {
                        bottomEdit = bottomEdit.substring(0, 13);
                    }
                    onBottomEditTextCallback.OnEditTextCallback(bottomEdit);

                }
            }
            dismiss();
        }
    }
}
