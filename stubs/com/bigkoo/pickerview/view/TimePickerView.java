// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview): a dialog of NumberPickers, one per shown field; OK hands the chosen time (kept inside the range) to the listener.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * These are plain NumberPickers with fixed bounds, unlike the real library's wheels, whose month
 * and day lists follow the range and the month's length; here an impossible day or an out-of-range
 * pick is only clamped on OK.
 */
public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final AlertDialog dialog;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, Calendar start, Calendar end) {
        final Calendar initial = Calendar.getInstance();
        if (end != null && initial.after(end)) initial.setTimeInMillis(end.getTimeInMillis());
        if (start != null && initial.before(start)) initial.setTimeInMillis(start.getTimeInMillis());
        final LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            if (i >= type.length || !type[i]) continue;
            NumberPicker p = new NumberPicker(context);
            int value = initial.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            if (i == 0) {
                // Without a range, years span 100 either side of now; the real default is 1900 to
                // 2100.
                p.setMinValue(start != null ? start.get(Calendar.YEAR) : value - 100);
                p.setMaxValue(end != null ? end.get(Calendar.YEAR) : value + 100);
            } else {
                p.setMinValue(i == 1 || i == 2 ? 1 : 0);
                p.setMaxValue(new int[]{0, 12, 31, 23, 59, 59}[i]);
            }
            p.setValue(value);
            pickers[i] = p;
            row.addView(p, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        dialog = new AlertDialog.Builder(context)
                .setView(row)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    Calendar picked = (Calendar) initial.clone();
                    picked.set(Calendar.DAY_OF_MONTH, 1);
                    for (int i = 0; i < FIELDS.length; i++) {
                        if (pickers[i] == null || i == 2) continue;
                        picked.set(FIELDS[i], pickers[i].getValue() - (i == 1 ? 1 : 0));
                    }
                    int day = pickers[2] != null ? pickers[2].getValue() : initial.get(Calendar.DAY_OF_MONTH);
                    picked.set(Calendar.DAY_OF_MONTH, Math.min(day, picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
                    if (start != null && picked.before(start)) picked.setTimeInMillis(start.getTimeInMillis());
                    if (end != null && picked.after(end)) picked.setTimeInMillis(end.getTimeInMillis());
                    listener.onTimeSelect(picked.getTime(), row);
                })
                .create();
    }

    public void show() {
        dialog.show();
    }
}
