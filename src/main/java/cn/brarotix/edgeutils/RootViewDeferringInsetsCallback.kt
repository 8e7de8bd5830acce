/*
 * Sets the view's bottom padding from its window insets. While an animation of a deferred type
 * runs, only the persistent types count toward that padding. onApplyWindowInsets stores the view
 * and its insets and applies the padding. onPrepare turns deferral on, and onEnd turns it off and
 * re-dispatches the stored insets so the deferred types land once the animation is over. One
 * instance must serve as both the insets listener and the animation callback of the same view.
 */
package cn.brarotix.edgeutils

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Applies the bottom insets as padding on the root view, holding back the
 * deferred inset types while their animation runs.
 */

class RootViewDeferringInsetsCallback(
    @param:WindowInsetsCompat.Type.InsetsType val persistentInsetTypes: Int,
    @param:WindowInsetsCompat.Type.InsetsType val deferredInsetTypes: Int
) : WindowInsetsAnimationCompat.Callback(DISPATCH_MODE_CONTINUE_ON_SUBTREE), OnApplyWindowInsetsListener {


    private var view: View? = null
    private var lastWindowInsets: WindowInsetsCompat? = null
    private var deferredInsets = false

    init {
        // A type present in both masks would be applied and held back at once, so overlapping
        // masks throw IllegalArgumentException.
        require((persistentInsetTypes and deferredInsetTypes)
                == 0) { "persistentInsetTypes and deferredInsetTypes can not contain any of " +
                " same WindowInsetsCompat.Type values" }
    }

    override fun onApplyWindowInsets(
        v: View,
        windowInsets: WindowInsetsCompat
    ): WindowInsetsCompat {

        view = v
        lastWindowInsets = windowInsets
        // Several types combined give the larger value per side. With a 48 nav bar and a 300 IME,
        // padding is 300 normally and 48 while deferring.
        val types = if (deferredInsets) persistentInsetTypes else
            persistentInsetTypes or deferredInsetTypes

        val insets = windowInsets.getInsets(types)
        v.setPadding(0, 0, 0, insets.bottom)

        return windowInsets
    }

    override fun onPrepare(animation: WindowInsetsAnimationCompat) {
        if ((animation.typeMask and deferredInsetTypes) != 0) {
            deferredInsets = true
        }
    }

    override fun onProgress(
        insets: WindowInsetsCompat,
        runningAnims: List<WindowInsetsAnimationCompat>
    ): WindowInsetsCompat {
        return insets
    }

    override fun onEnd(animation: WindowInsetsAnimationCompat) {
        // Deferral ends only when an animation covering a deferred type finishes, so an unrelated
        // animation ending earlier leaves the padding alone.
        if (deferredInsets && (animation.typeMask and deferredInsetTypes) != 0) {
            deferredInsets = false

            val windowInsets = lastWindowInsets
            if (windowInsets != null && view != null) {
                ViewCompat.dispatchApplyWindowInsets(view!!, windowInsets)
            }
        }
    }
}
