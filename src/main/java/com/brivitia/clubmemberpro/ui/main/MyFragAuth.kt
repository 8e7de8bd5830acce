package com.brivitia.clubmemberpro.ui.main

import com.brivitia.clubmemberpro.entry.AuthListEntry
import com.brivitia.clubmemberpro.entry.ReportListEntry
import com.brivitia.clubmemberpro.entry.WitnessListEntry
import com.brivitia.clubmemberpro.utils.SharedPreferenceUtils
import kotlinx.coroutines.flow.FlowCollector

/**
 * The My tab's counterpart of PendingStateCombiner: pending negative auths granted to the stored
 * userId plus witness requests still to answer (tile "授权"), and pending complaints against the
 * stored userId (tile "投诉记录"). A failed or empty list counts 0.
 */
internal fun authCombiner(frag: MyFrag): suspend (AuthListEntry, WitnessListEntry, ReportListEntry) -> Pair<Int, Int> =
    { authList, witnessList, complaintList ->
        val userId = SharedPreferenceUtils.getInt(frag.mContext, "userId")
        val negativeAuth = authList.data?.count { it.authType == "2" && it.appealState == "0" && it.userId == userId } ?: 0
        val witnessAuth = witnessList.data?.count { it.state == "0" } ?: 0
        val complaint = complaintList.data?.count { it.state == "0" && it.defendant == userId } ?: 0
        Pair(negativeAuth + witnessAuth, complaint)
    }

/** Shows the counts as the red dots of the two tiles. */
internal fun authCollector(frag: MyFrag) = FlowCollector<Pair<Int, Int>> { (auth, complaint) ->
    frag.list[frag.authTileIndex].numberRead = auth
    frag.list[frag.complaintTileIndex].numberRead = complaint
    frag.myCateAdapter.notifyDataSetChanged()
}
