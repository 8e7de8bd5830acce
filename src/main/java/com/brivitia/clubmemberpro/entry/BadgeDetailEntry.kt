/*
 * Pairs a code and message with badge details that default to null.
 */
package com.brivitia.clubmemberpro.entry

data class BadgeDetailEntry(
    val code: Int,
    val data: BadgeDetailData? = null,
    val msg: String
)
