/*
 * Adds bottom padding equal to the system bar inset to a view, so content is not drawn under the
 * navigation bar. For an activity, this happens only on SDK 35 or higher, where the content view
 * with id android.R.id.content is looked up and handed to applyNavigationBarInsets. That method
 * installs a window-insets listener.
 */
package com.brivitia.clubmemberpro.utils

import android.app.Activity
import android.os.Build
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

/**
 * 导航栏适配工具类
 */
object NavigationBarUtil {
    
    // Edge-to-Edge 强制执行的SDK版本
    const val SUPPORT_EDGE_TO_EDGE_VERSION = 35 // Android 15
    
    /**
     * 检查当前设备是否强制启用了边到边适配
     */
    @JvmField
    val isEdgeToEdgeSupported: Boolean = Build.VERSION.SDK_INT >= SUPPORT_EDGE_TO_EDGE_VERSION

    /**
     * 为指定Activity应用导航栏底部填充
     * 如果设备不强制启用边到边适配，则不需要此填充，此方法将不执行任何操作
     */
    fun applyNavigationBarPadding(activity: Activity) {
        // Below SDK 35 the activity is left unchanged, even if it draws edge to edge by its own
        // choice.
        if (isEdgeToEdgeSupported) {
            activity.window.decorView.findViewById<View>(android.R.id.content)?.let { contentView ->
                applyNavigationBarInsets(contentView)
            }
        }
    }
    
    /**
     * 为指定View应用导航栏底部填充
     * @param view 需要应用导航栏填充的View
     */
    fun applyNavigationBarInsets(view: View) {
        // The padding is captured once, outside the listener, so repeated inset dispatches do not
        // stack. For example, with 16px of padding and a 48px bar, every dispatch sets 64px rather
        // than adding 48px again.
        val originalPaddingBottom = view.paddingBottom
        
        // This listener replaces any listener already set on the view. The insets are returned
        // unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            // 获取系统栏（包括导航栏）的insets
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            // 设置底部padding为原始padding + 导航栏高度
            v.updatePadding(
                bottom = originalPaddingBottom + systemBarsInsets.bottom
            )

            // 返回原始insets以供其他view继续处理
            insets
        }
    }
}
