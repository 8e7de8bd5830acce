/*
 * Suspending CommonModel extension that hands a prepared OkHttp RequestBody to
 * commonRepository.uploadFile, leaving the building of that body to the caller.
 */
package com.brivitia.clubmemberpro.model

import com.brivitia.clubmemberpro.entry.UploadFileEntry
import com.brivitia.clubmemberpro.utils.network.exception.HttpError
import com.brivitia.clubmemberpro.utils.network.exception.NetworkResponse
import okhttp3.RequestBody

internal suspend fun CommonModel.uploadFileResult(body: RequestBody): NetworkResponse<UploadFileEntry, HttpError> {
    return commonRepository.uploadFile(body)
}
