/*
 * Pairs a code and message with a badge list that defaults to null.
 */
package com.brivitia.clubmemberpro.entry

data class BadgeListEntry(
    val code: Int,
    val data: List<BadgeData>? = null,
    val msg: String
)
