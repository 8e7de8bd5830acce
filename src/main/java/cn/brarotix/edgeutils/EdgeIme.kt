package cn.brarotix.edgeutils

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Simple status and navigation bar insets handling
 * to enable drawing behind system bars but avoid
 * overlaying them
 */

object EdgeIme {

    /**
     * 处理边缘坐标 包括底部导航栏
     * @param view RootView
     */
    fun applyImeAnimation(view: View) {
        // Root view is setting an OnApplyWindowInsetsListener to
        // avoid the nav bar and the IME
        val callback = RootViewDeferringInsetsCallback(
            persistentInsetTypes = WindowInsetsCompat.Type.systemBars(),
            deferredInsetTypes = WindowInsetsCompat.Type.ime()
        )
        // The same callback serves as both the animation callback and the insets listener, so IME
        // padding can be held back while the keyboard animates.
        ViewCompat.setWindowInsetsAnimationCallback(view, callback)
        ViewCompat.setOnApplyWindowInsetsListener(view, callback)
    }
}
