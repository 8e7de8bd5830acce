/*
 * Passes the ids string unchanged to the repository's noticeIsRead call and returns its result.
 */
package com.brivitia.clubmemberpro.model

suspend fun CommonModel.noticeReadResult(ids:String) = commonRepository.noticeIsRead(ids)
