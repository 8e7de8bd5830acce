/*
 * Fetches one auth detail by id through the AuthModel's repository, suspending meanwhile.
 */
package com.brivitia.clubmemberpro.model

import com.brivitia.clubmemberpro.entry.AuthDetailEntry
import com.brivitia.clubmemberpro.utils.network.exception.HttpError
import com.brivitia.clubmemberpro.utils.network.exception.NetworkResponse

/**
 * The authId is passed along unchecked.
 */
suspend fun getAuthDetailResult(model: AuthModel, authId: Int): NetworkResponse<AuthDetailEntry, HttpError> = model.authRepository.queryAuthDetail(authId)
