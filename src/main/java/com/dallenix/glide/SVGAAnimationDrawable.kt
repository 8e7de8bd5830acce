/*
 * Plays an SVGAResource as a looping Drawable by posting a single Runnable through the drawable's
 * callback. While running, each run adds one frame, redraws and posts itself again one frame
 * later, until frames × playTimes is reached; then it stops and calls onFinished. draw ignores the
 * frame count and paints the same bitmap at every tick.
 */
package com.dallenix.glide

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.SystemClock

/**
 * Plays an SVGAResource for playTimes loops (0 or less: until stopped), each loop lasting
 * frames / FPS of its video, then calls onFinished. The stand-in player renders no sprites, so the
 * drawable shows the first of the resource's images fitted to its bounds.
 */
class SVGAAnimationDrawable(
    val resource: SVGAResource,
    private val playTimes: Int,
    private val onFinished: () -> Unit,
) : Drawable(), Animatable {
    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)
    private var running = false
    private var frame = 0

    /**
     * Integer milliseconds per frame: 20 FPS gives 50 ms, 30 FPS gives 33 ms, and a missing or
     * non-positive FPS falls back to 20.
     */
    private val frameMillis: Long
        get() = 1000L / (resource.videoItem?.FPS?.takeIf { it > 0 } ?: 20)

    private val tick = object : Runnable {
        override fun run() {
            if (!running) return
            frame++
            val frames = resource.videoItem?.frames ?: 0
            // With 2 frames and playTimes 1 the second tick ends play (about 100 ms at 20 FPS);
            // with no videoItem, frames is 0 and the first tick ends it.
            if (playTimes > 0 && frame >= frames * playTimes) {
                // Stopping first means isRunning() is false inside onFinished, so a start() made
                // from the callback begins a new run.
                stop()
                onFinished()
                return
            }
            invalidateSelf()
            scheduleSelf(this, SystemClock.uptimeMillis() + frameMillis)
        }
    }

    override fun start() {
        // A second start() while running neither resets the frame nor posts the tick twice.
        if (running) return
        running = true
        frame = 0
        scheduleSelf(tick, SystemClock.uptimeMillis() + frameMillis)
    }

    override fun stop() {
        running = false
        unscheduleSelf(tick)
    }

    override fun isRunning(): Boolean = running

    override fun draw(canvas: Canvas) {
        // Sorting by key picks the image whose key sorts first rather than map order; a null or
        // empty map draws nothing.
        val bitmap = resource.imageMap?.toSortedMap()?.values?.firstOrNull() ?: return
        if (bitmap.isRecycled) return
        canvas.drawBitmap(bitmap, null, Rect(bounds), paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
