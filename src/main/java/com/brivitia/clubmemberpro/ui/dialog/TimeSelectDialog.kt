/*
 * Fragment dialog that lets the user pick a year, month and day and passes the result to
 * datePickListener. onCreateDialog builds a wheel-picker DatePicker, limited to 2021-01-01 through
 * 2050-12-31 and starting on today, and returns it as the dialog. When an arrowIv is given, it is
 * rotated with startArrowRotation(true) when the picker is built and with false when it is
 * dismissed. On recreation, closeIfRebuilt is called with the activity passed to the constructor.
 */
package com.brivitia.clubmemberpro.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.utils.closeIfRebuilt
import com.brivitia.clubmemberpro.utils.startArrowRotation
import com.github.gzuliyujiang.wheelpicker.DatePicker
import com.github.gzuliyujiang.wheelpicker.annotation.DateMode
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout

/**
 * 日期选择dialog
 *@param datePickListener 时间选择结果
 *@param arrowIv 箭头图标
 */
class TimeSelectDialog(
    val activity: Activity? = null,
    val datePickListener: (year: Int, month: Int, day: Int) -> Unit = { _, _, _ -> },
    val arrowIv: ImageView? = null
) : DialogFragment() {
    // The picker built in onCreateDialog. onDestroy uses it to dismiss it if it is still showing.
    private var datePicker: DatePicker? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        closeIfRebuilt(activity)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        //设置年月日选择器，默认当天，限定范围2021-2050年
        datePicker = DatePicker(activity!!)
        datePicker?.setAnimationStyle(R.style.CityPickerAnimation)
        // The wheel layout inside the picker, where the date mode and the allowed range are set.
        val wheelLayout: DateWheelLayout = datePicker?.wheelLayout!!
        wheelLayout.setDateMode(DateMode.YEAR_MONTH_DAY)
        // Dates outside 2021-01-01 to 2050-12-31 cannot be picked. The wheels start on today's
        // date.
        wheelLayout.setRange(
            DateEntity.target(2021, 1, 1), //最小
            DateEntity.target(2050, 12, 31), //最大
            DateEntity.today() //默认，当天
        )
        // Passes false to the library's setResetWhenLinkage on the wheel layout.
        datePicker?.wheelLayout?.setResetWhenLinkage(false)
        // Forwards the picked year, month and day unchanged to the caller's listener.
        datePicker?.setOnDatePickedListener(object : OnDatePickedListener {
            override fun onDatePicked(year: Int, month: Int, day: Int) {
                datePickListener(
                    year,
                    month,
                    day
                )
            }
        })
        // The arrow is turned with true when the picker is created. onDismiss turns it back with
        // false.
        arrowIv?.let {
            it.startArrowRotation(activity!!, true)
        }
        return datePicker!!
    }

    // Resets the arrow before the fragment's own dismiss handling runs.
    override fun onDismiss(dialog: DialogInterface) {
        arrowIv?.let {
            it.startArrowRotation(activity!!, false)
        }
        super.onDismiss(dialog)
    }

    // Dismisses the picker if it is still showing when the fragment is destroyed.
    override fun onDestroy() {
        super.onDestroy()
        if (datePicker?.isShowing == true) {
            datePicker?.dismiss()
        }
    }
}
