/*
 * Submits a negative appeal for one complaint id via the model's repository.
 */
package com.brivitia.clubmemberpro.model

import com.brivitia.clubmemberpro.entry.CommonResponseEntry
import com.brivitia.clubmemberpro.utils.network.exception.HttpError
import com.brivitia.clubmemberpro.utils.network.exception.NetworkResponse

/**
 * Delegates to negativeAppeal and returns its response untouched.
 */
suspend fun negativeComplaintAppealResult(model: AuthModel, id: Int): NetworkResponse<out CommonResponseEntry, HttpError> = model.authRepository.negativeAppeal(id)
