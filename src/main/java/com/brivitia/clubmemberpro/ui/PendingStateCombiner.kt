/*
 * Folds three list responses into the activity's haveNegativeAuth, haveHelpAuth and haveComplaint
 * flags and returns whether any of them is set. Each section runs on its own: a failed response
 * shows a toast and leaves its flag as it was, so the result can mix fresh and earlier values.
 */
package com.brivitia.clubmemberpro.ui

import com.brivitia.clubmemberpro.entry.AuthListEntry
import com.brivitia.clubmemberpro.entry.ReportListEntry
import com.brivitia.clubmemberpro.entry.WitnessListEntry
import com.brivitia.clubmemberpro.utils.Constants
import com.brivitia.clubmemberpro.utils.SharedPreferenceUtils
import com.brivitia.clubmemberpro.utils.ToastUtils

/**
 * 失信负向授权(auth) + 协助授权(witness) + 投诉(report) 三合一聚合。
 */
internal class PendingStateCombiner(private val activity: MainActivity) {

    /**
     * 合并三类待处理状态到 activity 的标记中，返回是否有任一待处理。
     * 某一类请求失败时提示错误信息，其余照常处理。
     */
    fun combine(
        authList: AuthListEntry,
        witnessList: WitnessListEntry,
        complaintList: ReportListEntry,
    ): Boolean {
        if (authList.code == Constants.SUCCESS_CODE) {
            val list = authList.data
            // A successful response with a null list also leaves the flag unchanged, whereas an
            // empty list clears it.
            if (list != null) {
                if (list.isNotEmpty()) {
                    // Only unappealed type-2 authorizations whose userId equals the userId stored
                    // in shared preferences count. The stored id is read again for each element.
                    val negativeAuth = list.filter {
                        it.authType == "2" // 失信授权
                        && it.appealState == "0" // 申诉状态为未申诉
                        && it.userId == SharedPreferenceUtils.getInt(activity.mContext!!, "userId") // 被授权人为自己
                    }
                    activity.haveNegativeAuth = negativeAuth.isNotEmpty()
                } else {
                    activity.haveNegativeAuth = false
                }
            }
        } else {
            ToastUtils.showShortToast(activity.mContext!!, authList.msg)
        }

        if (witnessList.code == Constants.SUCCESS_CODE) {
            val list = witnessList.data
            if (list != null) {
                if (list.isNotEmpty()) {
                    // Any entry in state 0 counts, with no check on the user.
                    val witnessAuth = list.filter {
                        it.state == "0" // 待处理
                    }
                    activity.haveHelpAuth = witnessAuth.isNotEmpty()
                } else {
                    activity.haveHelpAuth = false
                }
            }
        } else {
            ToastUtils.showShortToast(activity.mContext!!, witnessList.msg ?: "获取失败")
        }

        if (complaintList.code == Constants.SUCCESS_CODE) {
            val list = complaintList.data
            if (list != null) {
                if (list.isNotEmpty()) {
                    // A complaint counts only when it is in state 0 and its defendant matches the
                    // stored userId. For example, a state-0 complaint against another user leaves
                    // haveComplaint false.
                    val uncheckedComplaint = list.filter {
                        it.state == "0" // 待处理
                        && it.defendant == SharedPreferenceUtils.getInt(activity.mContext!!, "userId") // 被投诉人为自己
                    }
                    activity.haveComplaint = uncheckedComplaint.isNotEmpty()
                } else {
                    activity.haveComplaint = false
                }
            }
        } else {
            ToastUtils.showShortToast(activity.mContext!!, complaintList.msg ?: "获取失败")
        }

        // Reads the flags back from the activity, so a flag left untouched above still contributes
        // its earlier value.
        return activity.haveNegativeAuth || activity.haveHelpAuth || activity.haveComplaint
    }
}
