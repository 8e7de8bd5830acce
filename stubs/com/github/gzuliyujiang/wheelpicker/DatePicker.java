// Stand-in for AndroidPicker's DatePicker (com.github.gzuliyujiang.wheelpicker): a dialog with a DateWheelLayout; OK hands the date to the listener.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;

import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;

/**
 * The dialog here has only an OK button, unlike the library's, which also shows a cancel button
 * and a title.
 */
public class DatePicker extends PickerDialog {
    private final DateWheelLayout wheelLayout;
    private OnDatePickedListener listener;

    public DatePicker(Activity activity) {
        super(activity);
        wheelLayout = new DateWheelLayout(activity);
        setWheels(wheelLayout);
    }

    public DateWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    public void setOnDatePickedListener(OnDatePickedListener listener) {
        this.listener = listener;
    }

    @Override
    void onOk() {
        if (listener != null) {
            listener.onDatePicked(wheelLayout.getSelectedYear(), wheelLayout.getSelectedMonth(), wheelLayout.getSelectedDay());
        }
    }
}
