/*
 * Holds an AuthModel and a key map fixed at construction; invoking the object suspends on
 * saveNegativeAuthAppeal with that same map, so repeated calls resend identical data.
 */
package com.brivitia.clubmemberpro.model

import com.brivitia.clubmemberpro.entry.CommonResponseEntry
import com.brivitia.clubmemberpro.utils.network.exception.HttpError
import com.brivitia.clubmemberpro.utils.network.exception.NetworkResponse

class SaveNegativeAuthAppealResult(private val model: AuthModel, private val keyMap: Map<String, String>) {
    suspend operator fun invoke(): NetworkResponse<CommonResponseEntry, HttpError> =
        model.authRepository.saveNegativeAuthAppeal(keyMap)
}
