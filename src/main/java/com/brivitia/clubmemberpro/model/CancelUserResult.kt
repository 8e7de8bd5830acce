/*
 * Suspending CommonModel extension that delegates straight to the repository's cancelUser call.
 */
package com.brivitia.clubmemberpro.model

suspend fun CommonModel.cancelUserResult() = commonRepository.cancelUser()
