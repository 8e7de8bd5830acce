/*
 * Code plus an optional MoneyDetailData list, which defaults to null, and a message; unlike the
 * other list wrapper here, msg may be null.
 */
package com.brivitia.clubmemberpro.entry

data class MoneyDetailListEntry(
    val code: Int,
    val data: List<MoneyDetailData>? = null,
    val msg: String?
)
