/*
 * Opens the fund details tile and checks that the list shows the backend ledger's two entries,
 * newest first.
 */
package com.brivitia.clubmemberpro.jobs.pay

import androidx.recyclerview.widget.RecyclerView
import com.brivitia.clubmemberpro.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** J36: the fund details list, newest first, as the stand-in's ledger holds it. */
class FundJobTest : PayJobTest() {

    @Test
    fun fundDetailsListTheLedger() {
        val funds = openTile(startAndLogin(), "资金明细")
        val list = funds.findViewById<RecyclerView>(R.id.wallet_recycler)
        // Only attached rows are read, so the whole ledger must fit on screen.
        val shown = rows(list).map { texts(it) }
        assertEquals(2, shown.size)
        assertTrue(shown[0].containsAll(listOf("提现", "¥-50.0")))
        assertTrue(shown[1].containsAll(listOf("推广奖励", "¥178.5")))
    }
}
