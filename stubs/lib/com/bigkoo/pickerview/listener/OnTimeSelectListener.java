// Stand-in for Android-PickerView (com.bigkoo.pickerview) OnTimeSelectListener, which no registry serves.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Told the chosen date when the picker is confirmed; {@code v} is the confirm button.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
