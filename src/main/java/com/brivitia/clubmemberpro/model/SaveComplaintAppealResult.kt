/*
 * Bundles an AuthModel with a key map fixed at construction, so calling the object forwards that
 * map to the repository's saveComplaintReply.
 */
package com.brivitia.clubmemberpro.model

import com.brivitia.clubmemberpro.entry.CommonResponseEntry
import com.brivitia.clubmemberpro.utils.network.exception.HttpError
import com.brivitia.clubmemberpro.utils.network.exception.NetworkResponse

class SaveComplaintAppealResult(private val model: AuthModel, private val keyMap: Map<String, String>) {
    /**
     * The NetworkResponse, success or HttpError, is returned as it comes, with no mapping.
     */
    suspend operator fun invoke(): NetworkResponse<CommonResponseEntry, HttpError> =
        model.authRepository.saveComplaintReply(keyMap)
}
