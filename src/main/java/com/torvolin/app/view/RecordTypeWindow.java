/*
 * Popup listing record-type choices, where each child's position inside typeLayout is its type
 * code. A tap stores that code under "rdsType" in shared preferences, passes it to the
 * TypeSelCallBack and closes the popup. The stored value is read again whenever a new window is
 * built, and the close button dismisses without saving.
 */
package com.torvolin.app.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvolin.app.R;
import com.torvolin.app.activity.AllRecordActivity;
import com.torvolin.app.manager.SharedPreferencesManager;

public class RecordTypeWindow extends PopupWindow {

    private RelativeLayout typeLayout;
    private Context context;
    private View rootView;
    /**
     * Seeded from the stored "rdsType" value, and overwritten when a choice is tapped.
     */
    private int funcType = 0;

    public RecordTypeWindow(Context context, AllRecordActivity.TypeSelCallBack tsCallBack) {
        super(context);
        this.context = context;
        setBackgroundDrawable(new ColorDrawable(-1));
        setAnimationStyle(R.style.PopupAnimation);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        funcType = SharedPreferencesManager.readIntFormPreferences("rdsType");
        setOutsideTouchable(true);
        rootView = LayoutInflater.from(context).inflate(R.layout.window_recordtype, null);
        setContentView(rootView);

        typeLayout = (RelativeLayout) rootView.findViewById(R.id.typeLayout);
        // Every child of typeLayout must be a TextView, or the cast below fails.
        int childCount = typeLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            TextView childAt = (TextView) typeLayout.getChildAt(i);
            // The listener needs an effectively final copy of i, so each one keeps its own index;
            // for example, the third child reports 2.
            int type = i;
            childAt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The code is saved before the callback runs, so the callback and the next
                    // window see the same value.
                    funcType = type;
                    SharedPreferencesManager.writeIntToPreferences("rdsType", funcType);
                    tsCallBack.callBack(funcType);
                    dismiss();
                }
            });
        }
        // Closes without writing a preference or calling the callback.
        TextView xclose = rootView.findViewById(R.id.xclose);
        xclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
