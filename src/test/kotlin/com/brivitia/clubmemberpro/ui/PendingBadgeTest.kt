/*
 * Checks the pending-badge rules without running the screens' lifecycles. Each case wraps fixed
 * lists in flowOf, joins them with combine and the combiner and collector the screens use, and
 * blocks until collection ends. The main-screen cases read myTabDot and the three pending flags on
 * a MainActivity that is created but never set up. The My tab case reads the numberRead counters
 * on a MyFrag whose list and adapter are filled in by hand.
 */
package com.brivitia.clubmemberpro.ui

import android.app.Application
import android.view.View
import android.widget.ImageView
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.base.BaseActivity
import com.brivitia.clubmemberpro.entry.AuthData
import com.brivitia.clubmemberpro.entry.AuthListEntry
import com.brivitia.clubmemberpro.entry.CateEntry
import com.brivitia.clubmemberpro.entry.ReportData
import com.brivitia.clubmemberpro.entry.ReportListEntry
import com.brivitia.clubmemberpro.entry.WitnessData
import com.brivitia.clubmemberpro.entry.WitnessListEntry
import com.brivitia.clubmemberpro.ui.main.MyFrag
import com.brivitia.clubmemberpro.ui.main.adapter.MyCateAdapter
import com.brivitia.clubmemberpro.ui.main.authCollector
import com.brivitia.clubmemberpro.ui.main.authCombiner
import com.brivitia.clubmemberpro.utils.SharedPreferenceUtils
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The pending-items rule behind the red dots: the main screen joins the three auth lists through
 * PendingStateCombiner into PendingBadgeCollector, the My tab through authCombiner into authCollector
 * (the same combine calls as MainActivity.initModel and MyFrag.initModel). Only items waiting for the
 * stored user count.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, sdk = [35])
class PendingBadgeTest {
    /**
     * me is the stored user id; other is a different id used for items that belong to someone
     * else.
     */
    private val me = 7
    private val other = 8
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        // Written before each test, so every case compares item owners against the same stored id.
        SharedPreferenceUtils.saveInt(app, "userId", me)
    }

    /**
     * Only userId, authType and appealState vary. In these cases authType "2" with appealState "0"
     * is the pending kind, while "2"/"1" and "1"/"0" are not.
     */
    private fun auth(userId: Int, authType: String, appealState: String) =
        AuthData("e", authType, "x", appealState, "2026-01-01 00:00:00", null, 1, userId, "u", "v", "0")

    /**
     * Witness requests always come from other; state "0" counts as pending and "1" as answered.
     */
    private fun witness(state: String) =
        WitnessData("e", "2", "x", "2026-01-01 00:00:00", 2, state, other, "u", "v", 1)

    /**
     * defendant is the user the complaint is against; state "0" with the stored user as defendant
     * counts as pending.
     */
    private fun complaint(defendant: Int, state: String) =
        ReportData("t", "x", null, "2026-01-01 00:00:00", defendant, "d", "2026-01-01", null, 3, "r", state)

    /**
     * get() without setup leaves onCreate unrun, so myTabDot is given a bare ImageView here for
     * the collector to change.
     */
    private fun mainActivity(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).get().also {
        // mContext is set in onCreate, which this test does not run.
        BaseActivity::class.java.getDeclaredField("mContext").apply { isAccessible = true }.set(it, app)
        it.myTabDot = ImageView(app)
    }

    private fun runMain(activity: MainActivity, a: AuthListEntry, w: WitnessListEntry, c: ReportListEntry) = runBlocking {
        // Each flowOf emits once, so combine produces one combined value and collect returns after
        // a single pass.
        combine(flowOf(a), flowOf(w), flowOf(c), PendingStateCombiner(activity)::combine)
            .collect(PendingBadgeCollector(activity))
    }

    @Test
    fun mainScreenShowsBadgeOnlyForItemsPendingForMe() {
        val activity = mainActivity()
        // Appealed, positive or someone else's auths, answered witness requests and complaints against
        // others are not pending.
        runMain(
            activity,
            AuthListEntry(0, listOf(auth(me, "2", "1"), auth(me, "1", "0"), auth(other, "2", "0")), "ok"),
            WitnessListEntry(0, listOf(witness("1"))),
            ReportListEntry(0, listOf(complaint(other, "0"), complaint(me, "1")))
        )
        // Every item in this first batch is excluded, so the dot stays INVISIBLE and no flag is
        // set.
        assertEquals(View.INVISIBLE, activity.myTabDot.visibility)
        assertFalse(activity.haveNegativeAuth || activity.haveHelpAuth || activity.haveComplaint)

        runMain(
            activity,
            AuthListEntry(0, listOf(auth(me, "2", "0")), "ok"),
            WitnessListEntry(0, emptyList()),
            ReportListEntry(0, listOf(complaint(me, "0")))
        )
        // One pending auth and one complaint against the stored user are enough to show the dot.
        assertEquals(View.VISIBLE, activity.myTabDot.visibility)
    }

    @Test
    fun mainScreenKeepsLastStateWhenAListFails() {
        val activity = mainActivity()
        // Represents a pending help request found by an earlier load.
        activity.haveHelpAuth = true
        // A failed witness list leaves the earlier pending flag in force, so the badge stays on.
        runMain(
            activity,
            AuthListEntry(0, emptyList(), "ok"),
            WitnessListEntry(500, null, "服务器错误"),
            ReportListEntry(0, emptyList())
        )
        assertEquals(View.VISIBLE, activity.myTabDot.visibility)
    }

    @Test
    fun myTabMarksAuthAndComplaintTiles() {
        val frag = MyFrag()
        frag.mContext = app
        // The tiles are all alike; only the numberRead counters at the two tile indexes are read
        // below.
        repeat(8) { frag.list.add(CateEntry("t$it", R.drawable.pg_my_shouquan)) }
        frag.myCateAdapter = MyCateAdapter(frag.list) {}
        fun run(a: AuthListEntry, w: WitnessListEntry, c: ReportListEntry) = runBlocking {
            combine(flowOf(a), flowOf(w), flowOf(c), authCombiner(frag)).collect(authCollector(frag))
        }

        run(
            AuthListEntry(0, listOf(auth(me, "2", "0"), auth(other, "2", "0")), "ok"),
            WitnessListEntry(0, listOf(witness("0"), witness("1"))),
            ReportListEntry(0, listOf(complaint(other, "0")))
        )
        // 2 = one pending auth of the stored user plus one pending witness request; the other
        // user's auth and the answered request add nothing.
        assertEquals(2, frag.list[frag.authTileIndex].numberRead)
        // The only complaint is against other, so the complaint tile shows 0.
        assertEquals(0, frag.list[frag.complaintTileIndex].numberRead)

        run(
            AuthListEntry(500, null, "服务器错误"),
            WitnessListEntry(0, emptyList()),
            ReportListEntry(0, listOf(complaint(me, "0")))
        )
        // The failed auth list and the empty witness list add nothing, so the auth tile reads 0,
        // while the one pending complaint against the stored user gives the complaint tile 1.
        assertEquals(0, frag.list[frag.authTileIndex].numberRead)
        assertEquals(1, frag.list[frag.complaintTileIndex].numberRead)
    }
}
