package com.brivitia.clubmemberpro.selfview

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.util.Locale

/**
 * 倒计时文本：按 "HH:mm:ss" 显示剩余时间，每秒刷新；计到 0 时回调结束监听
 */
class ZkCountdownView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var endTime = 0L
    private var running = false
    private var onEnd: (() -> Unit)? = null

    private val tick = object : Runnable {
        override fun run() {
            val left = endTime - SystemClock.elapsedRealtime()
            if (left <= 0) {
                running = false
                showTime(0)
                onEnd?.invoke()
            } else {
                showTime(left)
                // next refresh when the shown second changes
                postDelayed(this, left % 1000 + 1)
            }
        }
    }

    /**
     * 开始倒计时
     * @param millis 剩余毫秒数；不大于 0 时只显示 00:00:00，不回调
     */
    fun start(millis: Long) {
        stop()
        if (millis <= 0) {
            showTime(0)
            return
        }
        endTime = SystemClock.elapsedRealtime() + millis
        running = true
        showTime(millis)
        postDelayed(tick, millis % 1000 + 1)
    }

    fun stop() {
        running = false
        removeCallbacks(tick)
    }

    fun setOnCountdownEndListener(listener: () -> Unit) {
        onEnd = listener
    }

    private fun showTime(millis: Long) {
        // rounded up, so the last second shows 00:00:01 and 00:00:00 only at the end
        val seconds = (millis + 999) / 1000
        text = String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (running) {
            removeCallbacks(tick)
            post(tick)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(tick)
    }
}
