package cn.brarotix.edgeutils

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.brivitia.clubmemberpro.utils.Utils

/**
 * Edge-to-edge window handling. Each call exists as an extension on the activity and as a plain
 * call with the activity first; both do the same.
 */
object EdgeUtils {

    /**
     * Lets the window draw behind the status and navigation bars, which become transparent.
     * @param withScrim whether the system may draw its contrast scrim behind the bars
     */
    fun Activity.edgeToEdge(withScrim: Boolean) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isStatusBarContrastEnforced = withScrim
            window.isNavigationBarContrastEnforced = withScrim
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes = window.attributes.apply {
                layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
        }
    }

    @JvmName("edgeToEdgeOf")
    fun edgeToEdge(activity: Activity, withScrim: Boolean) = activity.edgeToEdge(withScrim)

    /** Dark icons on the status and navigation bar when [isLight], light icons otherwise. */
    fun Activity.edgeSetSystemBarLight(isLight: Boolean) {
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = isLight
            isAppearanceLightNavigationBars = isLight
        }
    }

    @JvmName("edgeSetSystemBarLightOf")
    fun edgeSetSystemBarLight(activity: Activity, isLight: Boolean) =
        activity.edgeSetSystemBarLight(isLight)

    /** Dark status bar icons when [isLight], light ones otherwise. */
    fun edgeSetStatusBarLight(activity: Activity, isLight: Boolean) {
        WindowCompat.getInsetsController(activity.window, activity.window.decorView)
            .isAppearanceLightStatusBars = isLight
    }

    /** Colours the status and navigation bar with a colour resource. */
    fun Activity.edgeSetSystemBarColor(@ColorRes colorRes: Int) {
        val color = ContextCompat.getColor(this, colorRes)
        window.statusBarColor = color
        window.navigationBarColor = color
    }

    @JvmName("edgeSetSystemBarColorOf")
    fun edgeSetSystemBarColor(activity: Activity, @ColorRes colorRes: Int) =
        activity.edgeSetSystemBarColor(colorRes)

    fun edgeSetStatusBarColorInt(activity: Activity, @ColorInt color: Int) {
        activity.window.statusBarColor = color
    }

    /** Height of the status bar in px, from the window insets once they are known. */
    fun edgeStatusBarHeight(activity: Activity): Int {
        val insets = ViewCompat.getRootWindowInsets(activity.window.decorView)
            ?: return Utils.getStatusBarHeight(activity)
        return insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
    }
}
