package com.brivitia.clubmemberpro.jobs.pay

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.jobs.JobTest
import com.brivitia.clubmemberpro.ui.MainActivity
import org.robolectric.shadows.ShadowDialog

/** Steps the pay, wallet and promotion job tests share: the "我的" tab's tiles, picker OK buttons, DialogX menus. */
abstract class PayJobTest : JobTest() {

    /** Taps the "我的" tab's tile labelled [name] and returns the screen it opens. */
    protected fun openTile(main: MainActivity, name: String): Activity {
        val tiles = myTab(main).requireView().findViewById<RecyclerView>(R.id.cate_recycler)
        (0 until tiles.adapter!!.itemCount).asSequence().map { p ->
            tiles.scrollToPosition(p)
            settle(0.1)
            tiles.findViewHolderForAdapterPosition(p)!!.itemView
        }.first { name in texts(it) }.performClick()
        settle()
        return nextActivity() ?: error("no screen for $name")
    }

    protected fun rows(list: RecyclerView): List<View> = (0 until list.childCount).map { list.getChildAt(it) }

    /** Taps the OK button of the picker dialog shown last. */
    protected fun pickerOk() {
        val dialog = ShadowDialog.getLatestDialog()
        ArrayList<View>().also {
            dialog.window!!.decorView.findViewsWithText(it, dialog.context.getString(android.R.string.ok), View.FIND_VIEWS_WITH_TEXT)
        }.first().performClick()
        settle(0.5)
    }

    /** Taps the item [text] of the DialogX menu shown over [activity]. */
    protected fun menuItem(activity: Activity, text: String) {
        fun lists(v: View): List<ListView> =
            (if (v is ListView) listOf(v) else emptyList()) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { lists(g.getChildAt(it)) } } ?: emptyList())
        val list = lists(activity.window.decorView).first { l -> (0 until l.childCount).any { text in texts(l.getChildAt(it)) } }
        val item = (0 until list.childCount).map { list.getChildAt(it) }.first { text in texts(it) }
        // a finger's tap on the row: the menu takes a click only when the sheet stood still since the touch
        val x = item.left + item.width / 2f
        val y = item.top + item.height / 2f
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        settle(0.1)
        list.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, x, y, 0))
        settle(1.0)
    }
}
