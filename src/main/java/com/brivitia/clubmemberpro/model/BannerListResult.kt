/*
 * Suspending CommonModel extension that returns the repository's getBanner result unchanged.
 */
package com.brivitia.clubmemberpro.model

suspend fun CommonModel.bannerListResult() = commonRepository.getBanner()
