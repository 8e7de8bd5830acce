/*
 * Wraps the badge list, badge detail and badge purchase calls of the injected AppHttpService,
 * returning each NetworkResponse as received with no state or processing of its own.
 */
package com.brivitia.clubmemberpro.repository

import com.brivitia.clubmemberpro.entry.BadgeDetailEntry
import com.brivitia.clubmemberpro.entry.BadgeListEntry
import com.brivitia.clubmemberpro.entry.OrderDetailEntry
import com.brivitia.clubmemberpro.net.AppHttpService
import com.brivitia.clubmemberpro.utils.network.exception.HttpError
import com.brivitia.clubmemberpro.utils.network.exception.NetworkResponse
import javax.inject.Inject

class BadgeRepository @Inject constructor(private val appHttpService: AppHttpService) {

    //查询会员徽章数据列表
    suspend fun queryBadgeList(vipLevel: String) : NetworkResponse<BadgeListEntry, HttpError> {
        return appHttpService.queryBadgeList(vipLevel)
    }

    //查询会员徽章详情
    suspend fun queryBadgeById(badgeId: Int) : NetworkResponse<BadgeDetailEntry, HttpError> {
        return appHttpService.queryBadgeById(badgeId)
    }


    //购买Vip徽章
    suspend fun buyBadge(keyMap: Map<String, String>) : NetworkResponse<OrderDetailEntry, HttpError> {
        // Buying yields an OrderDetailEntry rather than the common response, and the key map
        // passes through unchecked, so the caller must set the required keys.
        return appHttpService.buyBadge(keyMap)
    }


}
