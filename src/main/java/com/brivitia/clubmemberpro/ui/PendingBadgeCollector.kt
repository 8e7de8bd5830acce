/*
 * Turns each pending-state Boolean into tab dot visibility and, when true, opens one reminder
 * dialog picked from the activity's pending flags.
 */
package com.brivitia.clubmemberpro.ui

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

/** 根据是否有待处理项切换底部角标显隐，并弹出对应的待处理提示 */
internal class PendingBadgeCollector(private val activity: MainActivity) : FlowCollector<Boolean> {
    override suspend fun emit(showRedPoint: Boolean) {
        if (showRedPoint) {
            activity.myTabDot.visibility = View.VISIBLE
            // The flags are checked in priority order, so at most one dialog opens per emission. A
            // pending complaint only gets its dialog when neither authorization flag is set.
            if (activity.haveNegativeAuth && activity.haveHelpAuth) {
                activity.createMessageDialog("有待处理失信负向授权和协助授权，请及时处理！", "1")
            } else if (activity.haveNegativeAuth) {
                activity.createMessageDialog("有待处理失信负向授权，请及时处理！", "2")
            } else if (activity.haveHelpAuth) {
                activity.createMessageDialog("有待处理协助授权，请及时处理！", "3")
            } else if (activity.haveComplaint) {
                activity.createMessageDialog("有待处理投诉，请及时处理！", "5")
            }
        } else {
            activity.myTabDot.visibility = View.INVISIBLE
        }
    }
}
