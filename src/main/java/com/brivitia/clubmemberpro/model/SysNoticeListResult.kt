/*
 * Suspending CommonModel extension that returns the repository's getSystemNoticeList result
 * unchanged.
 */
package com.brivitia.clubmemberpro.model

suspend fun CommonModel.sysNoticeListResult() = commonRepository.getSystemNoticeList()
