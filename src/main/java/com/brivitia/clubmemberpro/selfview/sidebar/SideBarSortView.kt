/*
 * Draws the 27 labels A–Z and "#" stacked in equal vertical slots and maps touches to those slots.
 * The selectedIndex field is shared by drawing and touch: onTouchEvent works out the slot under
 * the finger, stores it, redraws and reports the letter to the listener. onItemScrollUpdateText
 * moves the highlight from outside without calling the listener, so a scrolling list can keep the
 * bar in step.
 */
package com.brivitia.clubmemberpro.selfview.sidebar

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * 侧边字母栏：竖排 A–Z 和 #，触摸时报告手指所在的字母，当前字母高亮显示
 */
class SideBarSortView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface OnIndexChangedListener {
        /** 手指移到了字母 [word] */
        fun onSideBarScrollUpdateItem(word: String)

        /** 手指离开字母栏 */
        fun onSideBarScrollEndHideText()
    }

    private val words = ('A'..'Z').map { it.toString() } + "#"
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    /**
     * -1 means nothing is highlighted; onItemScrollUpdateText also lands here for a word not in
     * the list, because indexOf returns -1.
     */
    private var selectedIndex = -1
    private var listener: OnIndexChangedListener? = null

    var selectTextColor = Color.parseColor("#3C7DFF")
    var unSelectTextColor = Color.parseColor("#666666")
    var selectTextSize = 12 * resources.displayMetrics.scaledDensity
    var unSelectTextSize = 11 * resources.displayMetrics.scaledDensity

    fun setOnIndexChangedListener(listener: OnIndexChangedListener) {
        this.listener = listener
    }

    /** 高亮字母 [word]（不在字母表中时不高亮） */
    fun onItemScrollUpdateText(word: String) {
        val index = words.indexOf(word)
        if (index != selectedIndex) {
            selectedIndex = index
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (height <= 0) return
        // Each label gets the same share of the height: a 540 px view gives 540 / 27 = 20 px per
        // slot.
        val itemHeight = height.toFloat() / words.size
        words.forEachIndexed { i, word ->
            val selected = i == selectedIndex
            paint.color = if (selected) selectTextColor else unSelectTextColor
            paint.textSize = if (selected) selectTextSize else unSelectTextSize
            paint.isFakeBoldText = selected
            // Subtracting half of (ascent + descent), whose sum is negative, lowers the baseline
            // so the glyphs sit centred in the slot. Slot 2 at 20 px has its centre at 40 + 10 =
            // 50.
            val baseline = itemHeight * i + itemHeight / 2 - (paint.descent() + paint.ascent()) / 2
            canvas.drawText(word, width / 2f, baseline, paint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // At height 540 a touch at y = 100 gives 100 / 540 * 27 = 5.0, so "F". coerceIn
                // keeps drags above or below the view on "A" or "#".
                val index = (event.y / height * words.size).toInt().coerceIn(0, words.size - 1)
                // ACTION_DOWN always reports, even on the letter already highlighted; moves report
                // only when the slot changes.
                if (index != selectedIndex || event.action == MotionEvent.ACTION_DOWN) {
                    selectedIndex = index
                    invalidate()
                    listener?.onSideBarScrollUpdateItem(words[index])
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> listener?.onSideBarScrollEndHideText()
        }
        // Returning true for every event keeps the MOVE, UP and CANCEL events of the gesture
        // coming to this view.
        return true
    }
}
