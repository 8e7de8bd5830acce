/*
 * Suspending CommonModel extension that sends the key map to
 * commonRepository.saveSecuritySaleVipId and returns the resulting response without inspecting it.
 */
package com.brivitia.clubmemberpro.model

import com.brivitia.clubmemberpro.entry.SecuritySaleVipIdEntry
import com.brivitia.clubmemberpro.utils.network.exception.NetworkResponse

internal suspend fun CommonModel.saveVipInfoResult(keyMap: Map<String, String>): NetworkResponse<SecuritySaleVipIdEntry, Any> {
    return commonRepository.saveSecuritySaleVipId(keyMap)
}
