/*
 * Suspending CommonModel extension that returns the repository's queryAppVersion result unchanged.
 */
package com.brivitia.clubmemberpro.model

suspend fun CommonModel.appVersionResult() = commonRepository.queryAppVersion()
