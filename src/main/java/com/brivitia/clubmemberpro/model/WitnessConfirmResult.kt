/*
 * Makes the confirmSpecificAuth request a callable object: invoke sends the stored key map and
 * returns the NetworkResponse, success or HttpError, unchanged.
 */
package com.brivitia.clubmemberpro.model

import com.brivitia.clubmemberpro.entry.CommonResponseEntry
import com.brivitia.clubmemberpro.utils.network.exception.HttpError
import com.brivitia.clubmemberpro.utils.network.exception.NetworkResponse

class WitnessConfirmResult(private val model: AuthModel, private val keyMap: Map<String, String>) {
    suspend operator fun invoke(): NetworkResponse<CommonResponseEntry, HttpError> =
        model.authRepository.confirmSpecificAuth(keyMap)
}
