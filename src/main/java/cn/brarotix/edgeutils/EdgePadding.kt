package cn.brarotix.edgeutils

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Inset handling for single views of an edge-to-edge window. Padding is always the padding the
 * view had before the first insets plus the current inset, so repeated dispatches do not add up.
 */

private class InitialPadding(val left: Int, val top: Int, val right: Int, val bottom: Int)

private fun View.doOnApplyWindowInsets(block: (View, WindowInsetsCompat, InitialPadding) -> Unit) {
    val initialPadding = InitialPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        block(v, insets, initialPadding)
        insets
    }
    if (isAttachedToWindow) {
        ViewCompat.requestApplyInsets(this)
    } else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                ViewCompat.requestApplyInsets(v)
            }

            override fun onViewDetachedFromWindow(v: View) = Unit
        })
    }
}

/** Makes the view exactly as tall as the top system bar (status bar spacer). */
fun View.heightToTopSystemWindowInsets() {
    doOnApplyWindowInsets { v, insets, _ ->
        val top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
        val lp = v.layoutParams
        if (lp != null && lp.height != top) {
            lp.height = top
            v.layoutParams = lp
        }
    }
}

/** Adds the top system bar inset to the view's top padding. */
fun View.paddingTopSystemWindowInsets() {
    doOnApplyWindowInsets { v, insets, padding ->
        val top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
        v.setPadding(v.paddingLeft, padding.top + top, v.paddingRight, v.paddingBottom)
    }
}

/** Adds the bottom system bar inset to the view's bottom padding. */
fun View.paddingBottomSystemWindowInsets() {
    doOnApplyWindowInsets { v, insets, padding ->
        val bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
        v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, padding.bottom + bottom)
    }
}

/**
 * Bottom padding follows the soft keyboard, so content above it stays visible.
 * @param withNavigationHeight whether the navigation bar height is kept as padding too
 */
fun View.paddingBottomImeSystemWindowInsets(withNavigationHeight: Boolean = true) {
    if (withNavigationHeight) {
        EdgeIme.applyImeAnimation(this)
        return
    }
    val callback = RootViewDeferringInsetsCallback(
        persistentInsetTypes = 0,
        deferredInsetTypes = WindowInsetsCompat.Type.ime()
    )
    ViewCompat.setWindowInsetsAnimationCallback(this, callback)
    ViewCompat.setOnApplyWindowInsetsListener(this, callback)
}
