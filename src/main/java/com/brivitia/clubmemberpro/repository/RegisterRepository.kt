/*
 * Forwards real-name checks, SMS codes, registration, password changes and company verification to
 * the injected AppHttpService, returning each NetworkResponse unchanged. The class keeps no state,
 * so any sequence, such as sending a code and then checking it, is ordered by callers and not
 * enforced here.
 */
package com.brivitia.clubmemberpro.repository

import com.brivitia.clubmemberpro.entry.CommonResponseEntry
import com.brivitia.clubmemberpro.net.AppHttpService
import com.brivitia.clubmemberpro.utils.network.exception.HttpError
import com.brivitia.clubmemberpro.utils.network.exception.NetworkResponse
import javax.inject.Inject

class RegisterRepository @Inject constructor(private val appHttpService: AppHttpService) {

    //验证实名信息
    suspend fun idCardAuth(idCard: String, name: String): NetworkResponse<CommonResponseEntry, HttpError>{
         // The service takes idCard first and name second; swapping them still compiles, since
         // both are strings.
         return appHttpService.idCardAuth(idCard,name)
    }
    //发送验证码
    suspend fun sendCode(phone: String) : NetworkResponse<CommonResponseEntry, HttpError>{
        return appHttpService.sendCode(phone)
    }
    //验证验证码
    suspend fun securityCode(phone: String, code: String) : NetworkResponse<CommonResponseEntry, HttpError>{
        return appHttpService.securityCode(phone,code)
    }
    //注册用户
    suspend fun userRegister(map: Map<String, String>) : NetworkResponse<CommonResponseEntry, HttpError>{
        return appHttpService.userRegister(map)
    }
    //修改密码
    suspend fun modifyPwd(phone: String, password: String, userType: String): NetworkResponse<CommonResponseEntry, HttpError>{
        // Forwards to updatePwd with phone, password and userType in the same order.
        return appHttpService.updatePwd(phone,password,userType)
    }


    //保存企业认证信息
    suspend fun companyAuth(map: Map<String, String>) : NetworkResponse<CommonResponseEntry, HttpError> {
        // Forwards to saveEnterpriseAuth, which has a different name from this method.
        return appHttpService.saveEnterpriseAuth(map)
    }


}
