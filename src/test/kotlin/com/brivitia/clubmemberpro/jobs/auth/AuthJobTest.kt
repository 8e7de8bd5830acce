package com.brivitia.clubmemberpro.jobs.auth

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.NumberPicker
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.jobs.JobTest
import com.brivitia.clubmemberpro.ui.MainActivity
import com.brivitia.clubmemberpro.ui.main.MyFrag
import com.google.gson.JsonObject
import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.dialogx.dialogs.WaitDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import spa.lyh.cn.chooser.PicChooser
import spa.lyh.cn.chooser.fragment.ChooserFragment

/** Taps, pickers and screen hand-overs shared by the authorization and complaint job tests (on a phone-sized screen). */
@Config(qualifiers = "w360dp-h800dp")
abstract class AuthJobTest : JobTest() {
    /** Adds a row of test data to the stand-in's [table]; "~/" in a value becomes the stand-in's URL. */
    protected fun add(table: String, vararg row: Pair<String, Any>) {
        backend.table(table).add(JsonObject().apply {
            row.forEach { (k, v) -> if (v is Number) addProperty(k, v) else addProperty(k, v.toString().replace("~/", backend.baseUrl())) }
        })
    }

    /** The stand-in's time [days] ago. */
    protected fun ago(days: Long): String = LocalDateTime.now().minusDays(days).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))

    /** The activity that [from] started last, built from its intent; the intent comes along for [back]. */
    protected fun open(from: Activity): Pair<Intent, Activity> {
        val next: Intent = newestStart() ?: error("${from.javaClass.simpleName} started nothing")
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName((next.component ?: error("not a screen: $next")).className) as Class<Activity>
        val activity = Robolectric.buildActivity(screen, next).setup().get()
        settle()
        return next to activity
    }

    /** Hands the result of the finished [child] back to [parent], as the system does. */
    protected fun back(parent: Activity, request: Intent, child: Activity) {
        shadowOf(parent).receiveResult(request, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        settle()
    }

    protected fun tap(activity: Activity, id: Int) {
        activity.findViewById<View>(id)!!.performClick()
        settle(0.5)
    }

    protected fun type(activity: Activity, id: Int, text: String) {
        activity.findViewById<EditText>(id)!!.setText(text)
    }

    /** Taps the row (or the view itself) under [root] that shows [text], waiting for it to be shown. */
    protected fun tapText(root: View, text: String) {
        settleUntil { viewWithText(root, text) != null }
        var v: View? = viewWithText(root, text) ?: error("no \"$text\" shown")
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
        settle(0.5)
    }

    /** The row of [list] that shows [text], scrolled into view (waiting for the list to load). */
    protected fun rowWith(list: RecyclerView, text: String): View {
        fun shown() = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in texts(it) }
        settleUntil {
            shown() != null || (0 until list.adapter!!.itemCount).any { list.scrollToPosition(it); settle(0.2); shown() != null }
        }
        return shown() ?: error("no row shows \"$text\": ${list.adapter!!.itemCount} items, ${list.childCount} shown, ${list.width}x${list.height}, ${list.isShown}")
    }

    /** Taps the view [id] (or the row itself) inside the row of [list] that shows [text]. */
    protected fun tapInRow(list: RecyclerView, text: String, id: Int? = null) {
        val row = rowWith(list, text)
        (if (id == null) row else row.findViewById<View>(id)!!).performClick()
        settle()
    }

    /** Sets the shown time picker to [time] (days/hours/minutes as shown) and taps OK. */
    protected fun pickTime(time: Calendar = Calendar.getInstance()) {
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        val pickers = mutableListOf<NumberPicker>()
        fun walk(v: View) {
            if (v is NumberPicker) pickers.add(v) else if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(dialog.window!!.decorView)
        val values = listOf(time.get(Calendar.YEAR), time.get(Calendar.MONTH) + 1, time.get(Calendar.DAY_OF_MONTH),
            time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE))
        pickers.forEachIndexed { i, p -> p.value = values[i] }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle(0.5)
    }

    /** Adds [count] small photos through the screen's photo grid: add tile → 相册 → the picker's answer. */
    protected fun addPhotos(activity: Activity, count: Int = 1) {
        val grid = activity.findViewById<RecyclerView>(R.id.photo_recycler)
        grid.getChildAt(grid.childCount - 1).findViewById<View>(R.id.detail_iv).performClick()
        settle(0.5)
        val menu = BaseDialog.getRunningDialogList().filterIsInstance<BottomMenu>().last()
        menu.getOnMenuItemClickListener().onClick(menu, "相册", 0)
        settle(0.5)
        // The system picker is open; its pick reaches the screen through the chooser's result callback.
        val chooser = (activity as FragmentActivity).supportFragmentManager.findFragmentByTag("ChooserFragment")!!
        val answer = ChooserFragment::class.java.getDeclaredField("callback").apply { isAccessible = true }.get(chooser)!!
        val request = answer.javaClass.declaredFields.first { it.type == PicChooser::class.java }
            .apply { isAccessible = true }.get(answer) as PicChooser
        while (shadowOf(app).nextStartedActivity != null) continue
        val files = (1..count).map { i ->
            File(activity.cacheDir, "proof-${System.nanoTime()}-$i.png").apply { writeBytes(PNG) }
        }
        request.callback.onResult(ArrayList(files.map { LocalMedia.generateLocalMedia(activity, it.absolutePath) }))
        settleUntil { BaseDialog.getRunningDialogList().none { it is WaitDialog } }
        settle()
    }

    /** Taps [button] of [parent], searches [keyword] in the member search, confirms its row, back to [parent]. */
    protected fun pickMember(parent: Activity, button: Int, keyword: String) {
        tap(parent, button)
        val (request, search) = open(parent)
        val field = search.findViewById<EditText>(R.id.search_et)
        field.setText(keyword)
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        settle()
        tapInRow(search.findViewById(R.id.friend_rv), keyword, R.id.add_btn)
        back(parent, request, search)
    }

    /** In the shown dictionary picker (CommonDicDialog): taps the row [label], then 确定. */
    protected fun pickDic(activity: Activity, label: String) {
        val picker = dialogs(activity).last().requireDialog().window!!.decorView
        tapText(picker, label)
        picker.findViewById<View>(R.id.commit_btn).performClick()
        settle(0.5)
    }

    /** Main → 我的 → the tile [name]; the started screen with its intent. */
    protected fun myTile(main: MainActivity, name: String): Pair<Intent, Activity> {
        main.findViewById<View>(R.id.my_rb).performClick()
        settle()
        tapText(main.supportFragmentManager.fragments.filterIsInstance<MyFrag>().single().requireView(), name)
        return open(main)
    }

    /** The list [id] of the shown fragment of type [F] in [activity]. */
    protected inline fun <reified F : Fragment> listOf(activity: Activity, id: Int): RecyclerView =
        (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<F>().single().requireView().findViewById(id)

    companion object {
        /** A 1×1 PNG. */
        val PNG: ByteArray = android.util.Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", 0)
    }
}
