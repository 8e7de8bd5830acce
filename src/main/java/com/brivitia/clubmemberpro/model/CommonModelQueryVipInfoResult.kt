/*
 * Suspending CommonModel extension that hands the vip id to commonRepository.queryVipIdInfo and
 * returns its response as is, with error type Any.
 */
package com.brivitia.clubmemberpro.model

import com.brivitia.clubmemberpro.entry.SecuritySaleVipIdEntry
import com.brivitia.clubmemberpro.utils.network.exception.NetworkResponse

internal suspend fun CommonModel.queryVipInfoResult(vipId: String): NetworkResponse<SecuritySaleVipIdEntry, Any> {
    return commonRepository.queryVipIdInfo(vipId)
}
