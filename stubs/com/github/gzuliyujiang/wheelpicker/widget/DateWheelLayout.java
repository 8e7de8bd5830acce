// Stand-in for AndroidPicker's DateWheelLayout (com.github.gzuliyujiang.wheelpicker): year, month and day NumberPickers kept inside a range.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;

import java.util.Calendar;

/**
 * Uses plain NumberPickers, whereas the library builds its wheels from its own wheel views and
 * lets callers fetch them.
 */
public class DateWheelLayout extends LinearLayout {
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;
    private DateEntity start = DateEntity.target(1900, 1, 1);
    private DateEntity end = DateEntity.target(2100, 12, 31);
    private boolean resetWhenLinkage = true;

    public DateWheelLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        year = add(context);
        month = add(context);
        day = add(context);
        year.setOnValueChangedListener((p, o, n) -> relink(true));
        month.setOnValueChangedListener((p, o, n) -> relink(false));
    }

    private NumberPicker add(Context context) {
        NumberPicker p = new NumberPicker(context);
        addView(p, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return p;
    }

    /** Only year-month-day is supported, so every mode shows all three wheels. */
    public void setDateMode(int dateMode) {
    }

    public void setRange(DateEntity startValue, DateEntity endValue, DateEntity defaultValue) {
        start = startValue;
        end = endValue;
        year.setMinValue(start.getYear());
        year.setMaxValue(end.getYear());
        year.setValue(defaultValue.getYear());
        relink(false);
        month.setValue(defaultValue.getMonth());
        relink(false);
        day.setValue(defaultValue.getDay());
    }

    public void setResetWhenLinkage(boolean resetWhenLinkage) {
        this.resetWhenLinkage = resetWhenLinkage;
    }

    /** Limits month and day to what the range and the month allow; resets them on a year change if asked. */
    private void relink(boolean yearChanged) {
        int y = year.getValue();
        month.setMinValue(y == start.getYear() ? start.getMonth() : 1);
        month.setMaxValue(y == end.getYear() ? end.getMonth() : 12);
        if (yearChanged && resetWhenLinkage) month.setValue(month.getMinValue());
        int m = month.getValue();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m - 1, 1);
        day.setMinValue(y == start.getYear() && m == start.getMonth() ? start.getDay() : 1);
        day.setMaxValue(y == end.getYear() && m == end.getMonth() ? end.getDay() : c.getActualMaximum(Calendar.DAY_OF_MONTH));
        if (yearChanged && resetWhenLinkage) day.setValue(day.getMinValue());
    }

    public int getSelectedYear() { return year.getValue(); }

    public int getSelectedMonth() { return month.getValue(); }

    public int getSelectedDay() { return day.getValue(); }
}
