/*
 * Formats a chat timestamp relative to the current time, using the default locale and time zone.
 */
package com.brivitia.clubmemberpro.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 仿微信聊天时间显示：今天 "HH:mm"，昨天 "昨天 HH:mm"，本周 "星期X HH:mm"，
 * 今年 "M月d日 HH:mm"，更早 "yyyy年M月d日 HH:mm"
 */
object WechatTimeFormat {

    private val weekNames = arrayOf("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")

    fun getNewChatTime(timeMillis: Long): String {
        val now = Calendar.getInstance()
        val time = Calendar.getInstance().apply { timeInMillis = timeMillis }
        val hourMinute = SimpleDateFormat("HH:mm", Locale.getDefault()).format(time.time)

        if (time.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            return SimpleDateFormat("yyyy年M月d日 HH:mm", Locale.getDefault()).format(time.time)
        }
        // Days are compared only within one year, so a message from 31 December viewed on 1
        // January takes the year branch above, not yesterday.
        val dayDiff = now.get(Calendar.DAY_OF_YEAR) - time.get(Calendar.DAY_OF_YEAR)
        return when {
            dayDiff == 0 -> hourMinute
            dayDiff == 1 -> "昨天 $hourMinute"
            // A day 2 to 6 days back gets a weekday name only when it falls in the same calendar
            // week. DAY_OF_WEEK is 1 for Sunday, so subtracting 1 indexes weekNames.
            dayDiff in 2..6 && time.get(Calendar.WEEK_OF_YEAR) == now.get(Calendar.WEEK_OF_YEAR) ->
                weekNames[time.get(Calendar.DAY_OF_WEEK) - 1] + " " + hourMinute
            else -> SimpleDateFormat("M月d日 HH:mm", Locale.getDefault()).format(time.time)
        }
    }
}
