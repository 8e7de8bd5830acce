package cn.brarotix.edgeutils

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Moves the view by how far the deferred insets exceed the persistent ones during an animation,
 * then resets it on end.
 */
class TranslateDeferringInsetsAnimationCallback(
    private val view: View,
    @param:WindowInsetsCompat.Type.InsetsType val persistentInsetTypes: Int,
    @param:WindowInsetsCompat.Type.InsetsType val deferredInsetTypes: Int,
    dispatchMode: Int = DISPATCH_MODE_STOP
) : WindowInsetsAnimationCompat.Callback(dispatchMode) {


    init {
        require((persistentInsetTypes and deferredInsetTypes) == 0) { "persistentInsetTypes and deferredInsetTypes can not contain any of  same WindowInsetsCompat.Type values" }
    }

    override fun onProgress(
        insets: WindowInsetsCompat,
        runningAnimations: List<WindowInsetsAnimationCompat>
    ): WindowInsetsCompat {


        // First we get the insets which are potentially deferred
        val typesInset = insets.getInsets(deferredInsetTypes)
        // Then we get the persistent inset types which are applied as padding during layout
        val otherInset = insets.getInsets(persistentInsetTypes)

        // Now we subtract the system window insets to get the difference
        // From the total insets, including insets we're told to defer.
        val diff = Insets.max(Insets.subtract(typesInset, otherInset), Insets.NONE)

        // The resulting `diff` insets contain the values for us to apply as a
        // translation to the view

        with(view) {
            translationX = (diff.left - diff.right).toFloat()
            // For example, an IME bottom of 800 and a nav bar bottom of 120 give a diff.bottom of
            // 680, so translationY is -680 and the view moves up. Negative differences are clamped
            // to zero first.
            translationY = (diff.top - diff.bottom).toFloat()
        }
        return insets
    }

    // Once the animation is done, we reset the translation we previously applied
    override fun onEnd(animation: WindowInsetsAnimationCompat) {
        // Runs for any ending animation, whatever its type mask.
        with(view) {
            translationX = 0f
            translationY = 0f
        }
    }
}
