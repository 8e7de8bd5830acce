/*
 * Tells a single listener when the soft keyboard opens or closes. Visibility is read from root
 * window insets after every layout pass of the decor view.
 */
package com.brivitia.clubmemberpro.ui.chat

import android.app.Activity
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * 监听软键盘弹出/收起：每次窗口布局变化时查看输入法是否可见，状态改变时通知监听者
 */
class KeyboardStateObserver private constructor(activity: Activity) {

    interface OnKeyboardVisibilityListener {
        fun onKeyboardShow()
        fun onKeyboardHide()
    }

    private val contentView: View = activity.window.decorView
    private var listener: OnKeyboardVisibilityListener? = null
    private var keyboardVisible = false

    init {
        contentView.viewTreeObserver.addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener {
            // The insets are null while the view is detached, and that pass is skipped without
            // touching the stored state.
            val insets = ViewCompat.getRootWindowInsets(contentView) ?: return@OnGlobalLayoutListener
            val visible = insets.isVisible(WindowInsetsCompat.Type.ime())
            if (visible != keyboardVisible) {
                keyboardVisible = visible
                // With no listener set, the state still updates, so a change that happens earlier
                // is never reported later.
                if (visible) listener?.onKeyboardShow() else listener?.onKeyboardHide()
            }
        })
    }

    fun setKeyboardVisibilityListener(listener: OnKeyboardVisibilityListener) {
        this.listener = listener
    }

    companion object {
        fun getKeyboardStateObserver(activity: Activity): KeyboardStateObserver =
            KeyboardStateObserver(activity)
    }
}
