// Stand-in for Android-PickerView (com.bigkoo.pickerview) PickerOptions, which no registry serves.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * The settings a TimePickerBuilder collects for its TimePickerView.
 */
public class PickerOptions {

    public final Context context;
    public final OnTimeSelectListener timeSelectListener;
    /** Which of year, month, day get a column. */
    public boolean[] type = {true, true, true};
    public String[] labels = {"", "", ""};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public Integer cancelColor;
    public Integer submitColor;
    public Integer textColorCenter;

    public PickerOptions(Context context, OnTimeSelectListener timeSelectListener) {
        this.context = context;
        this.timeSelectListener = timeSelectListener;
    }
}
