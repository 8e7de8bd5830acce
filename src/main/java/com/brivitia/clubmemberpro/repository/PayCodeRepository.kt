/*
 * Forwards payee QR code, club fee, withdrawal and balance record calls to the injected
 * AppHttpService and returns each NetworkResponse unchanged. selectVipFeeList and saveVipFeeOrder
 * are separate calls with no shared state, so the caller must copy any fee chosen from the first
 * into the second's key map. Nothing is cached between calls.
 */
package com.brivitia.clubmemberpro.repository

import com.brivitia.clubmemberpro.entry.CommonResponseEntry
import com.brivitia.clubmemberpro.entry.MoneyDetailListEntry
import com.brivitia.clubmemberpro.entry.PayCodeListEntry
import com.brivitia.clubmemberpro.entry.PayFeeEntry
import com.brivitia.clubmemberpro.entry.VipFeeListEntry
import com.brivitia.clubmemberpro.entry.WithDrawListEntry
import com.brivitia.clubmemberpro.net.AppHttpService
import com.brivitia.clubmemberpro.utils.network.exception.HttpError
import com.brivitia.clubmemberpro.utils.network.exception.NetworkResponse
import javax.inject.Inject

class PayCodeRepository @Inject constructor(private val appHttpService: AppHttpService) {

    //添加收款二维码
    suspend fun addUserPayeeCode(
        userId: Int,
        payeeType: String,
        payeeCode: String
    ): NetworkResponse<CommonResponseEntry, HttpError> {
        // The user id, payee type and code string go to the service in this order, and none is
        // checked here.
        return appHttpService.addUserPayeeCode(userId, payeeType, payeeCode)
    }

    //查询收款二维码
    suspend fun selectUserPayeeCode(userId: Int): NetworkResponse<PayCodeListEntry, HttpError> {
        return appHttpService.selectUserPayeeCode(userId)
    }

    //查询加入俱乐部费用列表
    suspend fun selectVipFeeList(): NetworkResponse<VipFeeListEntry, HttpError> {
        // Forwards to the service's selectVipFee, whose name differs from this method's.
        return appHttpService.selectVipFee()
    }


    //生成一个加入俱乐部的订单
    suspend fun saveVipFeeOrder(keyMap: Map<String, String>): NetworkResponse<PayFeeEntry, HttpError> {
        // The new order comes back as PayFeeEntry, not the common response type.
        return appHttpService.saveVipFeeOrder(keyMap)
    }


    //申请提现
    suspend fun applyWithdraw(
        money: String,
        accountName: String,
        bankCard: String,
        bankName: String
    ): NetworkResponse<CommonResponseEntry, HttpError> {
        // money is a String, so formatting the amount is
        // the caller's job.
        return appHttpService.applyWithdraw(money, accountName, bankCard, bankName)
    }

    //分页查询提现记录列表
    suspend fun queryWithdrawList(keyMap: Map<String, String>): NetworkResponse<WithDrawListEntry, HttpError> {
        // Paging for withdraw and balance records travels inside the key map, unlike the sign
        // record list in UserRepository, which takes pageNum and pageSize.
        return appHttpService.queryWithDrawRecordList(keyMap)
    }


    //分页查询余额交易记录列表
    suspend fun queryMoneyList(keyMap: Map<String, String>): NetworkResponse<MoneyDetailListEntry, HttpError> {
        return appHttpService.queryMoneyDetailList(keyMap)
    }


}
