/*
 * Retrieves the witness list tied to a user from the model's repository.
 */
package com.brivitia.clubmemberpro.model

import com.brivitia.clubmemberpro.entry.WitnessListEntry
import com.brivitia.clubmemberpro.utils.network.exception.HttpError
import com.brivitia.clubmemberpro.utils.network.exception.NetworkResponse

/**
 * The repository method called here is queryAuthWitnessList.
 */
suspend fun getWitnessListResult(model: AuthModel, userId: Int): NetworkResponse<WitnessListEntry, HttpError> = model.authRepository.queryAuthWitnessList(userId)
