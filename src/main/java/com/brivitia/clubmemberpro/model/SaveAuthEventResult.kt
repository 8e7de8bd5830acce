/*
 * Saves an auth event, given as a String, through the model's repository.
 */
package com.brivitia.clubmemberpro.model

import com.brivitia.clubmemberpro.entry.CommonResponseEntry
import com.brivitia.clubmemberpro.utils.network.exception.HttpError
import com.brivitia.clubmemberpro.utils.network.exception.NetworkResponse

/**
 * The string is forwarded without being parsed.
 */
suspend fun saveAuthEventResult(model: AuthModel, gsonString: String): NetworkResponse<out CommonResponseEntry, HttpError> = model.authRepository.saveAuthEvent(gsonString)
