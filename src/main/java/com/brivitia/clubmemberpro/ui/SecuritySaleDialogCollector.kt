/*
 * When the response reports rspcode 1, asks the user to confirm replacing the card bound to their
 * account. On confirmation it shows a wait dialog and sends a change request through commonModel.
 */
package com.brivitia.clubmemberpro.ui

import com.brivitia.clubmemberpro.entry.SecuritySaleVipIdEntry
import com.brivitia.clubmemberpro.utils.Constants
import com.brivitia.clubmemberpro.utils.SharedPreferenceUtils
import com.brivitia.clubmemberpro.utils.ToastUtils
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import kotlinx.coroutines.flow.FlowCollector

/**
 *   code==0 & rspcode=="1" → MessageDialog 弹窗让用户确认替换 (state/oldVipId/vipId → commonModel.changeVipInfo)
 *   其余分支               → 提示 msg
 *   code!=0                → 通用错误
 */
internal class SecuritySaleDialogCollector(private val activity: MainActivity) : FlowCollector<SecuritySaleVipIdEntry> {
    override suspend fun emit(entry: SecuritySaleVipIdEntry) {
        if (entry.code == Constants.SUCCESS_CODE) {
            if (entry.rspcode == "1") {
                val selectDialog = MessageDialog.show("提醒", entry.msg, "确定", "取消")
                // Nothing is sent until OK is pressed. Cancel only dismisses, so a declined
                // replacement changes nothing.
                selectDialog.setOkButtonClickListener { baseDialog, _ ->
                    WaitDialog.show("正在替换中...")
                    val map: MutableMap<String, String> = mutableMapOf()
                    map["id"] = SharedPreferenceUtils.getInt(activity.mContext!!, "userId").toString()
                    // state and oldVipId come from the activity's cached userInfo through string
                    // templates, so a null userInfo or user turns them into the text null.
                    map["state"] = "${activity.userInfo?.user?.state}"
                    map["oldVipId"] = "${activity.userInfo?.user?.vipId}"
                    // The new vipId is whatever commonModel.currentCarId holds when OK is tapped,
                    // not a value from this response.
                    map["vipId"] = activity.commonModel.currentCarId
                    activity.commonModel.changeVipInfo(map)
                    baseDialog.dismiss()
                    true
                }.setCancelButtonClickListener { baseDialog, _ ->
                    baseDialog.dismiss()
                    true
                }
            } else {
                ToastUtils.showShortToast(activity.mContext!!, entry.msg ?: "获取失败")
            }
        } else {
            ToastUtils.showShortToast(activity.mContext!!, entry.msg ?: "获取失败")
        }
    }
}
