/*
 * Fetches the complaint list, and unlike the other lookups it takes no id.
 */
package com.brivitia.clubmemberpro.model

import com.brivitia.clubmemberpro.entry.ReportListEntry
import com.brivitia.clubmemberpro.utils.network.exception.HttpError
import com.brivitia.clubmemberpro.utils.network.exception.NetworkResponse

/**
 * Results arrive as ReportListEntry, not as a complaint-named type.
 */
suspend fun getComplaintListResult(model: AuthModel): NetworkResponse<ReportListEntry, HttpError> = model.authRepository.queryComplaintList()
