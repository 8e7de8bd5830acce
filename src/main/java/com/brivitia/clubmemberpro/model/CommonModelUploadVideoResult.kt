/*
 * Suspending CommonModel extension that sends the RequestBody through commonRepository.uploadFile,
 * the same call uploadFileResult makes, so both return the same result type.
 */
package com.brivitia.clubmemberpro.model

import com.brivitia.clubmemberpro.entry.UploadFileEntry
import com.brivitia.clubmemberpro.utils.network.exception.HttpError
import com.brivitia.clubmemberpro.utils.network.exception.NetworkResponse
import okhttp3.RequestBody

internal suspend fun CommonModel.uploadVideoResult(body: RequestBody): NetworkResponse<UploadFileEntry, HttpError> {
    return commonRepository.uploadFile(body)
}
