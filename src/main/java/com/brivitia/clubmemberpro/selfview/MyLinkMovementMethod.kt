package com.brivitia.clubmemberpro.selfview

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

/**
 * 可点击文字链接：点中链接时在抬起时触发，不留下选中高亮；点在链接外时不消费事件，
 * 让 TextView 自身的点击照常生效
 */
class MyLinkMovementMethod : LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val action = event.action
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            return false
        }
        val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
        val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
        val layout = widget.layout ?: return false
        val line = layout.getLineForVertical(y)
        val offset = layout.getOffsetForHorizontal(line, x.toFloat())
        val links = buffer.getSpans(offset, offset, ClickableSpan::class.java)
        Selection.removeSelection(buffer)
        if (links.isEmpty() || x > layout.getLineRight(line)) {
            return false
        }
        if (action == MotionEvent.ACTION_UP) {
            links[0].onClick(widget)
        }
        return true
    }

    companion object {
        private val sInstance = MyLinkMovementMethod()

        fun getInstance(): MyLinkMovementMethod = sInstance
    }
}
