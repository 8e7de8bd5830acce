package com.brivitia.clubmemberpro.utils

import android.animation.Animator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.brivitia.clubmemberpro.R
import com.dallenix.glide.SVGAAnimationDrawable

/**
 * ImageView扩展函数：设置图片的旋转动画
 * @param context 上下文对象，用于设置颜色
 * @param start 是否开始旋转（180°）
 */
fun ImageView.startArrowRotation(context: Context, start: Boolean) {
    // Rotation is absolute, not relative. Repeated calls with the same flag leave the arrow where
    // it is rather than turning it again.
    val targetRotation = if (start) 180f else 0f

    // 使用属性动画创建旋转效果
    this.animate()
        .rotation(targetRotation)
        .setDuration(300)
        .setListener(object : Animator.AnimatorListener {
            // The tint is set when the 300 ms turn starts, so the colour changes at once instead
            // of after the turn.
            override fun onAnimationStart(animation: Animator) {
                //开始
                if (start) {
                    this@startArrowRotation.imageTintList =
                        ColorStateList.valueOf(context.getColor(R.color.main_color))
                } else {
                    this@startArrowRotation.imageTintList =
                        ColorStateList.valueOf(Color.parseColor("#BABABA"))
                }
                this@startArrowRotation.imageTintMode = PorterDuff.Mode.SRC_ATOP
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        .start()
}

/**
 * For a dialog that takes its caller's values and callbacks in its constructor: the copy that the system rebuilds
 * after a rotation or a restore (no-arg constructor, so [caller] is null) has none of them, and closes at once without
 * showing; the screen opens a new one when it needs it.
 */
fun DialogFragment.closeIfRebuilt(caller: Any?) {
    if (caller == null) {
        showsDialog = false
        dismissAllowingStateLoss()
    }
}

fun ImageView.stopSVGADrawable() {
    (this.drawable as? SVGAAnimationDrawable)?.stop()
}

fun ImageView.isSVGARunning(): Boolean {
    return (this.drawable as? SVGAAnimationDrawable)?.isRunning ?: false
}

fun Context.dp2px(dp: Float): Int {
    val scale = resources.displayMetrics.density
    // Adding 0.5 before truncating rounds to nearest for positive input. For example, 14dp at
    // density 2.75 gives 38.5 + 0.5 = 39px.
    return (dp * scale + 0.5f).toInt() //四舍五入取整
}

fun Context.dp2px(dp: Int): Int = dp2px(dp.toFloat())

@JvmName("dp2pxOf")
fun dp2px(context: Context, dp: Float): Int = context.dp2px(dp)

fun Context.px2Dp(px: Float): Int {
    val scale = resources.displayMetrics.density
    return (px / scale + 0.5f).toInt() //四舍五入取整
}


// 存储不同 View 的上次点击时间，使用 ViewId 作为 key
private val lastClickTimeMap = mutableMapOf<Int, Long>()

/**
 * Timestamps live in one file-level map keyed by view id. Views that share an id share one timer,
 * even on different screens, and entries are never removed.
 */
fun View.setOnDebouncedClickListener(interval: Long = 600, block: (View) -> Unit) {
    setOnClickListener { view ->
        val viewId = view.id

        // 如果 viewId 为 -1（View.NO_ID），直接执行回调
        if (viewId == View.NO_ID) {
            // Views without an id cannot be keyed, so they are never debounced.
            block(view)
            return@setOnClickListener
        }

        val currentTimeMillis = System.currentTimeMillis()

        // 获取该 View 上次的点击时间，初始化为 0L
        val lastClickTime = lastClickTimeMap[viewId] ?: 0L

        // The gap must be strictly greater than interval. With 600 ms and a click at 1000, a click
        // at 1600 is dropped and one at 1700 runs. Dropped clicks do not reset the timer. The
        // first click always runs because the default time is 0.
        if ((currentTimeMillis - lastClickTime) > interval) {
            // 更新该 View 的上次点击时间，调用 block 函数
            lastClickTimeMap[viewId] = currentTimeMillis
            block(view)
        }
    }
}
