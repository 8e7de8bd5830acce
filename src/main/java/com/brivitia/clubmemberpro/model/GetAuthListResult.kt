/*
 * Loads the auth list for one user via the model's authRepository.
 */
package com.brivitia.clubmemberpro.model

import com.brivitia.clubmemberpro.entry.AuthListEntry
import com.brivitia.clubmemberpro.utils.network.exception.HttpError
import com.brivitia.clubmemberpro.utils.network.exception.NetworkResponse

/**
 * Must run inside a coroutine, and the repository's response is returned as is.
 */
suspend fun getAuthListResult(model: AuthModel, userId: Int): NetworkResponse<AuthListEntry, HttpError> = model.authRepository.queryAuthList(userId)
