/*
 * Persists the fetched user's profile fields to shared preferences, then suspends briefly before
 * caching the response on the activity. It then records a vipLevel derived from l_vip_level_key
 * and pushes the data to the home and my fragments when they exist.
 */
package com.brivitia.clubmemberpro.ui

import com.brivitia.clubmemberpro.entry.UserInfoEntry
import com.brivitia.clubmemberpro.utils.Constants
import com.brivitia.clubmemberpro.utils.SharedPreferenceUtils
import com.brivitia.clubmemberpro.utils.ToastUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * 收集「获取用户信息」响应：保存用户信息字段到 SP，
 * 停留 0.5s 后记录会员级别，并让首页/我的两个 Fragment 刷新用户数据。
 */
internal class UserInfoCollector(private val activity: MainActivity) : FlowCollector<UserInfoEntry> {
    override suspend fun emit(usersEntry: UserInfoEntry) {
        if (usersEntry.code != Constants.SUCCESS_CODE) {
            // A failed response shows the server message, or a fixed text when msg is null, and
            // returns before anything is saved.
            usersEntry.msg?.let { ToastUtils.showShortToast(activity.mContext!!, it) } ?: run {
                ToastUtils.showShortToast(activity.mContext!!, "获取用户信息失败")
            }
            return
        }

        SharedPreferenceUtils.saveString(activity.mContext!!, "vipState", usersEntry.user?.state)
        SharedPreferenceUtils.saveString(activity.mContext!!, "userType", usersEntry.user?.userType)
        // userId is saved only when the id is non-null, so a response without one keeps the
        // previously stored id.
        usersEntry.user?.id?.let { SharedPreferenceUtils.saveInt(activity.mContext!!, "userId", it) }
        SharedPreferenceUtils.saveString(activity.mContext, "phone", usersEntry.user?.phone)
        SharedPreferenceUtils.saveString(activity.mContext!!, "userCode", usersEntry.user?.userCode)
        SharedPreferenceUtils.saveString(activity.mContext!!, "vipId", usersEntry.user?.vipId)
        SharedPreferenceUtils.saveString(activity.mContext!!, "userName", usersEntry.user?.userName)
        SharedPreferenceUtils.saveString(activity.mContext!!, "avatar", usersEntry.user?.avatar)

        // 停留 0.5s 后再刷新用户数据
        delay(500)

        // Because delay suspends this collector, the preference writes happen at once while
        // userInfo, vipLevel and the fragments update 500 ms later.
        activity.userInfo = usersEntry
        // Each known key maps to one level from 1 to 5, with "0" saved as level 1 like
        // auth_weight_sy. Any other key writes nothing and keeps the earlier vipLevel.
        when (usersEntry.l_vip_level_key) { // 记录当前会员级别
            "auth_weight_sy" -> SharedPreferenceUtils.saveString(activity.mContext!!, "vipLevel", "1")
            "auth_weight_bz" -> SharedPreferenceUtils.saveString(activity.mContext!!, "vipLevel", "2")
            "auth_weight_gj" -> SharedPreferenceUtils.saveString(activity.mContext!!, "vipLevel", "3")
            "auth_weight_zg" -> SharedPreferenceUtils.saveString(activity.mContext!!, "vipLevel", "4")
            "auth_weight_cj" -> SharedPreferenceUtils.saveString(activity.mContext!!, "vipLevel", "5")
            "0" -> SharedPreferenceUtils.saveString(activity.mContext!!, "vipLevel", "1")
        }

        // A null fragment reference simply skips that fragment's refresh.
        activity.homeFrag?.setUserData(usersEntry)
        activity.myFrag?.setUserData(usersEntry)
    }
}
