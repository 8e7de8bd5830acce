/*
 * Forwards each rating, appeal, witness and complaint request straight to the injected
 * AppHttpService and hands back its NetworkResponse unchanged: the matching entry class on
 * success, HttpError on failure. No method checks, maps, caches or retries anything, and no state
 * is kept between calls. Any order between calls, such as confirming a negative rating before or
 * after appealing it, is left to the callers and the server. The methods are suspend functions, so
 * they must be called from a coroutine.
 */
package com.brivitia.clubmemberpro.repository

import com.brivitia.clubmemberpro.entry.AuthDetailEntry
import com.brivitia.clubmemberpro.entry.AuthListEntry
import com.brivitia.clubmemberpro.entry.CommonResponseEntry
import com.brivitia.clubmemberpro.entry.ComplaintDetailEntry
import com.brivitia.clubmemberpro.entry.ReportListEntry
import com.brivitia.clubmemberpro.entry.WitnessListEntry
import com.brivitia.clubmemberpro.net.AppHttpService
import com.brivitia.clubmemberpro.utils.network.exception.HttpError
import com.brivitia.clubmemberpro.utils.network.exception.NetworkResponse
import javax.inject.Inject

/**
 * The service arrives by constructor injection, and every method here uses only this field.
 */
class AuthRepository @Inject constructor(private val appHttpService: AppHttpService) {

    /**
     * The event goes out as an already serialized string, so building and encoding the payload is
     * the caller's job; nothing here checks its format.
     */
    suspend fun saveAuthEvent(gsonString: String): NetworkResponse<CommonResponseEntry, HttpError> {
        return appHttpService.saveAuthEvent(gsonString)
    }


    //读取评帽记录
    suspend fun queryAuthList(userId: Int): NetworkResponse<AuthListEntry, HttpError> {
        return appHttpService.queryAuthList(userId)
    }


    //读取评帽事件
    suspend fun queryAuthDetail(id: Int): NetworkResponse<AuthDetailEntry, HttpError> {
        return appHttpService.queryAuthDetail(id)
    }


    //负面帽帖子申诉
    suspend fun saveNegativeAuthAppeal(keyMap: Map<String, String>): NetworkResponse<CommonResponseEntry, HttpError> {
        return appHttpService.saveNegativeAuthAppeal(keyMap)
    }

    //确认负面事件帽子
    suspend fun negativeAuthConfirm(authId: Int): NetworkResponse<CommonResponseEntry, HttpError> {
        return appHttpService.negativeAuthConfirm(authId)
    }


    //提交投诉
    suspend fun saveComplaint(keyMap: Map<String, String>): NetworkResponse<CommonResponseEntry, HttpError> {
        return appHttpService.saveComplaint(keyMap)
    }


    //查询待确认的他人评帽列表
    suspend fun queryAuthWitnessList(userId: Int): NetworkResponse<WitnessListEntry, HttpError> {
        return appHttpService.queryAuthWitnessList(userId)
    }


    //确认特殊事件评帽的结果
    suspend fun confirmSpecificAuth(keyMap: Map<String, String>): NetworkResponse<CommonResponseEntry, HttpError> {
        // Forwards to specialAuthWitnessConfirm, whose name differs from this method's.
        return appHttpService.specialAuthWitnessConfirm(keyMap)
    }


    //查询投诉列表
    suspend fun queryComplaintList(): NetworkResponse<ReportListEntry, HttpError> {
        return appHttpService.queryComplaintList()
    }

    //回复投诉
    suspend fun saveComplaintReply(keyMap: Map<String, String>): NetworkResponse<CommonResponseEntry, HttpError> {
        // Forwards to the service's saveAppeal, not a method named after complaint replies.
        return appHttpService.saveAppeal(keyMap)
    }

    //实施豁免
    suspend fun negativeAppeal(id: Int): NetworkResponse<CommonResponseEntry, HttpError> {
        // Forwards to waiveAppeal, so this repository name and the service name do not match.
        return appHttpService.waiveAppeal(id)
    }


    //查询投诉详情
    suspend fun queryComplaintDetail(id: Int): NetworkResponse<ComplaintDetailEntry, HttpError> {
        return appHttpService.queryComplaintInfo(id)
    }

}
