package com.brivitia.clubmemberpro.jobs.chat

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.brivitia.clubmemberpro.jobs.JobTest
import com.brivitia.clubmemberpro.ui.MainActivity
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Helpers of the chat/contact job tests: rows of a list, taps in them, the stand-in reached as another member. */
abstract class ChatJobBase : JobTest() {

    /** The rows a list shows (laid out on a tall screen so that all of them are there). */
    protected fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 6000)
        // rows on their way out (a changed row's old view) have no position and are left out
        return (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
            .filter { it.bindingAdapterPosition != RecyclerView.NO_POSITION }
            .sortedBy { it.bindingAdapterPosition }.map { it.itemView }
    }

    /** The row of [list] that shows [text] (waiting for the stand-in's answer to show it). */
    protected fun row(list: RecyclerView, text: String): View {
        settleUntil(30.0) { rows(list).any { texts(it).contains(text) } }
        return rows(list).firstOrNull { texts(it).contains(text) } ?: error("no row with $text in ${rows(list).map { texts(it) }}")
    }

    /** Lets the app run until [done] holds; fails if it never does. */
    protected fun waitFor(what: String, done: () -> Boolean) = assertTrue("never: $what", settleUntil(30.0, done))

    protected fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

    /** Taps the main screen's tab [tabId] and returns the fragment it shows. */
    protected fun tab(main: MainActivity, tabId: Int): Fragment {
        main.findViewById<View>(tabId).performClick()
        settle()
        return main.lastFragment!!
    }

    /** The screen the app opened last, taken from the app's started activities. */
    protected fun opened(): Activity {
        settleUntil(30.0) { shadowOf(app).peekNextStartedActivity() != null }
        return nextActivity() ?: error("no screen opened")
    }

    /** Posts [form] to the stand-in's [path] as the member [phone] (another phone than the app's). */
    protected fun postAs(phone: String, path: String, vararg form: Pair<String, String>): JSONObject =
        post(path, loginAt(phone).getString("token"), *form)
}
