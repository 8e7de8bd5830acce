/*
 * Forwards user info, push registration id, profile update and sign record calls to the injected
 * AppHttpService and returns each NetworkResponse untouched, with no state kept between calls.
 */
package com.brivitia.clubmemberpro.repository

import com.brivitia.clubmemberpro.entry.CommonResponseEntry
import com.brivitia.clubmemberpro.entry.SignRecordListEntry
import com.brivitia.clubmemberpro.entry.UserInfoEntry
import com.brivitia.clubmemberpro.net.AppHttpService
import com.brivitia.clubmemberpro.utils.network.exception.HttpError
import com.brivitia.clubmemberpro.utils.network.exception.NetworkResponse
import javax.inject.Inject

class UserRepository @Inject constructor(private val appHttpService: AppHttpService) {

    //获取当前用户信息
    suspend fun getUserInfo(userId: Int): NetworkResponse<UserInfoEntry, HttpError> {
        return appHttpService.getUserInfo(userId)
    }


    //更新推送注册id
    suspend fun updateRegistrationId(registrationId: String): NetworkResponse<CommonResponseEntry, HttpError> {
        // Only the new registration id is sent; unlike getUserInfo, this call passes no user id.
        return appHttpService.updateRegistrationId(registrationId)
    }

    //更新用户信息
    suspend fun updateUserInfo(map: Map<String, String>): NetworkResponse<CommonResponseEntry, HttpError> {
        // The map is sent as given, so the caller chooses which profile keys to include.
        return appHttpService.updateUserInfo(map)
    }


    //分页查询签到记录列表
    suspend fun queryMySignRecordList(pageNum: Int, pageSize: Int): NetworkResponse<SignRecordListEntry, HttpError> {
        // pageNum and pageSize pass through unchecked, so their starting value and bounds are not
        // enforced here.
        return appHttpService.querySignRecordList(pageNum, pageSize)
    }
}
