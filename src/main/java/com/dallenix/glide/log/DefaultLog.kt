/*
 * Writes ILog's debug lines to logcat through android.util.Log.d.
 */
package com.dallenix.glide.log

import android.util.Log

class DefaultLog : ILog {
    override fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
