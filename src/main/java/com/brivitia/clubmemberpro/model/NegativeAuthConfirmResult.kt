/*
 * Submits a negative auth confirmation for one authId via the repository.
 */
package com.brivitia.clubmemberpro.model

import com.brivitia.clubmemberpro.entry.CommonResponseEntry
import com.brivitia.clubmemberpro.utils.network.exception.HttpError
import com.brivitia.clubmemberpro.utils.network.exception.NetworkResponse

/**
 * Because of the out projection, the success value may be any CommonResponseEntry subtype.
 */
suspend fun negativeAuthConfirmResult(model: AuthModel, authId: Int): NetworkResponse<out CommonResponseEntry, HttpError> = model.authRepository.negativeAuthConfirm(authId)
