// Stand-in for Android-PickerView (com.bigkoo.pickerview) TimePickerView, which no registry serves.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Date;

/**
 * A bottom dialog with one number wheel per chosen field (year, month, day), each item followed by
 * its label, kept inside the date range. Confirm hands the chosen date to the listener and closes;
 * cancel only closes. The last confirmed date is where the wheels start next time.
 */
public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH};
    /** What a wheel shows minus the Calendar value (months show 1..12). */
    private static final int[] DISPLAY_OFFSET = {0, 1, 0};

    private final PickerOptions options;
    private final int[] start = new int[3];
    private final int[] end = new int[3];
    /** The chosen value of each field, in Calendar terms. */
    private final int[] values = new int[3];
    private final NumberPicker[] wheels = new NumberPicker[3];
    private Dialog dialog;

    public TimePickerView(PickerOptions options) {
        this.options = options;
        Calendar startDate = options.startDate;
        Calendar endDate = options.endDate;
        if (startDate == null) {
            startDate = Calendar.getInstance();
            startDate.set(1900, 0, 1);
        }
        if (endDate == null) {
            endDate = Calendar.getInstance();
            endDate.set(2100, 11, 31);
        }
        Calendar date = options.date != null ? options.date : Calendar.getInstance();
        for (int i = 0; i < 3; i++) {
            start[i] = startDate.get(FIELDS[i]);
            end[i] = endDate.get(FIELDS[i]);
            values[i] = date.get(FIELDS[i]);
        }
        clampAll();
    }

    public void show() {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        Context context = options.context;
        // The wheels live in a Dialog window of their own. The library's TimePickerView by default
        // adds its view onto the activity's decor view.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        int pad = dp(context, 12);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setPadding(pad, pad, pad, pad);
        if (options.cancelColor != null) {
            cancel.setTextColor(options.cancelColor);
        }
        TextView submit = new TextView(context);
        submit.setText("确定");
        submit.setPadding(pad, pad, pad, pad);
        submit.setGravity(Gravity.END);
        if (options.submitColor != null) {
            submit.setTextColor(options.submitColor);
        }
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(bar);

        LinearLayout columns = new LinearLayout(context);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        columns.setGravity(Gravity.CENTER);
        for (int i = 0; i < 3; i++) {
            wheels[i] = null;
            if (options.type == null || i >= options.type.length || !options.type[i]) {
                continue;
            }
            final int index = i;
            final String label = options.labels != null && i < options.labels.length && options.labels[i] != null
                    ? options.labels[i] : "";
            NumberPicker wheel = new NumberPicker(context);
            wheel.setWrapSelectorWheel(false);
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            if (options.textColorCenter != null) {
                // The system wheel paints every item in this colour. The library's WheelView uses
                // it only for the centre, selected item.
                wheel.setTextColor(options.textColorCenter);
            }
            wheel.setFormatter(value -> value + label);
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
                values[index] = newVal - DISPLAY_OFFSET[index];
                clampAll();
                updateWheels();
            });
            wheels[i] = wheel;
            columns.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(columns);
        updateWheels();

        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            Calendar chosen = Calendar.getInstance();
            chosen.clear();
            chosen.set(values[0], values[1], values[2]);
            Date date = chosen.getTime();
            dialog.dismiss();
            if (options.timeSelectListener != null) {
                options.timeSelectListener.onTimeSelect(date, v);
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        dialog.show();
    }

    /** Keeps every field inside its range, given the fields above it and the date range. */
    private void clampAll() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < 3; i++) {
            int lo = i == 0 ? start[0] : naturalMin(i);
            int hi = i == 0 ? end[0] : naturalMax(i);
            if (atStart) {
                lo = Math.max(lo, start[i]);
            }
            if (atEnd) {
                hi = Math.min(hi, end[i]);
            }
            values[i] = Math.max(lo, Math.min(hi, values[i]));
            atStart &= values[i] == start[i];
            atEnd &= values[i] == end[i];
        }
    }

    private void updateWheels() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < 3; i++) {
            int lo = i == 0 ? start[0] : naturalMin(i);
            int hi = i == 0 ? end[0] : naturalMax(i);
            if (atStart) {
                lo = Math.max(lo, start[i]);
            }
            if (atEnd) {
                hi = Math.min(hi, end[i]);
            }
            NumberPicker wheel = wheels[i];
            if (wheel != null) {
                wheel.setMinValue(lo + DISPLAY_OFFSET[i]);
                wheel.setMaxValue(hi + DISPLAY_OFFSET[i]);
                wheel.setValue(values[i] + DISPLAY_OFFSET[i]);
            }
            atStart &= values[i] == start[i];
            atEnd &= values[i] == end[i];
        }
    }

    private static int naturalMin(int index) {
        return index == 2 ? 1 : 0;
    }

    private int naturalMax(int index) {
        if (index == 1) {
            return 11;
        }
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(values[0], values[1], 1);
        return month.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static int dp(Context context, int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
