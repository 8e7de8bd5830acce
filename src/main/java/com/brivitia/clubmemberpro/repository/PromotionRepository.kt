/*
 * Offers one call, which fetches the promotion list through the injected AppHttpService without
 * any argument and returns the NetworkResponse as received, with no state or processing.
 */
package com.brivitia.clubmemberpro.repository

import com.brivitia.clubmemberpro.entry.PromotionListData
import com.brivitia.clubmemberpro.net.AppHttpService
import com.brivitia.clubmemberpro.utils.network.exception.HttpError
import com.brivitia.clubmemberpro.utils.network.exception.NetworkResponse
import javax.inject.Inject

class PromotionRepository @Inject constructor(private val appHttpService: AppHttpService) {


    //查询我的推荐列表
    suspend fun queryMyPromotionList() : NetworkResponse<PromotionListData, HttpError> {
        return appHttpService.queryMyProMotionList()
    }


}
