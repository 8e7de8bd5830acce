/*
 * Draws an image inside a chat-bubble outline: a rounded rectangle with a triangular arrow on its
 * left or right edge. onSizeChanged rebuilds the outline whenever the size changes. onDraw fills
 * the outline with the bubble color and clips the image to it, so both share one shape.
 */
package com.brivitia.clubmemberpro.ui.chat.selfview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.brivitia.clubmemberpro.R

/**
 * 聊天气泡图片：圆角矩形加一侧的小三角箭头，图片裁成气泡形状。
 * 属性（R.styleable.BubbleView）：angle 圆角半径，arrowWidth/arrowHeight 箭头宽高（宽为横向伸出长度），
 * arrowPosition 箭头距顶部的距离，arrowLocation 箭头在左（0）或右（1），bubbleColor 图片未铺满时的底色
 */
class BubbleImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private var angle = 10 * density
    private var arrowWidth = 8 * density
    private var arrowHeight = 12 * density
    private var arrowPosition = 14 * density
    private var arrowLocation = LOCATION_LEFT
    private val bubblePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bubblePath = Path()

    init {
        var bubbleColor = Color.parseColor("#EEEEEE")
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.BubbleView)
            angle = a.getDimension(R.styleable.BubbleView_angle, angle)
            arrowWidth = a.getDimension(R.styleable.BubbleView_arrowWidth, arrowWidth)
            arrowHeight = a.getDimension(R.styleable.BubbleView_arrowHeight, arrowHeight)
            arrowPosition = a.getDimension(R.styleable.BubbleView_arrowPosition, arrowPosition)
            // Only LOCATION_RIGHT is tested, so any value other than 1 puts the arrow on the left.
            arrowLocation = a.getInt(R.styleable.BubbleView_arrowLocation, arrowLocation)
            bubbleColor = a.getColor(R.styleable.BubbleView_bubbleColor, bubbleColor)
            a.recycle()
        }
        bubblePaint.color = bubbleColor
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        bubblePath.reset()
        val right = arrowLocation == LOCATION_RIGHT
        // The body gives up an arrowWidth strip on the arrow side; with w = 200 px and arrowWidth
        // 16 px on the right, the body spans 0 to 184.
        val body = if (right) RectF(0f, 0f, w - arrowWidth, h.toFloat())
        else RectF(arrowWidth, 0f, w.toFloat(), h.toFloat())
        bubblePath.addRoundRect(body, angle, angle, Path.Direction.CW)
        // Keeps the arrow inside the view: with h = 40, arrowHeight 24 and arrowPosition 28, the
        // top is clamped to 16; if h is below arrowHeight the top becomes 0.
        val arrowTop = arrowPosition.coerceIn(0f, (h - arrowHeight).coerceAtLeast(0f))
        val edge = if (right) body.right else body.left
        val tip = if (right) w.toFloat() else 0f
        val arrow = Path().apply {
            moveTo(edge, arrowTop)
            lineTo(tip, arrowTop + arrowHeight / 2)
            lineTo(edge, arrowTop + arrowHeight)
            close()
        }
        bubblePath.op(arrow, Path.Op.UNION)
    }

    override fun onDraw(canvas: Canvas) {
        // The fill goes first so areas the image leaves uncovered show the bubble color;
        // restoreToCount then drops the clip.
        canvas.drawPath(bubblePath, bubblePaint)
        val save = canvas.save()
        canvas.clipPath(bubblePath)
        super.onDraw(canvas)
        canvas.restoreToCount(save)
    }

    private companion object {
        const val LOCATION_LEFT = 0
        const val LOCATION_RIGHT = 1
    }
}
