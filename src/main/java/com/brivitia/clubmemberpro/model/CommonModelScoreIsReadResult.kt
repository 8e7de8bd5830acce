/*
 * Suspending CommonModel extension that passes the ids string unchanged to
 * commonRepository.scoreIsRead and returns its response.
 */
package com.brivitia.clubmemberpro.model

import com.brivitia.clubmemberpro.entry.CommonResponseEntry
import com.brivitia.clubmemberpro.utils.network.exception.NetworkResponse

internal suspend fun CommonModel.scoreIsReadResult(ids: String): NetworkResponse<CommonResponseEntry, Any> {
    return commonRepository.scoreIsRead(ids)
}
