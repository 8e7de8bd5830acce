// Stand-in for AndroidPicker's DateMode (com.github.gzuliyujiang.wheelpicker): which date wheels are shown.
package com.github.gzuliyujiang.wheelpicker.annotation;

public final class DateMode {
    public static final int YEAR_MONTH_DAY = 0;

    private DateMode() {
    }
}
