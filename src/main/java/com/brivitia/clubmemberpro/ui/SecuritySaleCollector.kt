/*
 * Handles the card lookup response. When the response identifies a user, it either starts a friend
 * check against that user through chatModel or signs the current user in through commonModel; in
 * the other cases it shows a toast.
 */
package com.brivitia.clubmemberpro.ui

import com.brivitia.clubmemberpro.entry.SecuritySaleVipIdEntry
import com.brivitia.clubmemberpro.utils.Constants
import com.brivitia.clubmemberpro.utils.SharedPreferenceUtils
import com.brivitia.clubmemberpro.utils.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

/**
 *   code==0 & rspcode=="1" → 若 userId != 自己 → 检查是否好友
 *                            若 userId == 自己 → signIn
 *   rspcode=="-1"          → 提示 msg
 *   其余分支               → 提示卡片未绑定用户信息
 *   code!=0                → 通用错误
 */
internal class SecuritySaleCollector(private val activity: MainActivity) : FlowCollector<SecuritySaleVipIdEntry> {
    override suspend fun emit(entry: SecuritySaleVipIdEntry) {
        if (entry.code == Constants.SUCCESS_CODE) {
            // A successful response with a null rspcode does nothing at all, not even a toast.
            if (entry.rspcode != null) {
                when {
                    entry.rspcode == "1" -> {
                        if (entry.userId != SharedPreferenceUtils.getInt(activity.mContext!!, "userId")) {
                            activity.chatModel.friendUserId = entry.userId!!
                            // friendUserId is written on chatModel before checkFriend is issued.
                            // checkFriend receives the stored own id first and the card's userId
                            // second.
                            activity.chatModel.checkFriend( // 判断是否为好友
                                SharedPreferenceUtils.getInt(activity.mContext!!, "userId"),
                                entry.userId
                            )
                        } else {
                            activity.commonModel.signIn(
                                SharedPreferenceUtils.getInt(activity.mContext!!, "userId")
                            )
                        }
                    }

                    // Only -1 shows the server message; any other non-null rspcode besides 1 falls
                    // through to the unbound-card toast.
                    entry.rspcode == "-1" -> {
                        ToastUtils.showShortToast(activity.mContext!!, entry.msg ?: "获取失败")
                    }

                    else -> {
                        ToastUtils.showShortToast(activity.mContext!!, "该卡片未绑定用户信息")
                    }
                }
            }
        } else {
            ToastUtils.showShortToast(activity.mContext!!, entry.msg ?: "获取失败")
        }
    }
}
