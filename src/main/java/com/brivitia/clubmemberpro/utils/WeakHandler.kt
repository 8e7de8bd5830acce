package com.brivitia.clubmemberpro.utils

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference

/**
 * Handler that does not keep its owner alive: the message queue only holds weak references to the
 * callback and the posted runnables, which this object (owned by the activity) holds strongly.
 */
class WeakHandler(callback: Handler.Callback) {

    private val mCallback = callback
    private val mRunnables = mutableSetOf<Runnable>()
    private val mExec = ExecHandler(WeakReference(mCallback))

    fun sendEmptyMessageDelayed(what: Int, delayMillis: Long): Boolean =
        mExec.sendEmptyMessageDelayed(what, delayMillis)

    fun postDelayed(r: Runnable, delayMillis: Long): Boolean {
        mRunnables.add(r)
        val ref = WeakReference(r)
        val self = WeakReference(this)
        return mExec.postDelayed({
            val runnable = ref.get() ?: return@postDelayed
            self.get()?.mRunnables?.remove(runnable)
            runnable.run()
        }, delayMillis)
    }

    private class ExecHandler(private val callback: WeakReference<Handler.Callback>) :
        Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            callback.get()?.handleMessage(msg)
        }
    }
}
