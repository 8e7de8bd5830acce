/*
 * Suspending CommonModel extension that forwards the user id to commonRepository.signIn; failures
 * arrive typed as HttpError inside the returned NetworkResponse.
 */
package com.brivitia.clubmemberpro.model

import com.brivitia.clubmemberpro.entry.CommonResponseEntry
import com.brivitia.clubmemberpro.utils.network.exception.HttpError
import com.brivitia.clubmemberpro.utils.network.exception.NetworkResponse

internal suspend fun CommonModel.signInResult(userId: Int): NetworkResponse<CommonResponseEntry, HttpError> {
    return commonRepository.signIn(userId)
}
