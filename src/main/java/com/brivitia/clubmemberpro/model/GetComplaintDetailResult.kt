package com.brivitia.clubmemberpro.model

import com.brivitia.clubmemberpro.entry.ComplaintDetailEntry
import com.brivitia.clubmemberpro.utils.network.exception.HttpError
import com.brivitia.clubmemberpro.utils.network.exception.NetworkResponse

/**
 * Delegates to queryComplaintDetail; the id is forwarded without any checks here.
 */
suspend fun getComplaintDetailResult(model: AuthModel, id: Int): NetworkResponse<ComplaintDetailEntry, HttpError> = model.authRepository.queryComplaintDetail(id)
