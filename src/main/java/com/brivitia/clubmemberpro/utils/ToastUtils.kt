/*
 * Shows short or long toasts, and does nothing when the context is null or the message is null or
 * empty.
 */
package com.brivitia.clubmemberpro.utils

import android.content.Context
import android.widget.Toast

object ToastUtils {

    fun showShortToast(context: Context?, message: String?) {
        show(context, message, Toast.LENGTH_SHORT)
    }

    fun showLongToast(context: Context?, message: String?) {
        show(context, message, Toast.LENGTH_LONG)
    }

    private fun show(context: Context?, message: String?, duration: Int) {
        if (context == null || message.isNullOrEmpty()) return
        // Using the application context keeps the toast from holding a reference to an activity.
        Toast.makeText(context.applicationContext, message, duration).show()
    }
}
