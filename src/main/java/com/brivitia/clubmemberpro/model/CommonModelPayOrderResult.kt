/*
 * Suspending extension on CommonModel that forwards the key map to commonRepository.payOrder and
 * returns its NetworkResponse, with HttpError errors, unchanged.
 */
package com.brivitia.clubmemberpro.model

import com.brivitia.clubmemberpro.entry.WechatPayCodeEntry
import com.brivitia.clubmemberpro.utils.network.exception.HttpError
import com.brivitia.clubmemberpro.utils.network.exception.NetworkResponse

internal suspend fun CommonModel.payOrderResult(keyMap: Map<String, String>): NetworkResponse<WechatPayCodeEntry, HttpError> {
    return commonRepository.payOrder(keyMap)
}
