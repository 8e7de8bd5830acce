package com.brivitia.clubmemberpro.jobs.main

import android.app.Activity
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.brivitia.clubmemberpro.R
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import java.time.Duration
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import org.robolectric.Shadows.shadowOf

/** A stand-in time [minutes] before now, in the stand-in's format. */
internal fun minutesAgo(minutes: Long): String =
    LocalDateTime.now().minusMinutes(minutes).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))

/** The DialogX message dialog on [activity] whose message is [message], if any. */
internal fun messageDialog(activity: Activity, message: String): MessageDialog? = BaseDialog.getRunningDialogList()
    .filterIsInstance<MessageDialog>().firstOrNull { it.isShow && it.ownActivity === activity && it.message.toString() == message }

/** Taps the button labelled [label] of [dialog], once its showing animation is over. */
internal fun tap(dialog: MessageDialog, label: String) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    ArrayList<View>().also { dialog.dialogView.findViewsWithText(it, label, View.FIND_VIEWS_WITH_TEXT) }.single().performClick()
}

/** Drags the refresh [layout] up, as a finger asking for the next page. */
internal fun pullUp(layout: View) {
    fun event(action: Int, y: Float) = layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100f, y, 0))
    val bottom = layout.height - 10f
    event(MotionEvent.ACTION_DOWN, bottom)
    for (i in 1..10) event(MotionEvent.ACTION_MOVE, bottom - i * bottom / 11)
    event(MotionEvent.ACTION_UP, bottom / 11)
}

/** Taps the home page's second tab, the member's profile card. */
internal fun openProfileCard(home: View) {
    (home.findViewById<ViewGroup>(R.id.tab_layout).getChildAt(0) as ViewGroup).getChildAt(1).performClick()
}
