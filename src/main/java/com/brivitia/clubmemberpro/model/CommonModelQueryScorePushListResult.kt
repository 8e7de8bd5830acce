/*
 * Suspending CommonModel extension that passes the page number and page size straight to
 * commonRepository.queryScorePushList, with no range checks here.
 */
package com.brivitia.clubmemberpro.model

import com.brivitia.clubmemberpro.entry.PushListEntry
import com.brivitia.clubmemberpro.utils.network.exception.NetworkResponse

internal suspend fun CommonModel.queryScorePushListResult(pageNum: Int, pageSize: Int): NetworkResponse<PushListEntry, Any> {
    return commonRepository.queryScorePushList(pageNum, pageSize)
}
