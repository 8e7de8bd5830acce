/*
 * One page of PushRow entries, with total count and a hasNextPage flag; msg is typed Any.
 */
package com.brivitia.clubmemberpro.entry

data class PushData(
    val code: Int,
    val hasNextPage: Boolean,
    val msg: Any,
    val rows: List<PushRow>,
    val total: Int
)
