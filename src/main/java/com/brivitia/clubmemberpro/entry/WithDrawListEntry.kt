/*
 * Wraps an Int code and nullable message; data defaults to null, not an empty list.
 */
package com.brivitia.clubmemberpro.entry

data class WithDrawListEntry(
    val code: Int,
    val msg: String?,
    val data: List<WithDrawData>?=null
)
