/*
 * Response code, message and a SysListData list that defaults to null.
 */
package com.brivitia.clubmemberpro.entry

data class SysNoticeListEntry(
    val code: Int,
    val data: List<SysListData>? = null,
    val msg: String
)
