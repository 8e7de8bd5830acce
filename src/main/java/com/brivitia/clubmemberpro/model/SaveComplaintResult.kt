/*
 * Saves a complaint built from string key-value pairs via the model's repository.
 */
package com.brivitia.clubmemberpro.model

import com.brivitia.clubmemberpro.entry.CommonResponseEntry
import com.brivitia.clubmemberpro.utils.network.exception.HttpError
import com.brivitia.clubmemberpro.utils.network.exception.NetworkResponse

/**
 * Keys are neither checked nor added before the map is forwarded.
 */
suspend fun saveComplaintResult(model: AuthModel, keyMap: Map<String, String>): NetworkResponse<out CommonResponseEntry, HttpError> = model.authRepository.saveComplaint(keyMap)
