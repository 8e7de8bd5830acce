/*
 * Groups the app-wide calls and forwards each to one method of the injected AppHttpService: file
 * upload, dictionary lookup, login, payment, sign-in, notices, banners, version check, score push
 * messages, the special vip id and account cancellation. Every result comes back as the service's
 * NetworkResponse without conversion. The service is the only field, so login state and the order
 * of calls are left to callers.
 */
package com.brivitia.clubmemberpro.repository

import com.brivitia.clubmemberpro.entry.AppVersionEntry
import com.brivitia.clubmemberpro.entry.BannerListEntry
import com.brivitia.clubmemberpro.entry.CommonResponseEntry
import com.brivitia.clubmemberpro.entry.DicListEntry
import com.brivitia.clubmemberpro.entry.LoginUserEntry
import com.brivitia.clubmemberpro.entry.PushListEntry
import com.brivitia.clubmemberpro.entry.SecuritySaleVipIdEntry
import com.brivitia.clubmemberpro.entry.SysNoticeListEntry
import com.brivitia.clubmemberpro.entry.UploadFileEntry
import com.brivitia.clubmemberpro.entry.WechatPayCodeEntry
import com.brivitia.clubmemberpro.net.AppHttpService
import com.brivitia.clubmemberpro.utils.network.exception.HttpError
import com.brivitia.clubmemberpro.utils.network.exception.NetworkResponse
import javax.inject.Inject
import okhttp3.RequestBody

class CommonRepository @Inject constructor(private val appHttpService: AppHttpService) {

    /**
     * The body is an OkHttp RequestBody that the caller has already built, so reading the file and
     * setting its content type happen before this call.
     */
    suspend fun uploadFile(file: RequestBody): NetworkResponse<UploadFileEntry, HttpError> {
        return appHttpService.uploadFile(file)
    }

    suspend fun getSysDictData(dictType: String): NetworkResponse<DicListEntry, HttpError> {
        return appHttpService.getSysDictData(dictType)
    }

    suspend fun loginApp(
        phone: String,
        password: String,
        loginType: String,
        userType: String
    ): NetworkResponse<LoginUserEntry, HttpError> {
        // Forwards to the service's login with the arguments in the same order; the password is
        // passed exactly as received.
        return appHttpService.login(phone, password, loginType, userType)
    }


    //用户加入俱乐部，支付费用
    suspend fun payOrder(keyMap: Map<String, String>): NetworkResponse<WechatPayCodeEntry, HttpError> {
        return appHttpService.payOrder(keyMap)
    }

    //登记签到
    suspend fun signIn(userId: Int): NetworkResponse<CommonResponseEntry, HttpError> {
        return appHttpService.signIn(userId)
    }

    //获取系统通知列表
    suspend fun getSystemNoticeList(): NetworkResponse<SysNoticeListEntry, HttpError> {
        return appHttpService.getSysNoticeList()
    }


    //获取首页广告轮播图
    suspend fun getBanner(): NetworkResponse<BannerListEntry, HttpError> {
        return appHttpService.getBanner()
    }

    //检查app版本
    suspend fun queryAppVersion():NetworkResponse<AppVersionEntry, HttpError>{
        // The argument 2 is fixed here, so every caller sends the same value and none can choose
        // another.
        return appHttpService.queryAppVersion(2)
    }


    //标记系统消息已读
    suspend fun noticeIsRead(ids: String): NetworkResponse<CommonResponseEntry, HttpError> {
        // ids is a single string, so joining several ids into it is the caller's task; the same
        // holds for scoreIsRead.
        return appHttpService.noticeIsRead(ids)
    }

    //分页查询积分推送消息列表
    suspend fun queryScorePushList(
        pageNum: Int,
        pageSize: Int
    ): NetworkResponse<PushListEntry, HttpError> {
        // Paging is numbered by the caller; this method neither checks nor advances pageNum or
        // pageSize.
        return appHttpService.queryPushList(pageNum, pageSize)
    }

    //标记积分推送消息已读
    suspend fun scoreIsRead(ids: String): NetworkResponse<CommonResponseEntry, HttpError> {
        return appHttpService.pushIsRead(ids)
    }


    //查询保镖和网红id是否注册
    suspend fun queryVipIdInfo(vipId: String): NetworkResponse<SecuritySaleVipIdEntry, HttpError> {
        // Forwards to querySecuritySaleVipId; the vipId string is sent unchecked.
        return appHttpService.querySecuritySaleVipId(vipId)
    }


    //注册保镖和网红id
    suspend fun saveSecuritySaleVipId(keyMap: Map<String, String>): NetworkResponse<SecuritySaleVipIdEntry, HttpError> {
        return appHttpService.saveSecuritySaleVipId(keyMap)
    }

    //修改保镖和网红id
    suspend fun changeSecuritySaleVipId(keyMap: Map<String, String>): NetworkResponse<CommonResponseEntry, HttpError> {
        // Forwards to updateNewVipId and returns only the common response, unlike the save call,
        // which returns SecuritySaleVipIdEntry.
        return appHttpService.updateNewVipId(keyMap)
    }

    //注销账号
    suspend fun cancelUser(): NetworkResponse<CommonResponseEntry, HttpError> {
        return appHttpService.cancelUser()
    }
}
